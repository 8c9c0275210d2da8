package com.solrerio.blesdk.obfuscated

import org.json.JSONException
import org.json.JSONObject

/**
 * Answers a device's JSON request (read by AsyncEventParser as {"req": {"id": N, ...}}) with the
 * UTF-8 bytes of {"res": {"id": N, "set": <jsonData>}}. A null id is left out.
 */
object DeviceResponseEncoder {

    @JvmStatic
    fun buildResponseBytes(requestId: Int?, jsonData: JSONObject): ByteArray {
        val response = JSONObject()
        try {
            response.put("res", JSONObject().put("id", requestId).put("set", jsonData))
        } catch (e: JSONException) {
            SdkLogger.logException(e)
        }
        return response.toString().toByteArray(Charsets.UTF_8)
    }
}
