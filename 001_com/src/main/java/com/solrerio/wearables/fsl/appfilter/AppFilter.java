package com.solrerio.wearables.fsl.appfilter;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.solrerio.wearables.fsl.shared.BaseFeatureModel;

/**
 * Notifications of one app (type is its package name, or a call/SMS type) shown at an hour.
 */
@DatabaseTable(tableName = "appfilter")
public class AppFilter extends BaseFeatureModel {
    public static final String COLUMN_TYPE = "type";

    @DatabaseField(columnName = COLUMN_TYPE)
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
