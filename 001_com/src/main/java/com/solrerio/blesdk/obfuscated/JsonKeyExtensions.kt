package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONArray
import org.json.JSONObject
import java.nio.ByteBuffer
import java.nio.CharBuffer
import java.nio.charset.Charset
import java.nio.charset.CodingErrorAction

/**
 * JSONObject.put under a JSONKey's log name; a null value removes the field. Returns the object.
 */
fun JSONObject.put(key: JSONKey, value: Any?): JSONObject = put(key.logName, value)

fun JSONObject.putJsonKey(key: JSONKey, value: Any?): JSONObject = put(key.logName, value)

fun JSONObject.putValue(key: JSONKey, value: Any?): JSONObject = put(key.logName, value)

fun JSONObject.jsonPut(key: JSONKey, value: Any?): JSONObject = put(key.logName, value)

fun JSONObject.add(key: JSONKey, value: Any?): JSONObject = put(key.logName, value)

/**
 * Puts the value only when both key and value are set, as JSONObject.putOpt does.
 */
fun JSONObject.putOpt(key: JSONKey, value: Any?): JSONObject = putOpt(key.logName, value)

/**
 * Copies every field of other into this object (other's value wins) and returns this object.
 */
fun JSONObject.merge(other: JSONObject): JSONObject {
    val keys = other.keys()
    while (keys.hasNext()) {
        val key = keys.next()
        put(key, other.opt(key))
    }
    return this
}

fun JSONObject.mergeInto(other: JSONObject): JSONObject = merge(other)

/**
 * The byte read as an unsigned value, 0..255.
 */
fun Byte.toUnsignedShort(): Short = (toInt() and 0xFF).toShort()

/**
 * The string with a NUL character at its end, added when it has none.
 */
fun String.ensureNullTerminated(): String = if (isNotEmpty() && last() == '\u0000') this else this + '\u0000'

/**
 * Cuts the string to at most lengthInByte encoded bytes, dropping a character that the limit cuts
 * in half.
 */
fun String.truncate(lengthInByte: Int, charset: Charset = Charsets.UTF_8): String {
    val bytes = toByteArray(charset)
    val length = minOf(lengthInByte, bytes.size)
    val decoder = charset.newDecoder().onMalformedInput(CodingErrorAction.IGNORE)
    val chars = CharBuffer.allocate(length)
    decoder.decode(ByteBuffer.wrap(bytes, 0, length), chars, true)
    decoder.flush(chars)
    return String(chars.array(), 0, chars.position())
}

/**
 * The strings as a JSON array, in order.
 */
fun Array<String>.toJSONArray(): JSONArray = JSONArray().also { array -> forEach { array.put(it) } }
