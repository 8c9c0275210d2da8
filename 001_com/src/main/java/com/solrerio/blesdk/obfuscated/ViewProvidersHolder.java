/*
 * Holds seven screen views, each handed in once at construction and read back through its own
 * getter by a matching view factory, such as DashboardViewFactory or UpdateFirmwareViewFactory.
 * The constructor rejects any null argument with Intrinsics.checkParameterIsNotNull before storing
 * anything. Because the fields are final, every getter returns the same non-null object for the
 * holder's lifetime.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class ViewProvidersHolder {
    /**
     * One field per view type. All seven must be supplied, even when a graph reads only some of
     * them.
     */
    private final HomeDashboardContract.View2 dashboardView;
    private final CustomizeContract.View2 dianaCustomizeView;
    private final PresetEditContract.View2 hybridCustomizeView;
    private final ActivityBestContract.ActivityBestView profileView;
    private final AlarmsContract.AlarmsView alertsView;
    private final HomeAlertsHybridContract.View alertsHybridView;
    private final UpdateFirmwareContract.View updateFirmwareView;

    public ViewProvidersHolder(HomeDashboardContract.View2 mDashboardView,
                               CustomizeContract.View2 mDianaCustomizeView,
                               PresetEditContract.View2 mHybridCustomizeView,
                               ActivityBestContract.ActivityBestView mProfileView,
                               AlarmsContract.AlarmsView mAlertsView,
                               HomeAlertsHybridContract.View mAlertsHybridView,
                               UpdateFirmwareContract.View mUpdateFirmwareView) {
        // All seven checks run before any field is set. A null argument throws with its parameter
        // name, for example mProfileView, and no holder is returned.
        Intrinsics.checkParameterIsNotNull(mDashboardView, "mDashboardView");
        Intrinsics.checkParameterIsNotNull(mDianaCustomizeView, "mDianaCustomizeView");
        Intrinsics.checkParameterIsNotNull(mHybridCustomizeView, "mHybridCustomizeView");
        Intrinsics.checkParameterIsNotNull(mProfileView, "mProfileView");
        Intrinsics.checkParameterIsNotNull(mAlertsView, "mAlertsView");
        Intrinsics.checkParameterIsNotNull(mAlertsHybridView, "mAlertsHybridView");
        Intrinsics.checkParameterIsNotNull(mUpdateFirmwareView, "mUpdateFirmwareView");
        dashboardView = mDashboardView;
        dianaCustomizeView = mDianaCustomizeView;
        hybridCustomizeView = mHybridCustomizeView;
        profileView = mProfileView;
        alertsView = mAlertsView;
        alertsHybridView = mAlertsHybridView;
        updateFirmwareView = mUpdateFirmwareView;
    }

    /**
     * Read by DashboardViewFactory.provideNonNullDashboardView. That method's null check cannot
     * fail here, since the constructor refused null.
     */
    public final HomeDashboardContract.View2 getDashboardView() {
        return dashboardView;
    }

    public final CustomizeContract.View2 getDianaCustomizeView() {
        return dianaCustomizeView;
    }

    public final PresetEditContract.View2 getHybridCustomizeView() {
        return hybridCustomizeView;
    }

    public final ActivityBestContract.ActivityBestView getProfileView() {
        return profileView;
    }

    public final AlarmsContract.AlarmsView getAlertsView() {
        return alertsView;
    }

    public final HomeAlertsHybridContract.View getAlertsHybridView() {
        return alertsHybridView;
    }

    public final UpdateFirmwareContract.View getUpdateFirmwareView() {
        return updateFirmwareView;
    }
}
