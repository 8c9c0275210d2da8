/*
 * Pairs the home dashboard view with its presenter. The view extends PermissionErrorView and
 * offers switches for progress, refresh, sync and feature visibility. It also has calls that show
 * the date, device info, the current tab, sync states, and activity, sleep and goal-tracking
 * summaries. The presenter extends CoroutineService and handles tab selection, refresh, sync state
 * and device updates.
 */
package com.solrerio.blesdk.obfuscated;

import com.evlaria.frameworks.buttonservice.utils.FossilDeviceSerialPatternUtil;
import com.portfolio.platform.data.model.goaltracking.GoalTrackingSummary;
import com.portfolio.platform.data.model.room.fitness.ActivitySummary;
import com.portfolio.platform.data.model.room.sleep.MFSleepDay;

import java.util.Date;

public final class HomeDashboardContract {

    public interface View2 extends PermissionErrorView<Presenter> {
        void setFeatureVisibility(boolean z, boolean z2, boolean z3);

        void setProgressVisible(boolean z);

        void setRefreshEnabled(boolean z);

        void setSyncEnabled(boolean z);

        void showCurrentTab(int i);

        void showDate(Date date);

        void showDeviceInfo(String str, String str2);

        void showLoading();

        void showNoDevice();

        void showSummaries(ActivitySummary activitySummary, MFSleepDay mFSleepDay, GoalTrackingSummary goalTrackingSummary);

        /**
         * Takes the same three summaries as showSummaries, plus two Integers, which as boxed
         * values may be null, and a flag.
         */
        void showSummaryDetails(ActivitySummary activitySummary, MFSleepDay mFSleepDay, GoalTrackingSummary goalTrackingSummary, Integer num, Integer num2, boolean z);

        void showSyncComplete();

        void showSyncing();

        void hideLoading();
    }

    public static abstract class Presenter extends CoroutineService {
        public abstract FossilDeviceSerialPatternUtil.DEVICE getActiveDevice();

        public abstract int getCurrentTab();

        public abstract void onTabSelected(int i);

        public abstract void refresh();

        public abstract void scrollToTab(int i);

        public abstract void setSyncing(boolean z);

        public abstract void updateDevice(String str, boolean z);
    }
}
