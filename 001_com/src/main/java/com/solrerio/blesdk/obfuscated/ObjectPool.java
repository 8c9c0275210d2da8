/*
 * Reuses instances through a last-in, first-out array. release and releaseAll push onto the top
 * while space remains, and acquire pops the most recent one or returns null when empty.
 */
package com.solrerio.blesdk.obfuscated;

/**
 * Fixed-size object pool without thread safety.
 */
final class ObjectPool {

    interface Pool<T> {

        T acquire();

        boolean release(T instance);

        void releaseAll(T[] elements, int count);
    }

    static class SimplePool<T> implements Pool<T> {

        /**
         * poolSize counts stored instances; slots at that index and above hold null.
         */
        private final Object[] pool;

        private int poolSize;

        SimplePool(int maxPoolSize) {
            if (maxPoolSize <= 0) {
                throw new IllegalArgumentException("The max pool size must be > 0");
            }
            pool = new Object[maxPoolSize];
        }

        @Override
        public boolean release(T instance) {
            // Duplicates are not checked, so an instance released twice is stored twice. With
            // capacity 2, releasing a, b and c returns true, true, false.
            if (poolSize < pool.length) {
                pool[poolSize] = instance;
                poolSize++;
                return true;
            }
            return false;
        }

        @Override
        public void releaseAll(T[] elements, int count) {
            // A count larger than the array is cut to its length; once the pool fills, the
            // remaining elements are dropped without notice.
            if (count > elements.length) {
                count = elements.length;
            }
            for (int i = 0; i < count; i++) {
                final T element = elements[i];
                if (poolSize < pool.length) {
                    pool[poolSize] = element;
                    poolSize++;
                }
            }
        }

        @Override
        public T acquire() {
            if (poolSize > 0) {
                final int lastPooledIndex = poolSize - 1;
                @SuppressWarnings("unchecked")
                T instance = (T) pool[lastPooledIndex];
                pool[lastPooledIndex] = null;
                poolSize--;
                return instance;
            }
            return null;
        }
    }
}
