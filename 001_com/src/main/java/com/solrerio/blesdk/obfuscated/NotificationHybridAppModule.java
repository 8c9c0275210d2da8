/*
 * Holds the view, hand group and preselected app list used to build the hybrid app presenter. The
 * provider factories read these values through its getters.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;

public final class NotificationHybridAppModule {
    private final int handGroup;
    private final AppNotificationContract.View view;
    private final ArrayList<String> selectedApps;

    public NotificationHybridAppModule(AppNotificationContract.View mView, int i, ArrayList<String> selectedApps) {
        Intrinsics.checkNotNullParameter(mView, "mView");
        this.view = mView;
        this.handGroup = i;
        this.selectedApps = selectedApps;
    }

    public final AppNotificationContract.View getView() {
        return this.view;
    }

    public final int getHandGroup() {
        return this.handGroup;
    }

    /**
     * A null list yields a new empty list on each call, so the factory's non-null check always
     * passes.
     */
    public final ArrayList<String> getSelectedApps() {
        ArrayList<String> arrayList = this.selectedApps;
        if (arrayList == null) {
            return new ArrayList<>();
        }
        return arrayList;
    }
}
