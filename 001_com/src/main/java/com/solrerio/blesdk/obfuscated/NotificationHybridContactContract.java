/*
 * Pairs the contact-picking presenter with its view for the hybrid notification screen. The
 * presenter handles done clicks, hand group queries and contact selection. View2 receives contacts
 * with a filter query provider, cursors, loading state and the final selection.
 */
package com.solrerio.blesdk.obfuscated;

import android.database.Cursor;
import android.widget.FilterQueryProvider;

import com.portfolio.platform.uirenew.home.alerts.diana.details.domain.model.ContactWrapper;

import java.util.ArrayList;
import java.util.List;

public final class NotificationHybridContactContract {

    public static abstract class Presenter extends CoroutineService {
        public abstract void onDoneClicked();

        public abstract int getHandGroup();

        public abstract void selectContact(ContactWrapper contactWrapper);
    }

    public interface View2 extends BaseView<Presenter> {
        void showContacts(List<ContactWrapper> list, FilterQueryProvider filterQueryProvider, int i);

        void showLoading();

        void hideLoading();

        void showCursor(Cursor cursor);

        void showSelectedContacts(ArrayList<ContactWrapper> arrayList);
    }
}
