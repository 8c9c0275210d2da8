/*
 * Converts a list of integers to JSON array text and back; a null list becomes an empty string,
 * which fromJson turns into an empty list.
 */
package com.solrerio.blesdk.obfuscated

import android.text.TextUtils
import org.json.JSONArray

class IntegerArrayConverter {
    fun fromJson(arrayValue: String): List<Int> {
        val listValue: MutableList<Int> = ArrayList()
        if (!TextUtils.isEmpty(arrayValue)) {
            val arr = JSONArray(arrayValue)
            val len = arr.length()
            for (i in 0 until len) {
                // Each element must already be an Int in the parsed array, or the cast throws.
                val value = arr[i] as Int
                listValue.add(value)
            }
        }
        return listValue
    }

    fun toJson(list: List<Int>?): String {
        return if (list != null) {
            JSONArray(list).toString()
        } else ""
    }
}
