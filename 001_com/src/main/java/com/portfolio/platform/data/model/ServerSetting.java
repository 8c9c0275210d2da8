/*
 * Defines one server-side setting as a key/value record that Gson fills from JSON and ORMLite
 * stores as a row of the SERVER_SETTING table. Each field carries both a JSON name and a column
 * name, and the public string constants repeat the table and column names so that query code can
 * refer to them. The key column is the row identity, so the table holds at most one row per key.
 */
package com.portfolio.platform.data.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "SERVER_SETTING")
public final class ServerSetting {
    @DatabaseField(columnName = "createdAt")
    @SerializedName("createdAt")
    private String createdAt;
    /**
     * ORMLite's id = true makes this the primary key, so a second setting with the same key
     * addresses the same row rather than adding a new one.
     */
    @DatabaseField(id = true, columnName = "key")
    @SerializedName("key")
    private String key;
    /**
     * The JSON name "id" and the column name "objectId" differ, so this field is read from "id"
     * but stored under "objectId".
     */
    @DatabaseField(columnName = "objectId")
    @SerializedName("id")
    private String objectId;
    /**
     * The field is spelled updateAt, while both the column and the JSON name are updatedAt;
     * queries must use the column name held in UPDATE_AT.
     */
    @DatabaseField(columnName = "updatedAt")
    @SerializedName("updatedAt")
    private String updateAt;
    @DatabaseField(columnName = "value")
    @SerializedName("value")
    private String value;
    /**
     * Each name constant below equals a columnName or tableName in the annotations above, so
     * renaming a column means changing both places.
     */
    public static final String CREATE_AT = "createdAt";
    public static final Companion Companion;
    public static final String KEY = "key";
    public static final String OBJECT_ID = "objectId";
    public static final String TABLE_NAME = "SERVER_SETTING";
    public static final String UPDATE_AT = "updatedAt";
    public static final String VALUE = "value";
    
    public final String getCreatedAt() {
        return this.createdAt;
    }
    
    public final String getKey() {
        return this.key;
    }
    
    public final String getObjectId() {
        return this.objectId;
    }
    
    public final String getUpdateAt() {
        return this.updateAt;
    }
    
    public final String getValue() {
        return this.value;
    }
    
    public final void setCreatedAt(final String createdAt) {
        this.createdAt = createdAt;
    }
    
    public final void setKey(final String key) {
        this.key = key;
    }
    
    public final void setObjectId(final String objectId) {
        this.objectId = objectId;
    }
    
    public final void setUpdateAt(final String updateAt) {
        this.updateAt = updateAt;
    }
    
    public final void setValue(final String value) {
        this.value = value;
    }
    
    @Override
    public String toString() {
        // Produces a string such as "key: brightness - value: 3". A null key or value is appended
        // as the text "null".
        final StringBuilder sb = new StringBuilder();
        sb.append("key: ");
        sb.append(this.key);
        sb.append(" - value: ");
        sb.append(this.value);
        return sb.toString();
    }
    
    static {
        // Companion holds no state and is created once, when the class is loaded.
        Companion = new Companion(null);
    }
    
    public static final class Companion
    {
        private Companion() {
            super();
        }

        public Companion(final DefaultConstructorMarker marker) {
            this();
        }
    }
}
