/*
 * Defines the view and presenter pair for a screen listing the contacts and apps assigned to a
 * position, plus its calls/messages setting. The view receives progress and empty-state toggles,
 * app and contact lists tagged with a position, and a list to diff. The presenter loads, refreshes
 * and saves settings, and is torn down through onDestroy.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.uirenew.home.alerts.diana.details.domain.model.ContactWrapper;

import java.util.ArrayList;
import java.util.List;

public final class NotificationContactsAndAppsAssignedContract {

    public interface View extends BaseView<Presenter> {
        void close();

        void hideEmpty();

        void hideProgress();

        void setAllowCalls(boolean allowCalls);

        void setPosition(int position);

        void showAppList(int position, ArrayList<String> arrayList);

        void showContacts(int position, ArrayList<ContactWrapper> arrayList);

        void showContactsForPhone(int position, ArrayList<ContactWrapper> arrayList);

        void showDiff(List<Object> list);

        void showProgress();
    }

    public static abstract class Presenter extends CoroutineService {
        /**
         * Active flag kept in the base class. Only subclasses can change it, through setActive,
         * while any caller can read it with isActive. It starts false.
         */
        private boolean mIsActive;

        public final boolean isActive() {
            return this.mIsActive;
        }

        protected final void setActive(boolean active) {
            this.mIsActive = active;
        }

        public abstract void loadData();

        public abstract void onDestroy();

        public abstract void refresh();

        public abstract void saveSettings(int position, boolean callsAllowed, boolean messagesAllowed);

        public abstract void showAllowedContacts(ArrayList<ContactWrapper> arrayList);

        public abstract void showApps(ArrayList<String> arrayList);

        public abstract void showBlockedContacts(ArrayList<ContactWrapper> arrayList);

        public abstract void showEmpty();

        public abstract void showLoading();
    }
}
