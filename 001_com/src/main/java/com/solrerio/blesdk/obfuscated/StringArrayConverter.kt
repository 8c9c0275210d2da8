/*
 * Converts a string list to JSON array text and back; a null list becomes an empty string, and
 * empty text gives an empty list.
 */
package com.solrerio.blesdk.obfuscated

import android.text.TextUtils
import org.json.JSONArray

class StringArrayConverter {
    fun fromJson(arrayValue: String): ArrayList<String> {
        val listValue: ArrayList<String> =
            ArrayList<String>()
        if (!TextUtils.isEmpty(arrayValue)) {
            val arr = JSONArray(arrayValue)
            val len = arr.length()
            for (i in 0 until len) {
                // Any element that is not a string makes the cast throw.
                val value = arr[i] as String
                listValue.add(value)
            }
        }
        return listValue
    }

    fun toJson(list: ArrayList<String>?): String {
        return if (list != null) {
            JSONArray(list).toString()
        } else ""
    }
}
