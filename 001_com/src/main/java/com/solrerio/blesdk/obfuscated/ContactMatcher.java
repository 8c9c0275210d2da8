/*
 * Looks up contacts through the contact provider of the ProviderManager singleton. It either scans
 * every group for a device family, or asks the provider for groups matching an SMS display name or
 * an incoming call number. All lookups go through one lazily created instance that holds no other
 * state, and the device family enum is passed to the provider as its ordinal.
 */
package com.solrerio.blesdk.obfuscated;

import android.text.TextUtils;

import com.solrerio.wearables.fsl.contact.Contact;
import com.solrerio.wearables.fsl.contact.ContactGroup;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;

import java.util.ArrayList;
import java.util.List;

/**
 *         Finds contacts and contact groups by name or phone number.
 */
public class ContactMatcher {

    private static ContactMatcher sInstance;

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static ContactMatcher getInstance() {
        if (sInstance == null) {
            sInstance = new ContactMatcher();
        }
        return sInstance;
    }

    private ContactMatcher() {
    }

    /**
     * Walks groups and their contacts in provider order. It returns the first contact whose first
     * name equals the handle (TextUtils.equals, so two nulls also match) or whose phone numbers
     * contain it. It returns null when nothing matches or the provider gives no group list.
     */
    public Contact findContact(String handle, int deviceFamily) {
        List<ContactGroup> contactGroupList = ProviderManager.Companion.getInstance().getContactProvider().getAllContactGroups(deviceFamily);
        if (contactGroupList != null) {
            for (ContactGroup contactGroup : contactGroupList) {
                for (Contact contact : contactGroup.getContacts()) {
                    if (TextUtils.equals(handle, contact.getFirstName()) ||
                            contact.containsPhoneNumber(handle) ) {
                        return contact;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns an empty list when an argument is null or no group matches.
     */
    public List<ContactGroup> findContactGroupsForSms(String contactDisplayName, MFDeviceFamily deviceFamilyType) {
        List<ContactGroup> groups = new ArrayList<>();
        if (contactDisplayName != null && deviceFamilyType != null) {
            List<ContactGroup> list = ProviderManager.Companion.getInstance().getContactProvider().getContactGroupsMatchingSms(contactDisplayName, deviceFamilyType.ordinal());
            groups = (list != null) ? list : new ArrayList<>();
        }
        return groups;
    }

    /**
     * Returns an empty list when an argument is null or no group matches.
     */
    public List<ContactGroup> findContactGroupsForIncomingCall(String phoneNumber, MFDeviceFamily deviceFamilyType) {
        List<ContactGroup> groups = new ArrayList<>();
        if (phoneNumber != null && deviceFamilyType != null) {
            List<ContactGroup> list = ProviderManager.Companion.getInstance().getContactProvider()
                    .getContactGroupsMatchingIncomingCall(phoneNumber, deviceFamilyType.ordinal());
            groups = (list != null) ? list : new ArrayList<>();
        }
        return groups;
    }

}
