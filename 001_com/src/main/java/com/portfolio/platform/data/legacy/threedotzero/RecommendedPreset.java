package com.portfolio.platform.data.legacy.threedotzero;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A preset that the server recommends for a watch (the "default-presets" endpoint); the one
 * marked isDefault is what a watch gets when nothing else fits.
 */
@DatabaseTable(tableName = "recommendedPreset")
public class RecommendedPreset extends SavedPreset {
    public static final String COLUMN_SERIAL_NUMBER = "serialNumber";
    public static final String COLUMN_IS_DEFAULT = "isDefault";

    @DatabaseField(columnName = COLUMN_SERIAL_NUMBER)
    private String serialNumber;
    @DatabaseField(columnName = COLUMN_IS_DEFAULT)
    private boolean isDefault;

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
