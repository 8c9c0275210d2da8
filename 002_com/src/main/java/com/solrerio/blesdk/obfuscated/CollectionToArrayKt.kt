package com.solrerio.blesdk.obfuscated

import java.util.Arrays

/**
 * One shared zero-length array is returned for every empty collection. It holds no slots, so
 * callers cannot write into it.
 */
private val EMPTY_ARRAY: Array<Any?> = arrayOfNulls<Any?>(0)

/**
 * Returns an array containing all the elements of [collection].
 */
internal fun toArray(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    if (size == 0) return EMPTY_ARRAY
    val iterator = collection.iterator()
    // The reported size can be stale, so the iterator is checked as well.
    if (!iterator.hasNext()) return EMPTY_ARRAY
    var array = arrayOfNulls<Any?>(size)
    var index = 0
    while (true) {
        array[index++] = iterator.next()
        // The array is full. Either the iteration ended exactly here, or the collection grew while
        // being iterated.
        if (index >= array.size) {
            if (!iterator.hasNext()) return array
            // some collections may change their size when iterating, adjust the array if iterator still has elements
            val newSize = ((index * 3 + 1) ushr 1).let { nextSize ->
                if (nextSize > index) nextSize else if (index < Int.MAX_VALUE - 2) Int.MAX_VALUE - 2 else throw OutOfMemoryError()
            }
            // The new size grows by about 1.5x: index 10 gives (31 ushr 1) = 15. ushr keeps the
            // value non-negative if index * 3 + 1 overflows. If that does not grow the array, the
            // size jumps to Int.MAX_VALUE - 2, and beyond that OutOfMemoryError is thrown.
            array = Arrays.copyOf(array, newSize)
        } else if (!iterator.hasNext()) {
            // some collections may change their size when iterating, truncate the array if iterator has no more elements
            return Arrays.copyOf(array, index)
        }
    }
}

/**
 * Returns an array containing all the elements of [collection], using the provided [array] as a template.
 * If array is large enough then it's used as-is, otherwise new array is allocated.
 */
@Suppress("UNCHECKED_CAST")
internal fun toArray(collection: Collection<*>, array: Array<Any?>?): Array<Any?> {
    // A null template throws NullPointerException, as Collection.toArray(T[]) requires.
    if (array == null) throw NullPointerException()
    val size = collection.size
    if (size == 0) {
        if (array.isNotEmpty()) {
            // A null written just after the last element marks where the elements end. With no
            // elements, that slot is index 0.
            array[0] = null
        }
        return array
    }
    val iterator = collection.iterator()
    if (!iterator.hasNext()) {
        if (array.isNotEmpty()) {
            array[0] = null
        }
        return array
    }
    // A template that is too small is replaced by a new array with the same runtime component
    // type. For example, a String[] template still yields a String[].
    var resultArray: Array<Any?> = if (size <= array.size) array else java.lang.reflect.Array.newInstance(array::class.java.componentType, size) as Array<Any?>
    var index = 0
    while (true) {
        resultArray[index++] = iterator.next()
        if (index >= resultArray.size) {
            if (!iterator.hasNext()) return resultArray
            // some collections may change their size when iterating, adjust the array if iterator still has elements
            val newSize = ((index * 3 + 1) ushr 1).let { nextSize ->
                if (nextSize > index) nextSize else if (index < Int.MAX_VALUE - 2) Int.MAX_VALUE - 2 else throw OutOfMemoryError()
            }
            // From here on, resultArray is no longer the caller's array.
            resultArray = Arrays.copyOf(resultArray, newSize)
        } else if (!iterator.hasNext()) {
            // The caller's array was big enough. Here index is less than its size, so the
            // terminating null fits. A separately allocated array is trimmed to the exact count
            // instead.
            if (resultArray === array) {
                array[index] = null
                return array
            } else {
                return Arrays.copyOf(resultArray, index)
            }
        }
    }
}
