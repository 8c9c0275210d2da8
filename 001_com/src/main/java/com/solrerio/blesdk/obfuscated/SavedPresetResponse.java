/*
 * Turns a paged server JSON reply into SavedPreset objects and a Range. Each "_items" entry gives
 * an id, a name and its buttons array kept as raw JSON text, and "_range" is mapped with Gson. The
 * getters reflect the last parse call and return an empty list and a null range before it runs.
 */
package com.solrerio.blesdk.obfuscated;

import com.google.gson.JsonArray;

import com.google.gson.JsonObject;

import com.google.gson.Gson;
import com.portfolio.platform.data.legacy.threedotzero.SavedPreset;
import com.portfolio.platform.data.model.Range;

import java.util.ArrayList;
import java.util.List;

public class SavedPresetResponse {
    private Range range;
    private List<SavedPreset> savedPresets = new ArrayList<>();

    public void parse(JsonObject jsonObject) {
        // The list is replaced first so that repeated parses do not mix presets from different
        // replies.
        this.savedPresets = new ArrayList<>();
        if (jsonObject.has("_items")) {
            try {
                JsonArray asJsonArray = jsonObject.getAsJsonArray("_items");
                if (asJsonArray.size() > 0) {
                    for (int i = 0; i < asJsonArray.size(); i++) {
                        JsonObject asJsonObject = asJsonArray.get(i).getAsJsonObject();
                        SavedPreset savedPreset = new SavedPreset();
                        if (asJsonObject.has("id")) {
                            savedPreset.setId(asJsonObject.get("id").getAsString());
                        }
                        if (asJsonObject.has("name")) {
                            savedPreset.setName(asJsonObject.get("name").getAsString());
                        }
                        if (asJsonObject.has("buttons")) {
                            // If "buttons" is not an array, getAsJsonArray throws and parsing of
                            // the remaining items stops.
                            JsonArray asJsonArray2 = asJsonObject.get("buttons").getAsJsonArray();
                            // An empty buttons array leaves the preset's buttons unset rather than
                            // storing "[]".
                            if (asJsonArray2 != null && asJsonArray2.size() > 0) {
                                savedPreset.setButtons(asJsonArray2.toString());
                            }
                        }
                        // Every parsed preset gets pin type 0, because no pin value is read from
                        // the reply.
                        savedPreset.setPinType(0);
                        this.savedPresets.add(savedPreset);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (jsonObject.has("_range")) {
            try {
                // A failure while mapping the range is only logged, and the presets already parsed
                // are kept.
                this.range = (Range) new Gson().fromJson(jsonObject.getAsJsonObject("_range").toString(), Range.class);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    public Range getRange() {
        return this.range;
    }

    public List<SavedPreset> getSavedPresets() {
        return this.savedPresets;
    }
}
