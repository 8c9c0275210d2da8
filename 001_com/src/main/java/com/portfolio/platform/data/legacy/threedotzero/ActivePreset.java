package com.portfolio.platform.data.legacy.threedotzero;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The preset on one watch (serialNumber) in the 3.0 app; originalId names the saved preset it was
 * made from, if any.
 */
@DatabaseTable(tableName = "activePreset")
public class ActivePreset extends SavedPreset {
    public static final String COLUMN_SERIAL_NUMBER = "serialNumber";

    @DatabaseField(columnName = COLUMN_SERIAL_NUMBER)
    private String serialNumber;
    @DatabaseField
    private String originalId;

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getOriginalId() {
        return originalId;
    }

    public void setOriginalId(String originalId) {
        this.originalId = originalId;
    }
}
