package com.solrerio.wearables.fsl.contact;

import com.solrerio.wearables.fsl.BaseProvider;

import java.util.List;

/**
 * The stored contact groups, by device family (the family's ordinal value).
 */
public interface ContactProvider extends BaseProvider {
    List<ContactGroup> getAllContactGroups();

    List<ContactGroup> getAllContactGroups(int deviceFamily);

    /**
     * Groups of the family holding a contact with this name whose messages are shown.
     */
    List<ContactGroup> getContactGroupsMatchingSms(String displayName, int deviceFamily);

    /**
     * Groups of the family holding a contact with this number whose calls are shown.
     */
    List<ContactGroup> getContactGroupsMatchingIncomingCall(String phoneNumber, int deviceFamily);

    void saveContactGroup(ContactGroup contactGroup);

    void saveContact(Contact contact);

    void savePhoneNumber(PhoneNumber phoneNumber);

    void removeContactGroup(ContactGroup contactGroup);

    void removeContact(Contact contact);

    void removePhoneNumberByContactGroupId(int contactGroupId);
}
