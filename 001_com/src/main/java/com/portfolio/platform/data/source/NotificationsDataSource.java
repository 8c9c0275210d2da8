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
 * Where the notification settings live: which contacts and apps reach the watch, at which hour
 * position of the hands, and the favorite contacts' numbers.
 */
public interface NotificationsDataSource {
    /** The enabled and disabled contact groups and app filters of a device family, by hour. */
    SparseArray<List<BaseFeatureModel>> getAllNotificationsByHour(String serial, int deviceFamily);

    List<ContactGroup> getAllContactGroups(int deviceFamily);

    void saveContactGroup(ContactGroup contactGroup);

    void saveContactGroupList(List<ContactGroup> contactGroups);

    void removeContactGroup(ContactGroup contactGroup);

    void removeContactGroupList(List<ContactGroup> contactGroups);

    void saveContact(Contact contact);

    void saveListContact(List<Contact> contacts);

    void removeContact(Contact contact);

    void removeListContact(List<Contact> contacts);

    void savePhoneNumber(PhoneNumber phoneNumber);

    void removePhoneNumberByContactGroupId(int contactGroupId);

    void saveListPhoneNumber(List<PhoneNumber> phoneNumbers);

    void saveListAppFilters(List<AppFilter> appFilters);

    void removeAppFilter(AppFilter appFilter);

    void removeListAppFilter(List<AppFilter> appFilters);

    void savePhoneFavoritesContact(PhoneFavoritesContact contact);

    void removePhoneFavoritesContact(PhoneFavoritesContact contact);

    /** Forgets every contact group, app filter and favorite number (log-out). */
    void clearAllNotificationSetting();
}
