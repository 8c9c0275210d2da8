/*
 * Keeps three linked tables in one file: groups, their contacts and the contacts' numbers. Lookups
 * read every group of a device family and filter the eagerly loaded contacts in memory. Each save
 * writes one row, and removals walk the loaded collections, deleting children before parents.
 */
package com.solrerio.wearables.fsl.contact;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.solrerio.wearables.fsl.shared.BaseDbProvider;
import com.solrerio.wearables.fsl.shared.UpgradeCommand;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stores contact groups, their contacts and the contacts' numbers through ORMLite. A failed query
 * is logged and yields an empty list.
 */
public class ContactProviderImp extends BaseDbProvider implements ContactProvider {

    public ContactProviderImp(Context context, String dbName) {
        super(context, dbName);
    }

    private Dao<ContactGroup, Integer> getContactGroupDao() throws SQLException {
        return databaseHelper.getDao(ContactGroup.class);
    }

    private Dao<Contact, Integer> getContactDao() throws SQLException {
        return databaseHelper.getDao(Contact.class);
    }

    private Dao<PhoneNumber, Integer> getPhoneNumberDao() throws SQLException {
        return databaseHelper.getDao(PhoneNumber.class);
    }

    @Override
    public List<ContactGroup> getAllContactGroups() {
        try {
            return getContactGroupDao().queryForAll();
        } catch (SQLException e) {
            Log.e(TAG, "getAllContactGroups - e=" + e);
            return new ArrayList<>();
        }
    }

    @Override
    public List<ContactGroup> getAllContactGroups(int deviceFamily) {
        try {
            // Each returned group carries its contacts, and each contact carries its numbers,
            // since both collections are eager.
            return getContactGroupDao().queryForEq(ContactGroup.COLUMN_DEVICE_FAMILY, deviceFamily);
        } catch (SQLException e) {
            Log.e(TAG, "getAllContactGroups - deviceFamily=" + deviceFamily + ", e=" + e);
            return new ArrayList<>();
        }
    }

    @Override
    public List<ContactGroup> getContactGroupsMatchingSms(String displayName, int deviceFamily) {
        List<ContactGroup> result = new ArrayList<>();
        // When the query fails, this call gives an empty list, so the method returns an empty
        // result instead of failing.
        for (ContactGroup contactGroup : getAllContactGroups(deviceFamily)) {
            for (Contact contact : contactGroup.getContacts()) {
                // Compares the whole display name with case ignored. "ann lee" matches a contact
                // "Ann" "Lee" whose useSms is on, but not one with useSms off or a different last
                // name.
                if (contact.isUseSms() && displayName.equalsIgnoreCase(contact.getDisplayName())) {
                    result.add(contactGroup);
                    // One match is enough, and the break keeps a group from being added once for
                    // each matching contact.
                    break;
                }
            }
        }
        return result;
    }

    @Override
    public List<ContactGroup> getContactGroupsMatchingIncomingCall(String phoneNumber, int deviceFamily) {
        List<ContactGroup> result = new ArrayList<>();
        for (ContactGroup contactGroup : getAllContactGroups(deviceFamily)) {
            for (Contact contact : contactGroup.getContacts()) {
                // Same walk as the SMS match, but it matches by number through containsPhoneNumber
                // and is gated by useCall instead of useSms.
                if (contact.isUseCall() && contact.containsPhoneNumber(phoneNumber)) {
                    result.add(contactGroup);
                    break;
                }
            }
        }
        return result;
    }

    @Override
    public void saveContactGroup(ContactGroup contactGroup) {
        try {
            getContactGroupDao().createOrUpdate(contactGroup);
        } catch (SQLException e) {
            Log.e(TAG, "saveContactGroup - e=" + e);
        }
    }

    @Override
    public void saveContact(Contact contact) {
        try {
            // Writes only the contact row; its numbers are saved separately through
            // savePhoneNumber.
            getContactDao().createOrUpdate(contact);
        } catch (SQLException e) {
            Log.e(TAG, "saveContact - e=" + e);
        }
    }

    @Override
    public void savePhoneNumber(PhoneNumber phoneNumber) {
        try {
            getPhoneNumberDao().createOrUpdate(phoneNumber);
        } catch (SQLException e) {
            Log.e(TAG, "savePhoneNumber - e=" + e);
        }
    }

    /**
     * Deletes the contact with its numbers.
     */
    @Override
    public void removeContact(Contact contact) {
        try {
            List<PhoneNumber> phoneNumbers = contact.getPhoneNumbers();
            // Only numbers in the contact's loaded collection are deleted, and the isEmpty check
            // skips a bulk delete with nothing in it.
            if (!phoneNumbers.isEmpty()) {
                getPhoneNumberDao().delete(phoneNumbers);
            }
            // Because the numbers are deleted first, a failure here leaves a contact without
            // numbers rather than numbers without a contact.
            getContactDao().delete(contact);
        } catch (SQLException e) {
            Log.e(TAG, "removeContact - e=" + e);
        }
    }
    /**
     * Deletes the numbers of every contact in the group; the group and its contacts stay.
     */
    @Override
    public void removePhoneNumberByContactGroupId(int contactGroupId) {
        try {
            // Re-reads the group by id, so the stored contacts and numbers are used rather than
            // any copy the caller holds. An unknown id returns without any change.
            ContactGroup contactGroup = getContactGroupDao().queryForId(contactGroupId);
            if (contactGroup == null) {
                return;
            }
            for (Contact contact : contactGroup.getContacts()) {
                List<PhoneNumber> phoneNumbers = contact.getPhoneNumbers();
                if (!phoneNumbers.isEmpty()) {
                    // The deletes are not in one transaction, so an exception stops the loop with
                    // the earlier contacts' numbers already gone.
                    getPhoneNumberDao().delete(phoneNumbers);
                }
            }
        } catch (SQLException e) {
            Log.e(TAG, "removePhoneNumberByContactGroupId - e=" + e);
        }
    }

    /**
     * Deletes the group with its contacts and their numbers.
     */
    @Override
    public void removeContactGroup(ContactGroup contactGroup) {
        try {
            // Walks the caller's object, not a fresh read, so contacts added to the table after it
            // was loaded are not deleted.
            for (Contact contact : contactGroup.getContacts()) {
                List<PhoneNumber> phoneNumbers = contact.getPhoneNumbers();
                if (!phoneNumbers.isEmpty()) {
                    getPhoneNumberDao().delete(phoneNumbers);
                }
                getContactDao().delete(contact);
            }
            // The group row goes last, after every contact that names it.
            getContactGroupDao().delete(contactGroup);
        } catch (SQLException e) {
            Log.e(TAG, "removeContactGroup - e=" + e);
        }
    }

    @Override
    public Class<?>[] getDbEntities() {
        // The helper creates the tables in this order when the file is made.
        return new Class[]{ContactGroup.class, Contact.class, PhoneNumber.class};
    }

    @Override
    public String getDbPath() {
        return databaseHelper.getDbPath();
    }

    @Override
    public Map<Integer, UpgradeCommand> getDbUpgrades() {
        return null;
    }

    @Override
    public int getDbVersion() {
        return 1;
    }
}
