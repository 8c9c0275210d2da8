package com.evlaria.frameworks.buttonservice.extensions

import java.util.LinkedList

/**
 * A first-in first-out queue that the log writers fill from any thread and drain from their own.
 */
open class SynchronizeQueue<T> {
    protected val items = LinkedList<T>()

    val size: Int
        @Synchronized get() = items.size

    @Synchronized
    open fun add(item: T) {
        items.add(item)
    }

    /** Takes the head, or null when the queue is empty. */
    @Synchronized
    fun poll(): T? = items.poll()

    @Synchronized
    fun remove(item: T): Boolean = items.remove(item)

    @Synchronized
    fun clear() {
        items.clear()
    }

    @Synchronized
    fun sortWith(comparator: Comparator<in T>) {
        items.sortWith(comparator)
    }
}

/** A SynchronizeQueue that holds each item once: adding an equal item again is ignored. */
class SynchronizeSetQueue<T> : SynchronizeQueue<T>() {
    @Synchronized
    override fun add(item: T) {
        if (!items.contains(item)) {
            items.add(item)
        }
    }
}
