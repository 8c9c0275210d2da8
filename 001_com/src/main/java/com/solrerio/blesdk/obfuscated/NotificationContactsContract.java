/*
 * Pairs an abstract Presenter for the contact-picker screen, a CoroutineService, with the view
 * contract that NotificationContactsFragment implements. The fragment forwards contact selection
 * changes and done or back presses to the presenter. The presenter drives the view through
 * showContacts, updateCursor, setDoneButtonEnabled, showEmptyView and close.
 */
package com.solrerio.blesdk.obfuscated;

import android.database.Cursor;
import android.widget.FilterQueryProvider;

import com.portfolio.platform.uirenew.home.alerts.diana.details.domain.model.ContactWrapper;

import java.util.List;

public interface NotificationContactsContract {

    public abstract class Presenter extends CoroutineService {
        public abstract void onContactClicked();

        public abstract void onDoneClicked();
    }

    public interface NotificationSettingsViewContract extends BaseView<Presenter> {
        void close();

        void setDoneButtonEnabled(boolean z);

        /**
         * The list is shown together with the FilterQueryProvider that search filtering uses.
         */
        void showContacts(List<ContactWrapper> list, FilterQueryProvider filterQueryProvider);

        void showEmptyView();

        void updateCursor(Cursor cursor);
    }
}
