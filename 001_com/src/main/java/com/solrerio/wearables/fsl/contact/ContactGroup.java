package com.solrerio.wearables.fsl.contact;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.solrerio.wearables.fsl.shared.BaseFeatureModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Contacts whose calls and messages are shown at one hour; a contact names its group.
 */
@DatabaseTable(tableName = "contactgroup")
public class ContactGroup extends BaseFeatureModel {
    @ForeignCollectionField(eager = true)
    private ForeignCollection<Contact> contacts;

    public List<Contact> getContacts() {
        return contacts == null ? new ArrayList<Contact>() : new ArrayList<>(contacts);
    }

    /**
     * The first contact of the group with this number, or null.
     */
    public Contact getContactWithPhoneNumber(String phoneNumber) {
        for (Contact contact : getContacts()) {
            if (contact.containsPhoneNumber(phoneNumber)) {
                return contact;
            }
        }
        return null;
    }
}
