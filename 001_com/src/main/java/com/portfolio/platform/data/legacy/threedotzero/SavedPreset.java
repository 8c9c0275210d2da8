/*
 * Maps one saved preset to an ORMLite row and a Gson object at once. The buttons field stays a
 * JSON string in both: the nested RawJson adapter lets Gson read the server's array as text and
 * write it back unchanged, and getButtonMappingList parses that text on demand into
 * position-to-app pairs.
 */
package com.portfolio.platform.data.legacy.threedotzero;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

/**
 * A preset that the user saved in the 3.0 app: a name and the micro app on each button. The
 * buttons are kept as the JSON array that the server sends, [{"buttonPosition", "appId"}, ...];
 * times are in seconds.
 */
@DatabaseTable(tableName = "savedPreset")
public class SavedPreset {
    public static final String COLUMN_ID = "id";

    /**
     * The id is the table's primary key, and ORMLite looks rows up by it.
     */
    @DatabaseField(columnName = COLUMN_ID, id = true)
    private String id;
    @DatabaseField
    private String name;
    /**
     * Stored as plain text in the database; only Gson sees the adapter, which keeps the array in
     * its JSON form.
     */
    @DatabaseField
    @JsonAdapter(RawJson.class)
    private String buttons;
    @DatabaseField
    private long createAt;
    @DatabaseField
    private long updateAt;
    @DatabaseField
    private int pinType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getButtons() {
        return buttons;
    }

    public void setButtons(String buttons) {
        this.buttons = buttons;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public long getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(long updateAt) {
        this.updateAt = updateAt;
    }

    public int getPinType() {
        return pinType;
    }

    public void setPinType(int pinType) {
        this.pinType = pinType;
    }

    /**
     * (button position, micro app id) of each button, in the stored order; empty without buttons.
     */
    public List<Pair<String, String>> getButtonMappingList() {
        List<Pair<String, String>> list = new ArrayList<>();
        // Null or empty text gives an empty list without any parsing.
        if (buttons == null || buttons.isEmpty()) {
            return list;
        }
        // Expects an array of objects, each with string-valued "buttonPosition" and "appId"; any
        // other shape throws. Example:
        // [{"buttonPosition":"top","appId":"a"},{"buttonPosition":"bottom","appId":"b"}] gives
        // [(top, a), (bottom, b)].
        for (JsonElement element : JsonParser.parseString(buttons).getAsJsonArray()) {
            list.add(new Pair<>(element.getAsJsonObject().get("buttonPosition").getAsString(),
                    element.getAsJsonObject().get("appId").getAsString()));
        }
        return list;
    }

    @Override
    public String toString() {
        // Leaves out the timestamps and the pin type.
        return getClass().getSimpleName() + "{id=" + id + ", name=" + name + ", buttons=" + buttons + "}";
    }

    /** Reads the server's "buttons" array as its JSON text. */
    static final class RawJson extends TypeAdapter<String> {
        @Override
        public void write(JsonWriter out, String value) throws IOException {
            // A null field is written as JSON null, not as a quoted string.
            if (value == null) {
                out.nullValue();
            } else {
                // jsonValue emits the text as raw JSON, so the stored string has to be valid JSON
                // or the output is broken.
                out.jsonValue(value);
            }
        }

        @Override
        public String read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            // Parses whatever value comes next and reserializes it compactly, so the server's
            // spacing is lost and any JSON value, not just an array, is accepted.
            return JsonParser.parseReader(in).toString();
        }
    }
}
