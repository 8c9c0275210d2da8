package com.solrerio.blesdk.obfuscated

import java.util.Vector

class ResultSingle<T> {
    private var changed = false
    private val observers = Vector<ResultCallback<T>>()

    /**
     * Adds an observer to the set of observers for this object, provided
     * that it is not the same as some observer already in the set.
     *
     * @param o an observer to be added.
     */
    fun addObserver(o: ResultCallback<T>) {
        synchronized(this) {
            if (!observers.contains(o)) {
                observers.addElement(o)
            }
        }
    }

    /**
     * Deletes an observer from the set of observers of this object.
     *
     * @param o the observer to be deleted.
     */
    fun removeObserver(o: ResultCallback<T>) {
        synchronized(this) {
            observers.removeElement(o)
        }
    }

    /**
     * Indicates that this object has no longer changed, or that it has
     * already notified all of its observers of its most recent change,
     * so that the `hasChanged` method will now return `false`.
     * This method is called automatically by the
     * `notifyObservers` method.
     */
    protected fun clearChanged() {
        synchronized(this) {
            changed = false
        }
    }

    /**
     * Returns `true` if this object has changed.
     *
     * @return `true` if the object has changed;
     * `false` otherwise.
     */
    fun hasChanged(): Boolean = synchronized(this) {
        changed
    }

    /**
     * If `hasChanged` returns `true`, notifies all observers by
     * calling the `onResult` method of
     * each of its observers passing it the specified argument,
     * unless the argument is null.
     *
     * @param arg any object.
     * @see ResultCallback.onResult
     */
    fun notifyObservers(arg: T?) {
        var arrLocal: Array<ResultCallback<T>>

        synchronized(this) {
            /* We don't want the Observer doing callbacks into
             * arbitrary code while holding its own Monitor.
             * The code where we extract each Observable from
             * the Vector and store the state of the Observer
             * needs synchronization, but notifying observers
             * does not (should not).  The worst result of
             * any potential race-condition here is that:
             * 1) a newly-added Observer will miss a
             * notification in progress
             * 2) a recently unregistered Observer will be
             * wrongly notified when it doesn't care
             */
            if (!hasChanged()) return
            arrLocal = observers.toTypedArray()
            clearChanged()
        }

        if (arg != null) {
            var i = arrLocal.size
            while (--i >= 0)
                (arrLocal[i] as ResultCallback<T>).onResult(arg)
        }
    }

    /**
     * Marks this object as having been changed; the
     * `hasChanged` method will now return `true`.
     */
    fun setChanged() {
        synchronized(this) {
            changed = true
        }
    }

}
