/*
 * Updates a stored contact's first name, thumbnail URI and phone numbers in the notifications
 * repository. updateContact() gathers the contacts of every contact group for the SAM and DIANA
 * device families and matches them by numeric id. For each match it saves the contact, replaces
 * its phone numbers, and then notifies the optional listener. The listener is the only state
 * shared across calls, so setListener() must come before an update for that update to be reported.
 */
package com.solrerio.blesdk.obfuscated;

import com.google.common.base.Preconditions;

import com.solrerio.wearables.fsl.contact.Contact;
import com.solrerio.wearables.fsl.contact.ContactGroup;
import com.solrerio.wearables.fsl.contact.PhoneNumber;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.portfolio.platform.data.source.NotificationsRepository;

import java.util.ArrayList;
import java.util.List;

public class ContactUpdater {

    private static final String TAG = "epf";
    private final NotificationsRepository mRepository;
    private ContactUpdateListener listener;

    /**
     * Package-private, so instances come from ContactUpdaterFactory in this package. A null
     * repository throws NullPointerException through Preconditions.
     */
    ContactUpdater(NotificationsRepository notificationsRepository) {
        mRepository = Preconditions.checkNotNull(notificationsRepository);
    }

    /**
     * Replaces rather than merges: every number stored under the contact's group row id is removed
     * first. A null list therefore leaves the group with no numbers, and the listener is still
     * called.
     */
    private void savePhoneNumbers(Contact contact, NotificationsRepository repository, List<String> phoneNumbers) {
        repository.removePhoneNumberByContactGroupId(contact.getContactGroup().getDbRowId());
        if (phoneNumbers != null) {
            for (String phoneNumber : phoneNumbers) {
                PhoneNumber phoneNumberObj = new PhoneNumber();
                phoneNumberObj.setNumber(phoneNumber);
                phoneNumberObj.setContact(contact);
                repository.savePhoneNumber(phoneNumberObj);
            }
        }
        if (listener != null) {
            listener.onContactsUpdated();
        }
    }

    private void saveContactWithPhoneNumbers(NotificationsRepository repository, Contact contact, List<String> phoneNumbers) {
        repository.saveContact(contact);
        savePhoneNumbers(contact, repository, phoneNumbers);
    }

    /**
     * Collects SAM contacts first, then DIANA contacts. A null group list for either family is
     * skipped instead of failing.
     */
    private List<Contact> getAllContacts() {
        List<ContactGroup> contactGroupsSam = mRepository.getAllContactGroups(MFDeviceFamily.DEVICE_FAMILY_SAM.getValue());
        List<ContactGroup> contactGroupsDiana = mRepository.getAllContactGroups(MFDeviceFamily.DEVICE_FAMILY_DIANA.getValue());
        List<Contact> allContacts = new ArrayList<>();
        if (contactGroupsSam != null) {
            for (ContactGroup group : contactGroupsSam) {
                allContacts.addAll(group.getContacts());
            }
        }
        if (contactGroupsDiana != null) {
            for (ContactGroup group : contactGroupsDiana) {
                allContacts.addAll(group.getContacts());
            }
        }
        return allContacts;
    }

    public void setListener(ContactUpdateListener listener) {
        this.listener = listener;
    }

    /**
     * id is parsed inside the loop, so a non-numeric id throws NumberFormatException only when at
     * least one contact exists. Every contact whose id matches is updated and triggers its own
     * listener call. With no match, nothing is saved and the listener is not called.
     */
    public void updateContact(String id, String firstName, List<String> phoneNumbers, String uri) {
        FLogger.INSTANCE.getLocal().d(TAG, "start update contact");
        List<Contact> allContacts = getAllContacts();
        for (Contact contact : allContacts) {
            if (contact.getContactId() == Integer.parseInt(id)) {
                contact.setFirstName(firstName);
                contact.setPhotoThumbUri(uri);
                saveContactWithPhoneNumbers(mRepository, contact, phoneNumbers);
            }
        }
    }

    public interface ContactUpdateListener {

        void onContactsUpdated();
    }

}
