/*
 * Serializes hybrid preset app settings to a JSON array of objects keyed appId, buttonPosition,
 * localUpdatedAt and settings. The settings string gets the same parse-or-null handling as in the
 * Diana preset serializers.
 */
package com.portfolio.platform.gson

import com.solrerio.blesdk.obfuscated.CustomizeSettingExtension
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.JsonElement
import com.portfolio.platform.data.model.room.microapp.HybridPresetAppSetting

import java.lang.reflect.Type

class HybridPresetAppSettingSerializer : JsonSerializer<List<HybridPresetAppSetting>> {
    override fun serialize(src: List<HybridPresetAppSetting>, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        val jsA = JsonArray()
        val jsonParser = JsonParser()
        src.forEach {
            // The first component, named localPinType here, is the value written as
            // buttonPosition.
            val (localPinType, id, localUpdatedAt, settings) = it
            val jsO = JsonObject()
            jsO.addProperty("appId", id)
            jsO.addProperty("buttonPosition", localPinType)
            jsO.addProperty("localUpdatedAt", localUpdatedAt)
            if (!CustomizeSettingExtension.isEmptySettingJson(settings)) {
                try {
                    // Only a top-level JSON object is kept; any other parse result, or a syntax
                    // error, falls to the catch below.
                    val settingObject: JsonObject = jsonParser.parse(settings) as JsonObject
                    jsO.add("settings", settingObject)
                } catch (ex: Exception) {
                    jsO.add("settings", JsonNull())
                }

            } else {
                jsO.add("settings", JsonNull())
            }
            jsA.add(jsO)
        }
        return jsA
    }
}
