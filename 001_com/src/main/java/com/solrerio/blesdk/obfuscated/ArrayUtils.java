package com.solrerio.blesdk.obfuscated;

/**
 * Helper for working with arrays.
 */
public class ArrayUtils {

    /**
     * These arrays have length zero, so they have no elements to change and one shared instance
     * can stand for every empty result.
     */
    public static final int[] EMPTY_INTS = new int[0];
    static final long[] EMPTY_LONGS = new long[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];

    /**
     * Binary search for indexKey in the first size elements of a sorted array.
     * Returns the index of the key, or the index where it would be inserted.
     *
     * @param array sorted array to search
     * @param size number of elements to search
     * @param indexKey key to search for
     */
    public static int binarySearchInt(int[] array, int size, int indexKey) {
        // With size 0, hi starts at -1 and the loop is skipped, so 0 is returned without reading
        // the array.
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            // The unsigned shift halves lo + hi correctly even if the sum overflows int.
            int mid = (lo + hi) >>> 1;
            int midVal = array[mid];
            if (midVal < indexKey) {
                lo = mid + 1;
            } else if (midVal > indexKey) {
                hi = mid - 1;
            } else {
                return mid;
            }
        }
        // Found and missing keys both return a non-negative index. For {1, 3, 5} with size 3, key
        // 5 and key 4 both return 2, so callers must check result < size and array[result] == key.
        // With duplicate keys, any matching index may come back.
        return lo;
    }

    /**
     * Binary search for indexKey in the first size elements of a sorted long array.
     * Returns the index of the key, or the index where it would be inserted.
     */
    static int binarySearchLong(long[] sortedArray, int size, long indexKey) {
        int lo = 0;
        int hi = size - 1;
        int mid = 0;
        while (lo <= hi) {
            mid = (lo + hi) >>> 1;
            long midVal = sortedArray[mid];
            int comp;
            if (midVal < indexKey) {
                comp = -1;
            } else if (midVal != indexKey) {
                comp = 1;
            } else {
                comp = 0;
            }

            if (comp < 0) {
                lo = mid + 1;
            } else if (comp > 0) {
                hi = mid - 1;
            } else {
                return mid;
            }
        }
        // The insertion point comes back as is, not encoded, so a miss can only be told from a hit
        // by comparing the element.
        return lo;
    }

    /**
     * Checks if two objects are equal.
     */
    public static boolean equal(Object a, Object b) {
        // Two nulls are equal, null and non-null are not, and only a's equals is consulted.
        return (a == b) || (a != null && a.equals(b));
    }

    /**
     * Returns the smallest size of the form 2^n - 12 (n from 4 to 31) that is at least request,
     * or request itself if no such size is large enough.
     *
     * @param request the requested size in bytes
     */
    public static int idealByteArraySize(int request) {
        // Request 20 gives 2^5 - 12 = 20, request 21 gives 52, and zero or negative requests give
        // 4. At n = 31, 1 << 31 is negative, and subtracting 12 wraps to 2147483636.
        for (int currentSize = 4; currentSize < 32; ++currentSize)
            if (request <= (1 << currentSize) - 12)
                return (1 << currentSize) - 12;

        return request;
    }

    /**
     * Returns a suitable size for an int array holding at least currentSize elements.
     *
     * @param currentSize the current number of elements.
     */
    public static int idealIntArraySize(int currentSize) {
        // For 10 ints, 40 bytes rounds up to 52, which gives 13 slots.
        return idealByteArraySize(4 * currentSize) / 4;
    }

    /**
     * Returns a suitable size for a long array holding at least currentSize elements.
     */
    public static int idealLongArraySize(int currentSize) {
        // For 10 longs, 80 bytes rounds up to 116, and dividing by 8 truncates to 14.
        return idealByteArraySize(8 * currentSize) / 8;
    }
}
