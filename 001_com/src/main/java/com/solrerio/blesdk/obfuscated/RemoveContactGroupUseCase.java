/*
 * Deletes a contact group through NotificationsRepository and reports the result to the scheduled
 * use case callback. execute casts the request to this class's RequestValues and calls run. run
 * removes the group's first contact, the group itself, and the phone favorites built from that
 * contact's numbers, then sends ResponseValue(true) to onSuccess. run has no failure path of its
 * own: onSuccess is reached only after every removal call has returned.
 */
package com.solrerio.blesdk.obfuscated;

import com.google.common.base.Preconditions;
import kotlin.jvm.internal.DefaultConstructorMarker;

import com.solrerio.wearables.fsl.contact.Contact;
import com.solrerio.wearables.fsl.contact.ContactGroup;
import com.solrerio.wearables.fsl.contact.PhoneNumber;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.portfolio.platform.data.model.PhoneFavoritesContact;
import com.portfolio.platform.data.source.NotificationsRepository;

import java.util.ArrayList;
import java.util.List;

public final class RemoveContactGroupUseCase extends ScheduledUseCase {
    public static final Companion Companion = new Companion(null);
    private static final String TAG;
    private final NotificationsRepository notificationsRepository;

    public static final class RequestValues implements ScheduledUseCase.RequestValues {
        private final ContactGroup contactGroup;

        public RequestValues(ContactGroup contactGroup2) {
            this.contactGroup = contactGroup2;
        }

        public final ContactGroup getContactGroup() {
            return this.contactGroup;
        }
    }

    public static final class ResponseValue implements ScheduledUseCase.UseCaseOutput {
        private final boolean success;

        public ResponseValue(boolean z) {
            this.success = z;
        }
    }

    static {
        TAG = RemoveContactGroupUseCase.class.getSimpleName();
    }

    public RemoveContactGroupUseCase(NotificationsRepository notificationsRepository2) {
        // Guava's checkNotNull throws NullPointerException with this message when the argument is
        // null, so a constructed use case always holds a repository.
        Object checkNotNull = Preconditions.checkNotNull(notificationsRepository2, "notificationsRepository cannot be null!", new Object[0]);
        this.notificationsRepository = (NotificationsRepository) checkNotNull;
    }

    /**
     * One repository call per favorite; an empty list makes no calls.
     */
    private final void removeFavoritesContacts(List<? extends PhoneFavoritesContact> list) {
        for (PhoneFavoritesContact contact : list) {
            this.notificationsRepository.removePhoneFavoritesContact(contact);
        }
    }

    // Removes the group's first contact, the group itself and the favorites built from that contact's numbers
    private final void removeContactGroupAndContacts(ContactGroup contactGroup) {
        // Only index 0 is read, so the group must hold at least one contact, and an empty list
        // throws IndexOutOfBoundsException. Any further contacts in the group are not passed to
        // removeContact.
        Contact contact = (Contact) contactGroup.getContacts().get(0);
        FLogger.INSTANCE.getLocal().d(TAG, "Removed contact = " + contact.getFirstName() + " row id = " + contact.getDbRowId());
        // The favorites are built from the contact's numbers before any removal. For example, a
        // contact with two phone numbers yields two PhoneFavoritesContact entries, removed after
        // the contact and the group.
        ArrayList arrayList = new ArrayList();
        for (PhoneNumber phoneNumber : contact.getPhoneNumbers()) {
            arrayList.add(new PhoneFavoritesContact(phoneNumber.getNumber()));
        }
        this.notificationsRepository.removeContact(contact);
        this.notificationsRepository.removeContactGroup(contactGroup);
        removeFavoritesContacts(arrayList);
    }

    protected void run(RequestValues requestValues) {
        removeContactGroupAndContacts(requestValues.getContactGroup());
        FLogger.INSTANCE.getLocal().d(TAG, "Inside .RemoveContactGroup done");
        // success is always true here.
        getCallback().onSuccess(new ResponseValue(true));
    }

    @Override
    public void execute(ScheduledUseCase.RequestValues requestValues) {
        // A request of any other RequestValues type throws ClassCastException.
        run((RequestValues) requestValues);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
