/*
 * Writes int arrays in the bracketed form that Arrays.toString produces and parses that form back.
 * Parsing removes one surrounding pair of brackets, splits on commas, trims each piece and parses
 * it as an int. Null input, text containing "null", and any piece that fails to parse all give an
 * empty array. Example: "[1, 2, 3]" gives {1, 2, 3}, which fromIntArray turns back into "[1, 2,
 * 3]".
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class IntArrayConverter {
    public final int[] toIntArray(String str) {
        if (str != null) {
            // The match is case-sensitive because ignoreCase is false, so "NULL" is not caught
            // here; it fails in parseInt instead and still returns an empty array.
            if (StringsKt.contains((CharSequence) str, (CharSequence) "null", false)) {
                return new int[0];
            }
            try {
                // "[]" becomes "", which splits into the single piece "". parseInt("") then
                // throws, and the catch returns an empty array, so empty arrays survive a round
                // trip.
                List parts = StringsKt.split((CharSequence) StringsKt.removeSurrounding(str, (CharSequence) "[", (CharSequence) "]"), new String[]{","}, false, 0);
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable) parts, 10));
                Iterator it = parts.iterator();
                while (it.hasNext()) {
                    CharSequence sequence = (String) it.next();
                    // Trim characters up to and including ' ' from both ends
                    int end = sequence.length() - 1;
                    int start = 0;
                    boolean startFound = false;
                    // The first phase moves start past blanks; once a non-blank character is
                    // found, the loop walks end backwards. For " 12 ", start becomes 1 and end
                    // becomes 2, giving "12". An all-blank piece drives start past end, leaves an
                    // empty string and fails in parseInt.
                    while (start <= end) {
                        boolean isBlank = sequence.charAt(!startFound ? start : end) <= ' ';
                        if (!startFound) {
                            if (!isBlank) {
                                startFound = true;
                            } else {
                                start++;
                            }
                        } else if (!isBlank) {
                            break;
                        } else {
                            end--;
                        }
                    }
                    arrayList.add(Integer.valueOf(Integer.parseInt(sequence.subSequence(start, end + 1).toString())));
                }
                // Unboxes the collected Integers into a primitive array of the same order and
                // length.
                return CollectionsKt.toIntArray((Collection<Integer>) (List) arrayList);
            } catch (Exception e) {
                return new int[0];
            }
        }
        return new int[0];
    }

    public final String fromIntArray(int[] iArr) {
        // A null array is written as "[]", the same text as an empty array, so both read back as
        // an empty array.
        if (iArr != null) {
            String arrays = Arrays.toString(iArr);
            Intrinsics.checkExpressionValueIsNotNull(arrays, "Arrays.toString(array)");
            return arrays;
        }
        return "[]";
    }
}
