/*
 * A contact row linked to its ContactGroup through the contactGroup_id column, with its
 * PhoneNumber rows loaded eagerly as a foreign collection. Matching code works on copies of that
 * collection: getPhoneNumbers hands out a new list and containsPhoneNumber scans it with Android's
 * phone number comparison.
 */
package com.solrerio.wearables.fsl.contact;

import android.telephony.PhoneNumberUtils;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A phone contact in a contact group: its id in the phone's contacts, its names and photo, its
 * numbers, and whether its calls, messages and emails are shown.
 */
@DatabaseTable(tableName = "contact")
public class Contact implements Serializable {
    public static final String COLUMN_CONTACT_GROUP = "contactGroup_id";

    /**
     * ORMLite makes this database row id, which is separate from contactId, the id in the phone's
     * contacts.
     */
    @DatabaseField(generatedId = true)
    private int dbRowId;
    @DatabaseField
    private int contactId;
    @DatabaseField
    private String firstName;
    @DatabaseField
    private String lastName;
    @DatabaseField
    private String photoThumbUri;
    @DatabaseField
    private boolean useCall;
    @DatabaseField
    private boolean useSms;
    @DatabaseField
    private boolean useEmail;
    /**
     * With foreignAutoRefresh, ORMLite fills in the group's fields whenever the contact is read,
     * not just the group's id.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, columnName = COLUMN_CONTACT_GROUP)
    private ContactGroup contactGroup;
    /**
     * Filled from phonenumber rows whose contact_id is this contact's row id and read together
     * with the contact. It is null until ORMLite sets it, which getPhoneNumbers checks for.
     */
    @ForeignCollectionField(eager = true)
    private ForeignCollection<PhoneNumber> phoneNumbers;

    public int getDbRowId() {
        return dbRowId;
    }

    public void setDbRowId(int dbRowId) {
        this.dbRowId = dbRowId;
    }

    public int getContactId() {
        return contactId;
    }

    public void setContactId(int contactId) {
        this.contactId = contactId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    /**
     * The first name, followed by the last name when there is one.
     */
    public String getDisplayName() {
        // "Ann" with lastName "Lee" gives "Ann Lee", and with a null or empty lastName it gives
        // just "Ann", with no trailing space.
        return lastName == null || lastName.isEmpty() ? firstName : firstName + " " + lastName;
    }

    public String getPhotoThumbUri() {
        return photoThumbUri;
    }

    public void setPhotoThumbUri(String photoThumbUri) {
        this.photoThumbUri = photoThumbUri;
    }

    public boolean isUseCall() {
        return useCall;
    }

    public void setUseCall(boolean useCall) {
        this.useCall = useCall;
    }

    public boolean isUseSms() {
        return useSms;
    }

    public void setUseSms(boolean useSms) {
        this.useSms = useSms;
    }

    public boolean isUseEmail() {
        return useEmail;
    }

    public void setUseEmail(boolean useEmail) {
        this.useEmail = useEmail;
    }

    public ContactGroup getContactGroup() {
        return contactGroup;
    }

    public void setContactGroup(ContactGroup contactGroup) {
        this.contactGroup = contactGroup;
    }

    public List<PhoneNumber> getPhoneNumbers() {
        // Copies the collection so callers get a plain list they can change without touching the
        // stored rows, and an empty list instead of null.
        return phoneNumbers == null ? new ArrayList<PhoneNumber>() : new ArrayList<>(phoneNumbers);
    }

    /**
     * Whether one of the numbers is this one, compared as phone numbers.
     */
    public boolean containsPhoneNumber(String number) {
        for (PhoneNumber phoneNumber : getPhoneNumbers()) {
            // Uses the caller-ID style comparison of PhoneNumberUtils instead of string equality,
            // so differently formatted forms of one number can still match.
            if (PhoneNumberUtils.compare(phoneNumber.getNumber(), number)) {
                return true;
            }
        }
        return false;
    }
}
