/*
 * Turns a paged server JSON reply into a list of MicroApp objects and a Range. parse walks the
 * "_items" array, copying each optional key onto a new MicroApp and building its DeclarationFile
 * list, then maps "_range" with Gson. The getters return whatever the last parse call left, so
 * until parse runs the list is empty and the range is null.
 */
package com.solrerio.blesdk.obfuscated;

import com.google.gson.JsonArray;

import com.google.gson.JsonObject;

import com.google.gson.Gson;
import com.portfolio.platform.data.legacy.threedotzero.DeclarationFile;
import com.portfolio.platform.data.legacy.threedotzero.MicroApp;
import com.portfolio.platform.data.model.Range;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.format.ISODateTimeFormat;

public class DeclarationFileResponse {
    /**
     * Paging data from "_range". It stays null if the key is absent or fails to map, and a later
     * parse without "_range" keeps the earlier value.
     */
    private Range range;
    private List<MicroApp> microApps = new ArrayList<>();

    public void parse(JsonObject jsonObject) {
        // The list is replaced first so that repeated parse calls do not pile up items from
        // earlier replies.
        this.microApps = new ArrayList<>();
        if (jsonObject.has("_items")) {
            // A single try wraps the whole loop, so the first bad element (a non-object item or a
            // malformed date) stops parsing there. MicroApps already added stay in the list, and
            // the one being built is dropped.
            try {
                JsonArray asJsonArray = jsonObject.getAsJsonArray("_items");
                // The size check only skips the loop; an empty array still leaves an empty list.
                if (asJsonArray.size() > 0) {
                    for (int i = 0; i < asJsonArray.size(); i++) {
                        JsonObject asJsonObject = asJsonArray.get(i).getAsJsonObject();
                        MicroApp microApp = new MicroApp();
                        // Any key missing from an item leaves that MicroApp field at its default
                        // value.
                        if (asJsonObject.has("appId")) {
                            microApp.setAppId(asJsonObject.get("appId").getAsString());
                        }
                        if (asJsonObject.has("name")) {
                            microApp.setName(asJsonObject.get("name").getAsString());
                        }
                        if (asJsonObject.has("description")) {
                            microApp.setDescription(asJsonObject.get("description").getAsString());
                        }
                        if (asJsonObject.has("majorNumber")) {
                            microApp.setMajorNumber(asJsonObject.get("majorNumber").getAsInt());
                        }
                        if (asJsonObject.has("minorNumber")) {
                            microApp.setMinorNumber(asJsonObject.get("minorNumber").getAsInt());
                        }
                        if (asJsonObject.has("updatedAt")) {
                            // Timestamps must be ISO 8601 with seconds and a zone offset but no
                            // fraction of a second, and they are stored as epoch milliseconds. A
                            // value that carries milliseconds makes the parser throw, which ends
                            // the loop.
                            microApp.setUpdateAt(ISODateTimeFormat.dateTimeNoMillis().parseDateTime(asJsonObject.get("updatedAt").getAsString()).getMillis());
                        }
                        if (asJsonObject.has("createdAt")) {
                            microApp.setCreateAt(ISODateTimeFormat.dateTimeNoMillis().parseDateTime(asJsonObject.get("createdAt").getAsString()).getMillis());
                        }
                        // The declaration file list is set only when the key exists. An empty
                        // array gives an empty list, and a missing key leaves the MicroApp's
                        // default.
                        if (asJsonObject.has("declarationFiles")) {
                            JsonArray asJsonArray2 = asJsonObject.getAsJsonArray("declarationFiles");
                            ArrayList arrayList = new ArrayList();
                            if (asJsonArray2.size() > 0) {
                                for (int i2 = 0; i2 < asJsonArray2.size(); i2++) {
                                    // Each declaration file entry must be a JSON object; anything
                                    // else throws and ends parsing of all remaining items.
                                    JsonObject asJsonObject2 = asJsonArray2.get(i2).getAsJsonObject();
                                    DeclarationFile declarationFile = new DeclarationFile();
                                    if (asJsonObject2.has("fileId")) {
                                        declarationFile.setFileId(asJsonObject2.get("fileId").getAsString());
                                    }
                                    if (asJsonObject2.has("description")) {
                                        declarationFile.setDescription(asJsonObject2.get("description").getAsString());
                                    }
                                    if (asJsonObject2.has("content")) {
                                        declarationFile.setContent(asJsonObject2.get("content").getAsString());
                                    }
                                    arrayList.add(declarationFile);
                                }
                            }
                            microApp.setDeclarationFiles(arrayList);
                        }
                        this.microApps.add(microApp);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (jsonObject.has("_range")) {
            try {
                // The range object is written back to a string and mapped by Gson. A failure here
                // is only logged and does not touch the items parsed above.
                this.range = (Range) new Gson().fromJson(jsonObject.getAsJsonObject("_range").toString(), Range.class);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    public Range getRange() {
        return this.range;
    }

    public List<MicroApp> getMicroApps() {
        return this.microApps;
    }
}
