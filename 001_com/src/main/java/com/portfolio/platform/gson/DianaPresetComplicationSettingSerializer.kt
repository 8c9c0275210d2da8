/*
 * Turns a list of complication settings into a JSON array with one object per entry, holding
 * position, app id, update time and a nested settings object. Settings text that is empty or
 * doesn't parse to a JSON object is written as JSON null, so every element carries the same four
 * keys.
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
import com.portfolio.platform.data.model.diana.preset.DianaPresetComplicationSetting

import java.lang.reflect.Type

class DianaPresetComplicationSettingSerializer : JsonSerializer<List<DianaPresetComplicationSetting>> {
    override fun serialize(
        src: List<DianaPresetComplicationSetting>,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        val jsA = JsonArray()
        val jsonParser = JsonParser()
        src.forEach {
            // Destructuring is positional: the four values come from component1 to component4 in
            // the data class's declared order, whatever these local names say.
            val (pos, id, localUpdateAt, nextSettings) = it
            val jsO = JsonObject()
            jsO.addProperty("complicationPosition", pos)
            jsO.addProperty("appId", id)
            jsO.addProperty("localUpdatedAt", localUpdateAt)
            if (!CustomizeSettingExtension.isEmptySettingJson(nextSettings)) {
                try {
                    // A string like "[1,2]" parses to a JsonArray, fails this cast and ends up as
                    // null in the catch.
                    val settingObject: JsonObject = jsonParser.parse(nextSettings) as JsonObject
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
