/*
 * Builds the JSON array for watch app settings, one object per entry with button position, app id,
 * update time and settings. Unusable settings text is written as JSON null, so the settings key is
 * always present.
 */
package com.portfolio.platform.gson

import android.text.TextUtils
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.JsonElement
import com.portfolio.platform.data.model.diana.preset.DianaPresetWatchAppSetting

import java.lang.reflect.Type

class DianaPresetWatchAppSettingSerializer : JsonSerializer<MutableList<DianaPresetWatchAppSetting>> {
    override fun serialize(
        src: MutableList<DianaPresetWatchAppSetting>,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        val jsA = JsonArray()
        val jsonParser = JsonParser()
        src.forEach {
            val (pos, id, localUpdatedAt, nextSettings) = it
            val jsO = JsonObject()
            jsO.addProperty("buttonPosition", pos)
            jsO.addProperty("appId", id)
            jsO.addProperty("localUpdatedAt", localUpdatedAt)
            // TextUtils.isEmpty treats both null and "" as empty, so "{}" passes this check and is
            // emitted as an empty object.
            if (!TextUtils.isEmpty(nextSettings)) {
                try {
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
