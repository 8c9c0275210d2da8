/*
 * Declares the two sides of a contact-group screen. The abstract Presenter, a CoroutineService,
 * reacts to loading, adding and removing groups. The View, a PermissionView bound to that
 * Presenter, renders the group list, loading, empty, error and message states, dialogs and an hour
 * range. NotificationCallsAndMessagesPresenter is built with a View of this type.
 */
package com.solrerio.blesdk.obfuscated;

import com.solrerio.wearables.fsl.contact.ContactGroup;

import java.util.List;

public final class ContactGroupContract {

    public abstract static class Presenter extends CoroutineService {
        public abstract void loadContactGroups();

        public abstract void onAddGroupClicked();

        public abstract void removeContactGroup(ContactGroup contactGroup);
    }

    public interface View extends PermissionView<Presenter> {
        void addContactGroup(ContactGroup contactGroup);

        void close();

        List<ContactGroup> getContactGroups();

        int getMaxHour();

        int getMinHour();

        void hideLoading();

        void setContactGroups(List<ContactGroup> list);

        void setHourRange(int i, int i2);

        void showAddGroupScreen();

        void showDeleteDialog();

        void showEmptyView();

        void showError(String str);

        void showLoading();

        void showMessage(String str);
    }
}
