package com.portfolio.platform.data.legacy.threedotzero;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The 3.0 setting of one micro app (a JSON text whose form depends on the app), whether the user
 * liked it, and its pin type (0 once the server has it).
 */
@DatabaseTable(tableName = "microAppSetting")
public class MicroAppSetting {
    public static final String COLUMN_MICRO_APP_ID = "microAppId";
    public static final String COLUMN_PIN_TYPE = "pinType";

    @DatabaseField(columnName = COLUMN_MICRO_APP_ID, id = true)
    private String microAppId;
    @DatabaseField
    private String setting;
    @DatabaseField
    private boolean like;
    @DatabaseField(columnName = COLUMN_PIN_TYPE)
    private int pinType;

    public String getMicroAppId() {
        return microAppId;
    }

    public void setMicroAppId(String microAppId) {
        this.microAppId = microAppId;
    }

    public String getSetting() {
        return setting;
    }

    public void setSetting(String setting) {
        this.setting = setting;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public int getPinType() {
        return pinType;
    }

    public void setPinType(int pinType) {
        this.pinType = pinType;
    }
}
