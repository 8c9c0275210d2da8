package com.portfolio.platform.data.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A phone number whose calls and messages reach the watch because its contact is a favorite
 * (PhoneFavoritesContactProvider keeps them).
 */
@DatabaseTable(tableName = "phoneFavoritesContact")
public class PhoneFavoritesContact {
    public static final String COLUMN_PHONE_NUMBER = "phoneNumber";

    @DatabaseField(columnName = COLUMN_PHONE_NUMBER, id = true)
    private String phoneNumber;

    public PhoneFavoritesContact() {
    }

    public PhoneFavoritesContact(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
