/*
 * String helpers for fixed byte budgets. truncate cuts a string to at most a given number of
 * encoded bytes, and with IGNORE it drops a character that the cut splits. ensureNullTerminated
 * appends a NUL char when one is missing. truncate$default fills in UTF-8 and IGNORE for callers
 * that omit them.
 */
package com.solrerio.blesdk.obfuscated;

public final class StringTruncator {
    @org.jetbrains.annotations.NotNull
    public static final java.lang.String truncate(@org.jetbrains.annotations.NotNull java.lang.String text, int lengthInByte, @org.jetbrains.annotations.NotNull java.nio.charset.Charset charset, @org.jetbrains.annotations.NotNull java.nio.charset.CodingErrorAction codingErrorAction) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(text, "$this$truncate");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(charset, "charset");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(codingErrorAction, "codingErrorAction");
        java.nio.charset.CharsetDecoder charsetDecoder = charset.newDecoder();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(charsetDecoder, "charset.newDecoder()");
        byte[] stringByteArray = text.getBytes(charset);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(stringByteArray, "(this as java.lang.String).getBytes(charset)");
        // Example: héllo is 6 UTF-8 bytes. A limit of 2 keeps h plus the first byte of é; the
        // decoder treats that byte as malformed at end of input, and IGNORE drops it, giving h. A
        // negative limit makes ByteBuffer.wrap throw.
        int truncatedLength = java.lang.Math.min(lengthInByte, stringByteArray.length);
        java.nio.ByteBuffer byteBuffer = java.nio.ByteBuffer.wrap(stringByteArray, 0, truncatedLength);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(byteBuffer, "ByteBuffer.wrap(stringByteArray, 0, lengthInByte)");
        // One char per byte is enough capacity for UTF-8, where every char takes at least one
        // byte.
        java.nio.CharBuffer charBuffer = java.nio.CharBuffer.allocate(truncatedLength);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(charBuffer, "CharBuffer.allocate(lengthInByte)");
        charsetDecoder.onMalformedInput(codingErrorAction);
        charsetDecoder.decode(byteBuffer, charBuffer, true);
        charsetDecoder.flush(charBuffer);
        char[] array = charBuffer.array();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(array, "charBuffer.array()");
        // Uses position rather than the array length, because the buffer may hold fewer chars than
        // its capacity.
        return new java.lang.String(array, 0, charBuffer.position());
    }

    // Applies the default charset and error action selected by the mask bits.
    @org.jetbrains.annotations.NotNull
    public static java.lang.String truncate$default(java.lang.String str, int lengthInByte, java.nio.charset.Charset charset, java.nio.charset.CodingErrorAction codingErrorAction, int mask, java.lang.Object marker) {
        // Bit 2 stands for the charset argument and bit 4 for the error action.
        if ((mask & 2) != 0) {
            charset = kotlin.text.Charsets.UTF_8;
        }
        if ((mask & 4) != 0) {
            codingErrorAction = java.nio.charset.CodingErrorAction.IGNORE;
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(codingErrorAction, "CodingErrorAction.IGNORE");
        }
        return truncate(str, lengthInByte, charset, codingErrorAction);
    }

    @org.jetbrains.annotations.NotNull
    public static final java.lang.String ensureNullTerminated(@org.jetbrains.annotations.NotNull java.lang.String text) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(text, "$this$checkAndAddTerminateCharacter");
        boolean terminated = false;
        // Example: abc becomes abc followed by NUL. A string that already ends in NUL is returned
        // as is, and an empty string becomes a single NUL.
        if (text.length() > 0) {
            if (kotlin.text.StringsKt.last(text) == 0) {
                terminated = true;
            }
        }
        if (terminated) {
            return text;
        }
        java.lang.StringBuilder sb = new java.lang.StringBuilder();
        sb.append(text);
        sb.append('\0');
        return sb.toString();
    }
}
