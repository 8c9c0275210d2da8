/*
 * Passes every notification-setting read and write straight to the one NotificationsDataSource it
 * was given, adding no caching, checks or remote step of its own. Reads return whatever the source
 * returns, writes return nothing, and any exception from the source reaches the caller unchanged.
 * Callers therefore get the source's own behaviour on empty lists, duplicates or missing rows.
 */
package com.portfolio.platform.data.source;

import android.util.SparseArray;

import com.portfolio.platform.data.model.PhoneFavoritesContact;
import com.solrerio.wearables.fsl.appfilter.AppFilter;
import com.solrerio.wearables.fsl.contact.Contact;
import com.solrerio.wearables.fsl.contact.ContactGroup;
import com.solrerio.wearables.fsl.contact.PhoneNumber;
import com.solrerio.wearables.fsl.shared.BaseFeatureModel;

import java.util.List;

/**
 * The notification settings (NotificationsDataSource), kept on the phone only.
 */
public class NotificationsRepository {
    /**
     * The only collaborator; every public method below forwards to it one-to-one with the same
     * arguments.
     */
    private final NotificationsDataSource mNotificationsLocalDataSource;

    /**
     * The argument is stored without a null check, so a null source fails, with a
     * NullPointerException, only on the first method call.
     */
    public NotificationsRepository(NotificationsDataSource notificationsLocalDataSource) {
        this.mNotificationsLocalDataSource = notificationsLocalDataSource;
    }

    /**
     * Returns the source's map as is; the serial and device family go through unchanged.
     */
    public SparseArray<List<BaseFeatureModel>> getAllNotificationsByHour(String serial, int deviceFamily) {
        return mNotificationsLocalDataSource.getAllNotificationsByHour(serial, deviceFamily);
    }

    public List<ContactGroup> getAllContactGroups(int deviceFamily) {
        return mNotificationsLocalDataSource.getAllContactGroups(deviceFamily);
    }

    /**
     * Single and list variants reach separate source methods, so any batching or transaction is
     * the source's choice.
     */
    public void saveContactGroup(ContactGroup contactGroup) {
        mNotificationsLocalDataSource.saveContactGroup(contactGroup);
    }

    public void saveContactGroupList(List<ContactGroup> contactGroups) {
        mNotificationsLocalDataSource.saveContactGroupList(contactGroups);
    }

    public void removeContactGroup(ContactGroup contactGroup) {
        mNotificationsLocalDataSource.removeContactGroup(contactGroup);
    }

    public void removeContactGroupList(List<ContactGroup> contactGroups) {
        mNotificationsLocalDataSource.removeContactGroupList(contactGroups);
    }

    public void saveContact(Contact contact) {
        mNotificationsLocalDataSource.saveContact(contact);
    }

    public void saveListContact(List<Contact> contacts) {
        mNotificationsLocalDataSource.saveListContact(contacts);
    }

    public void removeContact(Contact contact) {
        mNotificationsLocalDataSource.removeContact(contact);
    }

    public void removeListContact(List<Contact> contacts) {
        mNotificationsLocalDataSource.removeListContact(contacts);
    }

    public void savePhoneNumber(PhoneNumber phoneNumber) {
        mNotificationsLocalDataSource.savePhoneNumber(phoneNumber);
    }

    /**
     * Deletes by group id alone; no ContactGroup object is needed.
     */
    public void removePhoneNumberByContactGroupId(int contactGroupId) {
        mNotificationsLocalDataSource.removePhoneNumberByContactGroupId(contactGroupId);
    }

    public void saveListPhoneNumber(List<PhoneNumber> phoneNumbers) {
        mNotificationsLocalDataSource.saveListPhoneNumber(phoneNumbers);
    }

    public void saveListAppFilters(List<AppFilter> appFilters) {
        mNotificationsLocalDataSource.saveListAppFilters(appFilters);
    }

    public void removeAppFilter(AppFilter appFilter) {
        mNotificationsLocalDataSource.removeAppFilter(appFilter);
    }

    public void removeListAppFilter(List<AppFilter> appFilters) {
        mNotificationsLocalDataSource.removeListAppFilter(appFilters);
    }

    /**
     * Favorites go through their own pair of methods, separate from contacts.
     */
    public void savePhoneFavoritesContact(PhoneFavoritesContact contact) {
        mNotificationsLocalDataSource.savePhoneFavoritesContact(contact);
    }

    public void removePhoneFavoritesContact(PhoneFavoritesContact contact) {
        mNotificationsLocalDataSource.removePhoneFavoritesContact(contact);
    }

    /**
     * This class holds no state of its own, so clearing the source is the whole reset.
     */
    public void clearAllNotificationSetting() {
        mNotificationsLocalDataSource.clearAllNotificationSetting();
    }
}
