/*
 * Converts an array of notification flags into lists of names. One function builds a JSON array of
 * each flag's logName, and the other builds a string array of each flag's name. Both keep the
 * array's order and return an empty result for an empty array.
 */
package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.device.data.notification.NotificationFlag
import org.json.JSONArray

fun Array<NotificationFlag>.toJSONArray(): JSONArray {
    val flags: Array<NotificationFlag> = this
    val jsonArr = JSONArray()
    for (flag in flags) {
        jsonArr.put(flag.logName)
    }
    return jsonArr
}

fun Array<NotificationFlag>.toStringArray(): Array<String> {
    val flags: Array<NotificationFlag> = this
    val names = ArrayList<String>(flags.size)
    for (flag in flags) {
        names.add(flag.name)
    }
    return names.toTypedArray()
}
