/*
 * Case-conversion helpers for CharSequence text: lower, upper, per-word title case, per-sentence
 * case and first-letter capitalization. Each returns a String for non-empty input and passes null
 * through, and case mapping uses the default locale.
 */
package com.solrerio.blesdk.obfuscated;

import android.text.TextUtils;

import java.text.BreakIterator;

public class TextCaseUtils {

    public static CharSequence toLowerCase(CharSequence charSequence) {
        if (charSequence == null) {
            return null;
        } else {
            return charSequence.toString().toLowerCase();
        }
    }

    public static CharSequence toUpperCase(CharSequence charSequence) {
        if (charSequence == null) {
            return null;
        } else {
            return charSequence.toString().toUpperCase();
        }
    }

    /**
     * Splits on single spaces, so runs of spaces collapse: "hELLO  wORLD" gives "Hello World".
     * Tabs and other whitespace stay inside words.
     */
    public static CharSequence toTitleCase(CharSequence charSequence) {
        if (TextUtils.isEmpty(charSequence)) {
            return charSequence;
        }
        // capitalize the first letter of each word
        String words[] = charSequence.toString().toLowerCase().split(" ");
        StringBuilder sb = new StringBuilder();
        for (String word : words) {
            if (!word.isEmpty()) {
                sb.append(word.substring(0, 1).toUpperCase() + word.substring(1)).append(" ");
            }
        }
        // Removes the space appended after the last word. This step is skipped when the input held
        // only spaces, which yields an empty string.
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    public static CharSequence toSentenceCase(CharSequence charSequence) {
        if (TextUtils.isEmpty(charSequence)) {
            return charSequence;
        }
        // capitalize the first char of each sentence and lower-case the rest
        BreakIterator sentenceIterator = BreakIterator.getSentenceInstance();
        StringBuilder sb = new StringBuilder();
        String value = charSequence.toString();
        sentenceIterator.setText(value);
        int start = sentenceIterator.first();
        int end = sentenceIterator.next();
        // Each sentence span is copied with its first character upper-cased and the rest
        // lower-cased, so "hi THERE. bye" becomes "Hi there. Bye". A span starting with a space or
        // digit keeps that character unchanged.
        while (end != BreakIterator.DONE) {
            sb.append(value.substring(start, start + 1).toUpperCase());
            sb.append(value.substring(start + 1, end).toLowerCase());
            start = end;
            end = sentenceIterator.next();
        }
        return sb.toString();
    }

    public static CharSequence capitalizeFirst(CharSequence charSequence) {
        if (TextUtils.isEmpty(charSequence)) {
            return charSequence;
        }
        String message = charSequence.toString();
        StringBuilder sb = new StringBuilder();
        // Non-letters are copied until the first letter, which is upper-cased; the rest is
        // lower-cased and the loop ends. For example, "  12aBC" gives "  12Abc", and input with no
        // letter comes back unchanged.
        for (int i = 0; i < message.length(); i++) {
            if (Character.isAlphabetic(message.charAt(i))) {
                sb.append(Character.toUpperCase(message.charAt(i))).append(message.substring(i + 1, message.length()).toLowerCase());
                break;
            } else {
                sb.append(message.charAt(i));
            }
        }
        return sb.toString();
    }
}
