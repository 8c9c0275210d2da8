package com.solrerio.blesdk.obfuscated;

/**
 * LongSparseMap maps longs to Objects. Unlike a normal array of Objects,
 * there can be gaps in the indices.
 *
 * <p>Note that this container keeps its mappings in an array data structure,
 * using a binary search to find keys. Adds and removes require inserting
 * and deleting entries in the array. Removed entries are only marked and are
 * dropped the next time the arrays are compacted.</p>
 *
 * <p>It is possible to iterate over the items in this container using
 * {@link #keyAt(int)} and {@link #valueAt(int)}. Iterating over the keys using
 * <code>keyAt(int)</code> with ascending values of the index will return the
 * keys in ascending order, or the values corresponding to the keys in ascending
 * order in the case of <code>valueAt(int)</code>.</p>
 */
@SuppressWarnings("unchecked")
public class LongSparseMap<E> implements Cloneable {

    /**
     * Marker stored in the value slot of a removed key. The key stays in place so binary search
     * still works until gc() drops the entry.
     */
    private static final Object TOMBSTONE = new Object();

    /**
     * Set by delete and removeAt. Every index-based read compacts first, so indices seen by
     * callers count live entries only.
     */
    private boolean         mNeedsCompaction;
    private long[]          mKeys;
    private Object[]        mValues;
    /**
     * Used slots, tombstones included. Keys in 0..mSize-1 are always strictly ascending.
     */
    private int             mSize;

    public LongSparseMap() {
        this(10);
    }

    public LongSparseMap(int initialCapacity) {
        this.mNeedsCompaction = false;
        // A zero capacity shares the empty arrays; the first append or put grows them.
        if (initialCapacity == 0) {
            this.mKeys = ArrayUtils.EMPTY_LONGS;
            this.mValues = ArrayUtils.EMPTY_OBJECTS;
        } else {
            initialCapacity = ArrayUtils.idealLongArraySize(initialCapacity);
            this.mKeys = new long[initialCapacity];
            this.mValues = new Object[initialCapacity];
        }
        this.mSize = 0;
    }

    /**
     * Drops removed entries and moves the remaining ones together.
     */
    private void gc() {
        // write trails read, and only live entries are copied down, so order is kept. Vacated
        // value slots are nulled to drop references; stale keys past the new size are never read.
        int currentSize = this.mSize;
        long[] keys = this.mKeys;
        Object[] values = this.mValues;
        int read = 0;
        int write = 0;
        while (read < currentSize) {
            Object obj = values[read];
            int nextWrite = write;
            if (obj != TOMBSTONE) {
                if (read != write) {
                    keys[write] = keys[read];
                    values[write] = obj;
                    values[read] = null;
                }
                nextWrite = write + 1;
            }
            read++;
            write = nextWrite;
        }
        this.mNeedsCompaction = false;
        this.mSize = write;
    }

    public void append(long key, E value) {
        // Fast path: a key above the last one can go at the end without a search or shift. Any
        // other key goes through put to keep the order.
        if (this.mSize == 0 || key > this.mKeys[this.mSize - 1]) {
            // When full, dropping tombstones may free a slot and avoid growing.
            if (this.mNeedsCompaction && this.mSize >= this.mKeys.length) {
                gc();
            }
            int pos = this.mSize;
            if (pos >= this.mKeys.length) {
                int newKeys_capacity = ArrayUtils.idealLongArraySize(pos + 1);
                long[] newKeys = new long[newKeys_capacity];
                Object[] newValues = new Object[newKeys_capacity];
                System.arraycopy(this.mKeys, 0, newKeys, 0, this.mKeys.length);
                System.arraycopy(this.mValues, 0, newValues, 0, this.mValues.length);
                this.mKeys = newKeys;
                this.mValues = newValues;
            }
            this.mKeys[pos] = key;
            this.mValues[pos] = value;
            this.mSize = pos + 1;
            return;
        }
        put(key, value);
    }

