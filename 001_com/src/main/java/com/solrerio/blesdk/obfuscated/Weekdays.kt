/*
 * Helpers that turn weekday collections into names, one bit mask byte, or a JSON array of log
 * names.
 */
package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.device.data.enumerate.Weekday

import org.json.JSONArray

fun Array<Weekday>.toStringArray(): Array<String> {
    return map { weekday -> weekday.name }.toTypedArray()
}

fun Set<Weekday>.combinedData(): Byte {
    // ORs each day's value into one int. An empty set gives 0, and toByte keeps only the low eight
    // bits.
    return this.fold(0x00) { result, item ->
        result or item.value.toInt()
    }.toByte()
}

fun Set<Weekday>.toJSONArray(): JSONArray {
    val jsonArray = JSONArray()
    forEach { weekday ->
        jsonArray.put(weekday.logName)
    }
    return jsonArray
}
