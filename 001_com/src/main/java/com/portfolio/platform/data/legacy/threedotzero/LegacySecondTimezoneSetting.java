package com.portfolio.platform.data.legacy.threedotzero;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A second time zone of the 3.0 app: the time-2 micro app's setting (JSON) and a row of the
 * legacy second-timezone store, where one row is the active one. The offset is in minutes.
 */
@DatabaseTable(tableName = "secondTimezone")
public class LegacySecondTimezoneSetting {
    public static final String COLUMN_IS_ACTIVE = "isActive";

    @DatabaseField(id = true)
    private String timezoneId;
    @DatabaseField
    private String timezoneCityName;
    @DatabaseField
    private double timezoneOffset;
    @DatabaseField(columnName = COLUMN_IS_ACTIVE)
    private boolean isActive;

    public String getTimezoneId() {
        return timezoneId;
    }

    public void setTimezoneId(String timezoneId) {
        this.timezoneId = timezoneId;
    }

    public String getTimezoneCityName() {
        return timezoneCityName;
    }

    public void setTimezoneCityName(String timezoneCityName) {
        this.timezoneCityName = timezoneCityName;
    }

    public double getTimezoneOffset() {
        return timezoneOffset;
    }

    public void setTimezoneOffset(double timezoneOffset) {
        this.timezoneOffset = timezoneOffset;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }
}
