package com.solrerio.blesdk.obfuscated

import android.database.Cursor
import android.widget.Filter
import android.widget.Filter.FilterResults

/**
 * Delegates querying, string conversion and cursor swapping to the client.
 */
class CursorFilter(
    // Anything that uses a CursorFilter simply has to implement this interface.
    private var contentFilter: CursorFilterClient
) : Filter() {
    /**
     * The purpose is to allow anything that uses a CursorFilter to plugin in their own behavior
     * for converting a cursor to a string, running a query, and changing the cursor.
     */
    interface CursorFilterClient {
        fun convertToString(cursor: Cursor): CharSequence
        fun runQueryOnBackgroundThread(constraint: CharSequence): Cursor?
        val cursor: Cursor
        fun changeCursor(cursor: Cursor)
    }

    override fun convertResultToString(resultValue: Any): CharSequence {
        // resultValue must be a Cursor. Any other type throws ClassCastException.
        val cursor: Cursor = resultValue as Cursor
        return contentFilter.convertToString(cursor)
    }

    override fun performFiltering(constraint: CharSequence): FilterResults {
        val results: FilterResults
        // Runs on Filter's worker thread. A null cursor yields a count of 0 and null values.
        val newCursor: Cursor? = contentFilter.runQueryOnBackgroundThread(constraint)
        results = FilterResults()
        if (null != newCursor) {
            results.count = newCursor.count
            results.values = newCursor
        } else {
            results.count = 0
            results.values = null
        }
        return results
    }

    override fun publishResults(constraint: CharSequence, results: FilterResults) {
        val oldCursor: Cursor = contentFilter.cursor
        // A null result keeps the current cursor. The same cursor is never handed back to
        // changeCursor.
        if (null != results.values) {
            if (results.values != oldCursor) {
                contentFilter.changeCursor(results.values as Cursor)
            }
        }
    }
}
