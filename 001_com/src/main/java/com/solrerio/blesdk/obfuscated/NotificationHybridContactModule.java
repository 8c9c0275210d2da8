/*
 * Holds the view, hand group, preselected contacts and LoaderManager used to build the contact
 * presenter. Its getters feed the provider factories.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;
import androidx.loader.app.LoaderManager;

import com.portfolio.platform.uirenew.home.alerts.diana.details.domain.model.ContactWrapper;

import java.util.ArrayList;

public final class NotificationHybridContactModule {
    private final ArrayList<ContactWrapper> contacts;
    private final int handGroup;
    private final LoaderManager loaderManager;
    private final NotificationHybridContactContract.View2 view;

    /**
     * The view and loader manager are null-checked here, but the contact list may be null.
     */
    public NotificationHybridContactModule(NotificationHybridContactContract.View2 mView, int i, ArrayList<ContactWrapper> arrayList, LoaderManager mLoaderManager) {
        Intrinsics.checkNotNullParameter(mView, "mView");
        Intrinsics.checkNotNullParameter(mLoaderManager, "mLoaderManager");
        this.view = mView;
        this.handGroup = i;
        this.contacts = arrayList;
        this.loaderManager = mLoaderManager;
    }

    public final LoaderManager getLoaderManager() {
        return this.loaderManager;
    }

    public final int getHandGroup() {
        return this.handGroup;
    }

    public final NotificationHybridContactContract.View2 getView() {
        return this.view;
    }

    /**
     * A null contact list becomes a new empty list on each call, so providers never receive null
     * from this getter.
     */
    public final ArrayList<ContactWrapper> getContacts() {
        ArrayList<ContactWrapper> arrayList = this.contacts;
        return arrayList != null ? arrayList : new ArrayList<>();
    }
}
