/*
 * Holds the view, the hand group being edited and the starting contact list, so injection
 * factories such as ContactWrapperListFactory can read them.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;
import com.portfolio.platform.uirenew.home.alerts.diana.details.domain.model.ContactWrapper;

import java.util.ArrayList;

public final class NotificationHybridEveryoneModule {
    private final int handGroup;
    private final ArrayList<ContactWrapper> mContactWrappers;
    private final NotificationHybridEveryoneContract.View2 mView;

    /**
     * The view must not be null; the contact list may be null.
     */
    public NotificationHybridEveryoneModule(NotificationHybridEveryoneContract.View2 view, int handGroup, ArrayList<ContactWrapper> contactWrappers) {
        Intrinsics.checkParameterIsNotNull(view, "mView");
        this.mView = view;
        this.handGroup = handGroup;
        this.mContactWrappers = contactWrappers;
    }

    public final int getHandGroup() {
        return this.handGroup;
    }

    /**
     * When the stored list is null, each call returns a new empty list, so changes made to that
     * result are lost on the next call.
     */
    public final ArrayList<ContactWrapper> getMContactWrappers() {
        ArrayList<ContactWrapper> contactWrappers = this.mContactWrappers;
        return contactWrappers != null ? contactWrappers : new ArrayList<>();
    }

    public final NotificationHybridEveryoneContract.View2 getMView() {
        return this.mView;
    }
}
