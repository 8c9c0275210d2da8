/*
 * Implements NotificationsDataSource over ProviderManager's contact, app filter and favorites
 * providers, holding no state and fetching the singleton on every call. Each list method loops
 * over its single-item counterpart, so a list is written item by item and an exception midway
 * leaves the earlier items done. getAllNotificationsByHour merges one device family's contact
 * groups and app filters into a SparseArray keyed by hour. clearAllNotificationSetting works from
 * the providers' lists that take no device family.
 */
package com.portfolio.platform.data.source.local;

import android.util.SparseArray;

import com.portfolio.platform.data.model.PhoneFavoritesContact;
import com.portfolio.platform.data.source.NotificationsDataSource;
import com.solrerio.blesdk.obfuscated.ProviderManager;
import com.solrerio.wearables.fsl.appfilter.AppFilter;
import com.solrerio.wearables.fsl.contact.Contact;
import com.solrerio.wearables.fsl.contact.ContactGroup;
import com.solrerio.wearables.fsl.contact.PhoneNumber;
import com.solrerio.wearables.fsl.shared.BaseFeatureModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The notification settings in the phone's stores: contact groups (with their contacts and
 * numbers) and app filters, and the favorite contacts' numbers, each through ProviderManager.
 */
public class NotificationsLocalDataSource implements NotificationsDataSource {

    @Override
    public SparseArray<List<BaseFeatureModel>> getAllNotificationsByHour(String serial, int deviceFamily) {
        // Keys are hours. For example, two groups and one filter at hour 3 give the list group,
        // group, filter there, with groups always before filters. With nothing stored, the array
        // is empty.
        SparseArray<List<BaseFeatureModel>> byHour = new SparseArray<>();
        // A new list, so adding filters leaves the provider's group list untouched.
        List<BaseFeatureModel> features = new ArrayList<>(getAllContactGroups(deviceFamily));
        // Filters for the same device family follow the groups in the merged list.
        features.addAll(ProviderManager.getInstance().getAppFilterProvider().getAllAppFilters(deviceFamily));
        for (BaseFeatureModel feature : features) {
            // SparseArray.get gives null for an absent hour, which starts that hour's list.
            List<BaseFeatureModel> atHour = byHour.get(feature.getHour());
            if (atHour == null) {
                atHour = new ArrayList<>();
                byHour.put(feature.getHour(), atHour);
            }
            atHour.add(feature);
        }
        return byHour;
    }

    @Override
    public List<ContactGroup> getAllContactGroups(int deviceFamily) {
        // Only this device family's groups are returned, straight from the provider.
        return ProviderManager.getInstance().getContactProvider().getAllContactGroups(deviceFamily);
    }

    @Override
    public void saveContactGroup(ContactGroup contactGroup) {
        ProviderManager.getInstance().getContactProvider().saveContactGroup(contactGroup);
    }

    @Override
    public void saveContactGroupList(List<ContactGroup> contactGroups) {
        // An empty list does nothing; a null list throws a NullPointerException.
        for (ContactGroup contactGroup : contactGroups) {
            saveContactGroup(contactGroup);
        }
    }

    @Override
    public void removeContactGroup(ContactGroup contactGroup) {
        ProviderManager.getInstance().getContactProvider().removeContactGroup(contactGroup);
    }

    @Override
    public void removeContactGroupList(List<ContactGroup> contactGroups) {
        for (ContactGroup contactGroup : contactGroups) {
            removeContactGroup(contactGroup);
        }
    }

    @Override
    public void saveContact(Contact contact) {
        ProviderManager.getInstance().getContactProvider().saveContact(contact);
    }

    @Override
    public void saveListContact(List<Contact> contacts) {
        for (Contact contact : contacts) {
            saveContact(contact);
        }
    }

    @Override
    public void removeContact(Contact contact) {
        ProviderManager.getInstance().getContactProvider().removeContact(contact);
    }

    @Override
    public void removeListContact(List<Contact> contacts) {
        for (Contact contact : contacts) {
            removeContact(contact);
        }
    }

    @Override
    public void savePhoneNumber(PhoneNumber phoneNumber) {
        ProviderManager.getInstance().getContactProvider().savePhoneNumber(phoneNumber);
    }

    @Override
    public void removePhoneNumberByContactGroupId(int contactGroupId) {
        // Deletes by group id alone, with no ContactGroup needed.
        ProviderManager.getInstance().getContactProvider().removePhoneNumberByContactGroupId(contactGroupId);
    }

    @Override
    public void saveListPhoneNumber(List<PhoneNumber> phoneNumbers) {
        for (PhoneNumber phoneNumber : phoneNumbers) {
            savePhoneNumber(phoneNumber);
        }
    }

    @Override
    public void saveListAppFilters(List<AppFilter> appFilters) {
        // Goes to the provider directly rather than through a single-item method of this class.
        for (AppFilter appFilter : appFilters) {
            ProviderManager.getInstance().getAppFilterProvider().saveAppFilter(appFilter);
        }
    }

    @Override
    public void removeAppFilter(AppFilter appFilter) {
        ProviderManager.getInstance().getAppFilterProvider().removeAppFilter(appFilter);
    }

    @Override
    public void removeListAppFilter(List<AppFilter> appFilters) {
        for (AppFilter appFilter : appFilters) {
            removeAppFilter(appFilter);
        }
    }

    @Override
    public void savePhoneFavoritesContact(PhoneFavoritesContact contact) {
        ProviderManager.getInstance().getPhoneFavoritesContactProvider().savePhoneFavoritesContact(contact);
    }

    @Override
    public void removePhoneFavoritesContact(PhoneFavoritesContact contact) {
        // Only the contact's phone number reaches the provider.
        ProviderManager.getInstance().getPhoneFavoritesContactProvider().removePhoneFavoritesContact(contact.getPhoneNumber());
    }

    @Override
    public void clearAllNotificationSetting() {
        // Uses the getAllContactGroups overload without a device family, unlike
        // getAllNotificationsByHour.
        for (ContactGroup contactGroup : ProviderManager.getInstance().getContactProvider().getAllContactGroups()) {
            removeContactGroup(contactGroup);
        }
        // Likewise, the filter list here is taken without a device family.
        for (AppFilter appFilter : ProviderManager.getInstance().getAppFilterProvider().getAllAppFilters()) {
            removeAppFilter(appFilter);
        }
        // Favorites are cleared in one provider call, not removed one at a time.
        ProviderManager.getInstance().getPhoneFavoritesContactProvider().clearPhoneFavoritesContacts();
    }
}
