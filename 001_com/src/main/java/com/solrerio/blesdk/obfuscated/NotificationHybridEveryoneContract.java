/*
 * Pairs the screen's view callbacks with its presenter's actions. The presenter handles back,
 * toggle, permission and reassign-confirm events. The view receives contact state, reassign
 * prompts and the final selection in return.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.uirenew.home.alerts.diana.details.domain.model.ContactWrapper;

import java.util.ArrayList;
import java.util.List;

public final class NotificationHybridEveryoneContract {

    public interface View2 extends BaseView<Presenter> {

        void showReassignDialog(ContactWrapper contactWrapper);

        /**
         * handGroup is the group being edited, and each wrapper's own current hand group is
         * compared with it.
         */
        void updateContactsState(List<ContactWrapper> contactWrappers, int handGroup);

        void returnSelectedContacts(ArrayList<ContactWrapper> contactWrappersSelected);
    }

    public static abstract class Presenter extends CoroutineService {

        public abstract int getRequestCode();

        public abstract void onBackPressed();

        public abstract void onConfirmReassign(ContactWrapper contactWrapper);

        public abstract void onFirstGroupToggled();

        public abstract void onPermissionGranted();

        public abstract void onSecondGroupToggled();
    }
}
