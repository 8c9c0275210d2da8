/*
 * ORMLite maps each field to a column of the "microApp" table, one row per app per watch.
 * DeviceProviderImp.getListMicroApp finds the rows through COLUMN_SERIAL_NUMBER. The declaration
 * files are stored inside the row rather than in a table of their own.
 */
package com.portfolio.platform.data.legacy.threedotzero;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.List;

/**
 * A micro app that the 3.0 gallery offered for one watch (serialNumber), as the "micro-apps"
 * endpoint sends it and the legacy device store keeps it.
 */
@DatabaseTable(tableName = "microApp")
public class MicroApp {
    public static final String COLUMN_SERIAL_NUMBER = "serialNumber";

    /**
     * ORMLite fills this on insert. Gson skips transient fields by default, so the JSON never
     * reads or writes it.
     */
    @DatabaseField(generatedId = true)
    private transient int rowId;
    @DatabaseField(columnName = COLUMN_SERIAL_NUMBER)
    private String serialNumber;
    @DatabaseField
    private String appId;
    @DatabaseField
    private String name;
    @DatabaseField
    private String description;
    @DatabaseField
    private String iconUrl;
    @DatabaseField
    private int majorNumber;
    @DatabaseField
    private int minorNumber;
    @DatabaseField
    private long createAt;
    @DatabaseField
    private long updateAt;
    /**
     * SERIALIZABLE stores the whole list as one Java-serialized value. That is why DeclarationFile
     * implements Serializable and the field is an ArrayList rather than the List interface.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private ArrayList<DeclarationFile> declarationFiles = new ArrayList<>();

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getMajorNumber() {
        return majorNumber;
    }

    public void setMajorNumber(int majorNumber) {
        this.majorNumber = majorNumber;
    }

    public int getMinorNumber() {
        return minorNumber;
    }

    public void setMinorNumber(int minorNumber) {
        this.minorNumber = minorNumber;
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

    public List<DeclarationFile> getDeclarationFiles() {
        // This returns the held list itself, so changes to it change this object.
        return declarationFiles;
    }

    public void setDeclarationFiles(List<DeclarationFile> declarationFiles) {
        // The setter copies into a new ArrayList, which keeps the field serializable whatever List
        // is passed and separates it from later changes to the caller's list. A null argument
        // throws NullPointerException.
        this.declarationFiles = new ArrayList<>(declarationFiles);
    }
}