    public void clear() {
        // Only values are nulled so they can be collected; keys past mSize are never read.
        int n = this.mSize;
        Object[] values = this.mValues;
        for (int i = 0; i < n; i++) {
            values[i] = null;
        }
        this.mSize = 0;
        this.mNeedsCompaction = false;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public void delete(long key) {
        int i = ArrayUtils.binarySearchLong(this.mKeys, this.mSize, key);

        if (i >= 0) {
            if (this.mValues[i] != TOMBSTONE) {
                this.mValues[i] = TOMBSTONE;
                this.mNeedsCompaction = true;
            }
        }
    }

    public LongSparseMap<E> copy() {
        try {
            // super.clone copies the fields. Cloning the arrays keeps later inserts and removals
            // apart, but the stored values are shared.
            LongSparseMap<E> clone = (LongSparseMap<E>) super.clone();
            clone.mKeys = this.mKeys.clone();
            clone.mValues = this.mValues.clone();
            return clone;
        } catch (CloneNotSupportedException e) {
            // Cannot happen, since the class implements Cloneable.
            throw new AssertionError(e);
        }
    }

    public E get(long key) {
        return get(key, null);
    }

    public E get(long key, E valueIfKeyNotFound) {
        int i = ArrayUtils.binarySearchLong(this.mKeys, this.mSize, key);

        // A removed key is still found by the search; the tombstone check makes it read as absent.
        if (i < 0 || this.mValues[i] == TOMBSTONE) {
            return valueIfKeyNotFound;
        } else {
            return (E) this.mValues[i];
        }
    }

    public int indexOfKey(long key) {
        // Compacts first so the returned index matches keyAt and valueAt.
        if (this.mNeedsCompaction) {
            gc();
        }

        return ArrayUtils.binarySearchLong(this.mKeys, this.mSize, key);
    }

    public long keyAt(int index) {
        if (this.mNeedsCompaction) {
            gc();
        }

        return this.mKeys[index];
    }

    public void put(long key, E value) {
        int i = ArrayUtils.binarySearchLong(this.mKeys, this.mSize, key);

        if (i >= 0) {
            this.mValues[i] = value;
        } else {
            // A negative result is the complement of the insertion point, e.g. -3 means insert at
            // 2.
            i = ~i;

            // Reusing a tombstone at the insertion point keeps order: the new key lies above its
            // left neighbour and below the removed key it replaces.
            if (i < this.mSize && this.mValues[i] == TOMBSTONE) {
                this.mKeys[i] = key;
                this.mValues[i] = value;
                return;
            }

            if (this.mNeedsCompaction) {
                if (this.mSize >= this.mKeys.length) {
                    gc();

                    // Compacting shifts entries, so the insertion point is searched again.
                    i = ~ArrayUtils.binarySearchLong(this.mKeys, this.mSize, key);
                }
            }

            if (this.mSize >= this.mKeys.length) {
                int n = ArrayUtils.idealLongArraySize(this.mSize + 1);

                long[] nkeys = new long[n];
                Object[] nvalues = new Object[n];

                System.arraycopy(this.mKeys, 0, nkeys, 0, this.mKeys.length);
                System.arraycopy(this.mValues, 0, nvalues, 0, this.mValues.length);

                this.mKeys = nkeys;
                this.mValues = nvalues;
            }

            if (this.mSize - i != 0) {
                System.arraycopy(this.mKeys, i, this.mKeys, i + 1, this.mSize - i);
                System.arraycopy(this.mValues, i, this.mValues, i + 1, this.mSize - i);
            }

            this.mKeys[i] = key;
            this.mValues[i] = value;
            this.mSize++;
        }
    }

    /**
     * Removes the mapping at the given index.  For indices outside of the range <code>0...size()-1</code>,
     * the behavior is undefined.
     */
    public void removeAt(int index) {
        // Only marks the slot, without compacting.
        if (this.mValues[index] != TOMBSTONE) {
            this.mValues[index] = TOMBSTONE;
            this.mNeedsCompaction = true;
        }
    }

    /**
     * Returns the number of key-value mappings that this map currently stores.
     */
    public int size() {
        if (this.mNeedsCompaction) {
            gc();
        }

        return this.mSize;
    }

    @Override
    public String toString() {
        // size() compacts, so the loop sees live entries only and keyAt/valueAt do no further
        // work.
        if (size() <= 0) {
            return "{}";
        }

        StringBuilder buffer = new StringBuilder(this.mSize * 28);
        buffer.append('{');
        for (int i = 0; i < this.mSize; i++) {
            if (i > 0) {
                buffer.append(", ");
            }
            long key = keyAt(i);
            buffer.append(key);
            buffer.append('=');
            Object value = valueAt(i);
            // A map holding itself prints a placeholder instead of recursing forever.
            if (value != this) {
                buffer.append(value);
            } else {
                buffer.append("(this Map)");
            }
        }
        buffer.append('}');
        return buffer.toString();
    }

    /**
     * Given an index in the range <code>0...size()-1</code>, returns
     * the value from the <code>index</code>th key-value mapping that this
     * map stores.
     */
    @SuppressWarnings("unchecked")
    public E valueAt(int index) {
        if (this.mNeedsCompaction) {
            gc();
        }

        return (E) this.mValues[index];
    }

}
