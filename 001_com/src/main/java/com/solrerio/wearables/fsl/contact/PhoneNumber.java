/*
 * One number row of a contact, linked by the contact_id column that fills the contact's eager
 * phoneNumbers collection.
 */
package com.solrerio.wearables.fsl.contact;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * One number of a contact.
 */
@DatabaseTable(tableName = "phonenumber")
public class PhoneNumber implements Serializable {
    public static final String COLUMN_CONTACT = "contact_id";

    /**
     * ORMLite generates this id on insert, and there is no setter, so only ORMLite assigns it.
     */
    @DatabaseField(generatedId = true)
    private int dbRowId;
    @DatabaseField
    private String number;
    /**
     * With foreignAutoRefresh, the whole contact is loaded with each number, not just the
     * contact's row id.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, columnName = COLUMN_CONTACT)
    private Contact contact;

    public int getDbRowId() {
        return dbRowId;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public Contact getContact() {
        return contact;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }
}
