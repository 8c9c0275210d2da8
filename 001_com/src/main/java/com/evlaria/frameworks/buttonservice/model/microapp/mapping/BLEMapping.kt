package com.evlaria.frameworks.buttonservice.model.microapp.mapping

/**
 * One assignment on a hybrid watch (which app a button starts), as the app last set it at
 * updatedAt. Two lists of mappings are the same when they hold the same assignments in any order.
 */
abstract class BLEMapping {
    abstract val updatedAt: Long

    /** Tells two assignments apart: equal hashes are the same assignment. */
    abstract fun getHash(): String

    companion object {
        @JvmStatic
        fun isMappingTheSame(first: List<BLEMapping>?, second: List<BLEMapping>?): Boolean {
            if (first == null || second == null) {
                return first == second
            }
            return first.map { it.getHash() }.sorted() == second.map { it.getHash() }.sorted()
        }

        /** Positive when the first list was set later than the second (an empty list is oldest). */
        @JvmStatic
        fun compareTimeStamp(first: List<BLEMapping>?, second: List<BLEMapping>?): Int {
            val firstTime = first?.maxOfOrNull { it.updatedAt } ?: Long.MIN_VALUE
            val secondTime = second?.maxOfOrNull { it.updatedAt } ?: Long.MIN_VALUE
            return firstTime.compareTo(secondTime)
        }
    }
}
