/*
 * Lets a SimpleArrayMap be used wherever a java.util.Map is expected. The entry, key and value
 * views all come from one MapCollections adapter, created on first use. Its hooks read this map's
 * size, backing array and index lookups, and write through put, setValueAt, removeAt and clear.
 * putAll presizes once and then puts each entry, while retainAll hands its work to a
 * MapCollections helper.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.collection.SimpleArrayMap;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 *
 * Wrapper around SimpleArrayMap that implements the Map interface
 *
 * @param <K>
 * @param <V>
 */
public class ArrayMapWrapper<K, V> extends SimpleArrayMap <K, V> implements Map<K, V> {

    /**
     * Null until the first entrySet, keySet or values call; getCollections then creates it and
     * returns that same instance on every later call.
     */
    MapCollections<K, V> collections;

    /**
     * Constructor
     */
    public ArrayMapWrapper() {
    }

    /**
     * Constructor
     *
     * @param capacity the capacity
     */
    public ArrayMapWrapper(int capacity) {

        super(capacity);
    }

    /**
     * Constructor
     *
     * @param map the map
     */
    public ArrayMapWrapper(SimpleArrayMap map) {

        super(map);
    }

    /**
     * The collections object
     *
     * @return the collections object
     */
    private MapCollections<K, V> getCollections() {
        if (collections == null) {
            // Each hook is bound to this map's own members, so whatever the adapter writes through
            // colPut, colSetValue, colRemoveAt or colClear changes this map directly.
            collections = new MapCollections<K, V>() {
                @Override
                protected int colGetSize() {
                    return mSize;
                }

                @Override
                protected Object colGetEntry(int index, int offset) {
                    // Keys and values sit side by side in the backing array, the key at 2*index
                    // and the value at 2*index+1, so offset 0 picks the key and 1 the value; index
                    // 3 with offset 1 reads mArray[7].
                    return mArray[(index << 1) + offset];
                }

                @Override
                protected int colIndexOfKey(Object key) {
                    return indexOfKey(key);
                }

                @Override
                protected int colIndexOfValue(Object value) {
                    return indexOfValue(value);
                }

                @Override
                protected Map<K, V> colGetMap() {
                    return ArrayMapWrapper.this;
                }

                @Override
                protected void colPut(K key, V value) {
                    put(key, value);
                }

                @Override
                protected V colSetValue(int offset, V newValue) {
                    return setValueAt(offset, newValue);
                }

                @Override
                protected void colRemoveAt(int index) {
                    removeAt(index);
                }

                @Override
                protected void colClear() {
                    clear();
                }
            };
        }
        return collections;
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        return getCollections().getEntrySet();
    }

    @Override
    public Set<K> keySet() {
        return getCollections().getKeySet();
    }

    @Override
    public Collection<V> values() {
        return getCollections().getValues();
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> map) {
        // Grows storage once, sized as if no incoming key were present yet; keys that are already
        // present are overwritten by put, so with duplicates the final size is smaller than mSize
        // + map.size().
        ensureCapacity(mSize + map.size());
        for (Map.Entry<? extends K, ? extends V> entry : map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    public boolean retainAll(Collection<?> collection) {
        return MapCollections.retainAllHelper(this, collection);
    }
}
