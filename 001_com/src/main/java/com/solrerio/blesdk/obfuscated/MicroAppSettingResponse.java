/*
 * Turns a paged server JSON reply into MicroAppSetting objects and a Range, in the same shape as
 * the other response parsers. Each "_items" entry is mapped key by key and "_range" is mapped with
 * Gson. The getters return the state left by the last parse call, so they give an empty list and a
 * null range before it runs.
 */
package com.solrerio.blesdk.obfuscated;

import com.google.gson.JsonArray;

import com.google.gson.JsonObject;

import com.google.gson.Gson;
import com.portfolio.platform.data.legacy.threedotzero.MicroAppSetting;
import com.portfolio.platform.data.model.Range;

import java.util.ArrayList;
import java.util.List;

public class MicroAppSettingResponse {
    private List<MicroAppSetting> microAppSettings = new ArrayList<>();
    private Range range;

    public void parse(JsonObject jsonObject) {
        // The list is replaced first so that a second parse does not add to the results of the
        // first.
        this.microAppSettings = new ArrayList<>();
        if (jsonObject.has("_items")) {
            // One try covers the whole loop. The first failing item stops parsing, and the
            // settings added before it are kept.
            try {
                JsonArray asJsonArray = jsonObject.getAsJsonArray("_items");
                if (asJsonArray.size() > 0) {
                    for (int i = 0; i < asJsonArray.size(); i++) {
                        JsonObject asJsonObject = asJsonArray.get(i).getAsJsonObject();
                        MicroAppSetting microAppSetting = new MicroAppSetting();
                        if (asJsonObject.has("appId")) {
                            // The server's "appId" key is stored as the setting's micro app id.
                            microAppSetting.setMicroAppId(asJsonObject.get("appId").getAsString());
                        }
                        if (asJsonObject.has("isLiked")) {
                            microAppSetting.setLike(asJsonObject.get("isLiked").getAsBoolean());
                        }
                        if (asJsonObject.has("setting")) {
                            // An empty settings object is stored as an empty string rather than
                            // "{}", so callers see "" when there are no settings. Any other object
                            // is kept as its compact JSON text. If "setting" is not a JSON object,
                            // getAsJsonObject throws and the loop ends.
                            if (asJsonObject.getAsJsonObject("setting").size() == 0) {
                                microAppSetting.setSetting("");
                            } else {
                                microAppSetting.setSetting(asJsonObject.getAsJsonObject("setting").toString());
                            }
                        }
                        this.microAppSettings.add(microAppSetting);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (jsonObject.has("_range")) {
            try {
                JsonObject asJsonObject2 = jsonObject.getAsJsonObject("_range");
                // A failure while mapping the range is only logged, and the settings already
                // parsed are kept.
                this.range = (Range) new Gson().fromJson(asJsonObject2.toString(), Range.class);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    public List<MicroAppSetting> getMicroAppSettings() {
        return this.microAppSettings;
    }

    public Range getRange() {
        return this.range;
    }
}
