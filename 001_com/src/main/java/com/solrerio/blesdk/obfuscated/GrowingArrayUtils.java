/*
 * Appends to arrays that track their used size separately from their length. When the array is
 * full, a larger copy is made using growSize, and the caller must keep using whichever array is
 * returned.
 */
package com.solrerio.blesdk.obfuscated;

import java.lang.reflect.Array;

final class GrowingArrayUtils {
    public static <T> T[] append(T[] array, int currentSize, T element) {
        // The array grows only when the next slot lies past its length; for example, size 4 in a
        // length-4 array moves to a new length-8 array that holds the first 4 elements.
        if (currentSize + 1 > array.length) {
            @SuppressWarnings("unchecked") T[] newArray = (T[]) Array.newInstance(
                    array.getClass().getComponentType(),
                    growSize(currentSize));
            System.arraycopy(array, 0, newArray, 0, currentSize);
            array = newArray;
        }

        array[currentSize] = element;
        return array;
    }

    public static int growSize(int currentSize) {
        // Sizes up to 4 grow to 8 and larger sizes double, so 5 becomes 10 and 16 becomes 32.
        return currentSize <= 4 ? 8 : currentSize * 2;
    }

    // Can't instantiate; can't be subclassed
    private GrowingArrayUtils() {
    }

    public static int[] appendInt(int[] array, int currentSize, int element) {
        if (currentSize + 1 > array.length) {
            int[] newArray = new int[growSize(currentSize)];
            System.arraycopy(array, 0, newArray, 0, currentSize);
            array = newArray;
        }

        array[currentSize] = element;
        return array;
    }
}
