/*
 * Applies a batch of contact changes for the Diana device family. Removed contacts are deleted
 * together with their groups and favourite numbers. Added contacts are then written as new
 * one-contact groups, with phone numbers read from the system contacts store. run drives both
 * steps in that order and reports through the ScheduledUseCase callback; each step builds local
 * lists and hands them to the NotificationsRepository in batches at its end, while lookups for
 * removal and deletion of replaced groups go through the ContactProvider from ProviderManager.
 */
package com.solrerio.blesdk.obfuscated;

import com.google.common.base.Preconditions;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.solrerio.wearables.fsl.contact.Contact;
import com.solrerio.wearables.fsl.contact.ContactGroup;
import com.solrerio.wearables.fsl.contact.ContactProvider;
import com.solrerio.wearables.fsl.contact.PhoneNumber;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.log.ILocalFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.model.PhoneFavoritesContact;
import com.portfolio.platform.data.source.NotificationsRepository;
import com.portfolio.platform.uirenew.home.alerts.diana.details.domain.model.ContactWrapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SaveContactGroupsUseCase extends ScheduledUseCase {
    /**
     * Simple class name, set in the static block and used both as the log tag and inside error
     * text.
     */
    private static final String TAG;
    public static final Companion Companion = new Companion(null);
    /**
     * Checked non-null in the constructor; it receives every batch save and removal made by this
     * use case.
     */
    private final NotificationsRepository notificationsRepository;

    /**
     * Holds two independent lists. Either may be empty, which makes its step do nothing, but
     * neither may be null, because both steps call isEmpty on them.
     */
    public static final class RequestValues implements ScheduledUseCase.RequestValues {
        private final List<ContactWrapper> removedContacts;
        private final List<ContactWrapper> addedContacts;

        public RequestValues(List<ContactWrapper> contactWrapperListRemoved, List<ContactWrapper> contactWrapperListAdded) {
            this.removedContacts = contactWrapperListRemoved;
            this.addedContacts = contactWrapperListAdded;
        }

        public final List<ContactWrapper> getAddedContacts() {
            return this.addedContacts;
        }

        public final List<ContactWrapper> getRemovedContacts() {
            return this.removedContacts;
        }
    }

    /**
     * Carries only the success flag; run only ever builds it with true.
     */
    public static final class ResponseValue implements ScheduledUseCase.ResponseValue {
        private final boolean success;

        public ResponseValue(boolean success) {
            this.success = success;
        }
    }

    static {
        TAG = SaveContactGroupsUseCase.class.getSimpleName();
    }

    public SaveContactGroupsUseCase(NotificationsRepository notificationsRepository) {
        // Guava's checkNotNull throws NullPointerException with this message when the repository
        // is null; the empty array means the message has no placeholders to fill.
        Object checked = Preconditions.checkNotNull(notificationsRepository, "notificationsRepository cannot be null!", new Object[0]);
        this.notificationsRepository = (NotificationsRepository) checked;
    }

    /**
     * Deletes each favourite entry with its own repository call; an empty list makes no calls.
     */
    private final void removeFavoritesContacts(List<? extends PhoneFavoritesContact> list) {
        for (PhoneFavoritesContact removePhoneFavoritesContact : list) {
            this.notificationsRepository.removePhoneFavoritesContact(removePhoneFavoritesContact);
        }
    }

    /**
     * For each wrapper, reuses a stored contact with the same contact id if one exists, puts the
     * contact into a fresh group, copies the call and SMS flags, turns email off and collects its
     * phone numbers. Groups, contacts, numbers and favourites are saved only after every wrapper
     * is processed, so an exception midway saves none of them, while ContactProvider group
     * removals already made stay.
     */
    private final void saveContacts(List<ContactWrapper> list) {
        Uri uri;
        if (!list.isEmpty()) {
            // Read once per call. Groups matched below are removed from this list, so a later
            // wrapper cannot match the same group again.
            List allContactGroups = this.notificationsRepository.getAllContactGroups(MFDeviceFamily.DEVICE_FAMILY_DIANA.getValue());
            ArrayList contacts = new ArrayList();
            ArrayList contactGroups = new ArrayList();
            ArrayList phoneNumbers = new ArrayList();
            ArrayList favoritesContacts = new ArrayList();
            // Used here only to delete the old group of a matched contact.
            ContactProvider contactProvider = ProviderManager.Companion.getInstance().getContactProvider();
            for (ContactWrapper contactWrapper : list) {
                // A null group list skips the search, and every wrapper keeps its own contact.
                if (allContactGroups != null) {
                    // Reuse a stored contact with the same id and drop its old group
                    boolean found = false;
                    Iterator it = allContactGroups.iterator();
                    while (it.hasNext()) {
                        ContactGroup contactGroup = (ContactGroup) it.next();
                        Iterator contactIterator = contactGroup.getContacts().iterator();
                        while (true) {
                            if (!contactIterator.hasNext()) {
                                break;
                            }
                            Contact contact = (Contact) contactIterator.next();
                            // Matches on contact id only, skipping null contacts on either side.
                            // Example: wrapper id 42 matching stored contact 42 in group G makes
                            // the stored object, with its db row id, the one saved below, and G is
                            // deleted.
                            if (contactWrapper.getContact() != null && contact != null && contact.getContactId() == contactWrapper.getContact().getContactId()) {
                                // A null call or SMS flag on the wrapper's contact makes
                                // Intrinsics.throwNpe throw a NullPointerException, which ends the
                                // whole call before any batch is saved.
                                Boolean isUseCall = contactWrapper.getContact().isUseCall();
                                if (isUseCall != null) {
                                    contact.setUseCall(isUseCall.booleanValue());
                                    Boolean isUseSms = contactWrapper.getContact().isUseSms();
                                    if (isUseSms != null) {
                                        contact.setUseSms(isUseSms.booleanValue());
                                        // Only the first name is copied from the wrapper; other
                                        // fields of the stored contact, such as its db row id, are
                                        // kept.
                                        contact.setFirstName(contactWrapper.getContact().getFirstName());
                                        ILocalFLogger local = FLogger.INSTANCE.getLocal();
                                        String str = TAG;
                                        StringBuilder sb = new StringBuilder();
                                        sb.append("Contact Id = ");
                                        Contact contact2 = contactWrapper.getContact();
                                        sb.append(contact2 != null ? Integer.valueOf(contact2.getContactId()) : null);
                                        sb.append(", ");
                                        sb.append("Contact name = ");
                                        Contact contact3 = contactWrapper.getContact();
                                        sb.append(contact3 != null ? contact3.getFirstName() : null);
                                        sb.append(',');
                                        sb.append("Contact db row = ");
                                        Contact contact4 = contactWrapper.getContact();
                                        sb.append(contact4 != null ? Integer.valueOf(contact4.getDbRowId()) : null);
                                        sb.append(", ");
                                        sb.append("Contact phone = ");
                                        sb.append(contactWrapper.getPhoneNumber());
                                        local.d(str, sb.toString());
                                        // From here on the wrapper holds the stored contact, so
                                        // the new group and flags below are applied to it.
                                        contactWrapper.setContact(contact);
                                        contactProvider.removeContactGroup(contactGroup);
                                        // The removal is followed at once by breaking out of both
                                        // loops, so neither iterator is advanced over the changed
                                        // list.
                                        allContactGroups.remove(contactGroup);
                                        found = true;
                                        break;
                                    } else {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                            }
                        }
                        // Stops at the first matching group; later groups holding the same id are
                        // left untouched.
                        if (found) {
                            break;
                        }
                    }
                }
                // One new group per wrapper, with the wrapper's current hand group as its hour.
                // Since a null contact throws below, saved groups and contacts come out one to
                // one.
                ContactGroup newContactGroup = new ContactGroup();
                newContactGroup.setDeviceFamily(MFDeviceFamily.DEVICE_FAMILY_DIANA.getValue());
                newContactGroup.setHour(contactWrapper.getCurrentHandGroup());
                contactGroups.add(newContactGroup);
                Contact contactToSave = contactWrapper.getContact();
                if (contactToSave != null) {
                    contactToSave.setContactGroup(newContactGroup);
                }
                if (contactToSave != null) {
                    // Read again from the wrapper, which after a match is the stored contact whose
                    // flags were already set from the same values.
                    Boolean isUseCall = contactWrapper.getContact().isUseCall();
                    if (isUseCall != null) {
                        contactToSave.setUseCall(isUseCall.booleanValue());
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                }
                if (contactToSave != null) {
                    Boolean isUseSms = contactWrapper.getContact().isUseSms();
                    if (isUseSms != null) {
                        contactToSave.setUseSms(isUseSms.booleanValue());
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                }
                if (contactToSave != null) {
                    // Email is always off for contacts saved here, whatever the wrapper held.
                    contactToSave.setUseEmail(false);
                }
                if (contactToSave != null) {
                    contacts.add(contactToSave);
                    ContentResolver contentResolver = PortfolioApp.Companion.getInstance().getContentResolver();
                    // Wrappers without a phone number skip the query, so they are saved with no
                    // numbers and add no favourites.
                    if (contactWrapper.getHasPhoneNumber()) {
                        uri = Phone.CONTENT_URI;
                        StringBuilder selection = new StringBuilder();
                        selection.append("contact_id=");
                        selection.append(contactToSave.getContactId());
                        // Queries the system phone table for column data1, the number column,
                        // filtered by contact id; for example, id 42 gives the selection
                        // contact_id=42. A null cursor adds no numbers for this contact.
                        Cursor query = contentResolver.query(uri, new String[]{"data1"}, selection.toString(), null, null);
                        if (query != null) {
                            try {
                                while (query.moveToNext()) {
                                    PhoneNumber phoneNumber = new PhoneNumber();
                                    phoneNumber.setNumber(query.getString(query.getColumnIndex("data1")));
                                    phoneNumber.setContact(contactToSave);
                                    // A number already collected, as judged by
                                    // SystemUtils2.containsPhoneNumber, is not added twice.
                                    if (!SystemUtils2.containsPhoneNumber((List) phoneNumbers, phoneNumber)) {
                                        phoneNumbers.add(phoneNumber);
                                    }
                                    // Favourite entries are built from every returned row, without
                                    // the duplicate check used for numbers.
                                    if (contactWrapper.isFavorites()) {
                                        favoritesContacts.add(new PhoneFavoritesContact(phoneNumber.getNumber()));
                                    }
                                }
                            } catch (Exception e) {
                                // A failure while reading rows is logged, and processing moves on
                                // to the next wrapper, keeping the numbers read so far.
                                ILocalFLogger local = FLogger.INSTANCE.getLocal();
                                String str = TAG;
                                StringBuilder message = new StringBuilder();
                                message.append("Error Inside ");
                                message.append(TAG);
                                message.append(".saveContactToFSL - ex=");
                                message.append(e);
                                local.e(str, message.toString());
                            } finally {
                                // Closes the cursor whether reading finished or failed.
                                query.close();
                            }
                        }
                    }
                } else {
                    // A wrapper with no contact throws NullPointerException after its group was
                    // already added to the local list, so nothing is saved.
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
            // Saved in this order: groups, contacts, numbers, then favourites one at a time.
            this.notificationsRepository.saveContactGroupList(contactGroups);
            this.notificationsRepository.saveListContact(contacts);
            this.notificationsRepository.saveListPhoneNumber(phoneNumbers);
            saveFavoritesContacts(favoritesContacts);
        }
    }

    /**
     * One repository call per favourite; duplicates are passed through as given.
     */
    private final void saveFavoritesContacts(List<? extends PhoneFavoritesContact> list) {
        for (PhoneFavoritesContact savePhoneFavoritesContact : list) {
            this.notificationsRepository.savePhoneFavoritesContact(savePhoneFavoritesContact);
        }
    }

    /**
     * For each wrapper, collects its contact, finds every Diana group holding a contact with the
     * same id, copies the stored db row id onto the wrapper's contact, and gathers a favourite
     * entry for each of its numbers. Contacts, then groups, then favourites are removed after the
     * loop; an empty list does nothing, and a wrapper with no contact throws NullPointerException
     * before any removal.
     */
    private final void removeListContact(List<ContactWrapper> list) {
        if (!list.isEmpty()) {
            ContactProvider contactProvider = ProviderManager.Companion.getInstance().getContactProvider();
            ArrayList contactGroups = new ArrayList();
            ArrayList contacts = new ArrayList();
            ArrayList favoritesContacts = new ArrayList();
            for (ContactWrapper contact : list) {
                Contact removedContact = contact.getContact();
                if (removedContact != null) {
                    contacts.add(removedContact);
                    ILocalFLogger local = FLogger.INSTANCE.getLocal();
                    String str = TAG;
                    StringBuilder sb = new StringBuilder();
                    sb.append("Removed contact = ");
                    sb.append(removedContact.getFirstName());
                    sb.append(" row id = ");
                    sb.append(removedContact.getDbRowId());
                    local.d(str, sb.toString());
                    // The group list is fetched again for every removed contact, from
                    // ContactProvider rather than from the repository.
                    Iterator it = contactProvider.getAllContactGroups(MFDeviceFamily.DEVICE_FAMILY_DIANA.getValue()).iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        ContactGroup contactGroup = (ContactGroup) it.next();
                        Iterator contactIterator = contactGroup.getContacts().iterator();
                        while (true) {
                            if (!contactIterator.hasNext()) {
                                break;
                            }
                            Contact storedContact = (Contact) contactIterator.next();
                            // Example: removing contact 7 stored in group G with db row 15 sets
                            // the wrapper's contact row id to 15 and queues G. If several groups
                            // hold id 7, each one is queued, and the last one's row id is kept.
                            if (removedContact.getContactId() == storedContact.getContactId()) {
                                removedContact.setDbRowId(storedContact.getDbRowId());
                                contactGroups.add(contactGroup);
                                break;
                            }
                        }
                    }
                    // Favourites come from the numbers already on the contact object, not from a
                    // new system query.
                    for (PhoneNumber phoneNumber : removedContact.getPhoneNumbers()) {
                        favoritesContacts.add(new PhoneFavoritesContact(phoneNumber.getNumber()));
                    }
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
            // Contacts are removed before their groups, using the row ids copied above.
            this.notificationsRepository.removeListContact(contacts);
            this.notificationsRepository.removeContactGroupList(contactGroups);
            removeFavoritesContacts(favoritesContacts);
        }
    }

    /**
     * Removal runs before saving; an exception in either step propagates out of run, so the
     * callback below is not reached.
     */
    protected void run(RequestValues requestValues) {
        removeListContact(requestValues.getRemovedContacts());
        saveContacts(requestValues.getAddedContacts());
        FLogger.INSTANCE.getLocal().d(TAG, "Inside .SaveContactGroupsNotification done");
        // The only response sent from this class, carrying true.
        getCallback().onSuccess(new ResponseValue(true));
    }

    @Override
    public void execute(ScheduledUseCase.RequestValues requestValues) {
        // Unchecked cast, so request values of any other type throw ClassCastException.
        run((RequestValues) requestValues);
    }

    /**
     * Holds no state; the DefaultConstructorMarker overload only forwards to the private constructor.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
