/*
 * Defines the profile-area contract in three parts. The abstract presenter has logout,
 * activity-result and close hooks. The view interface lets the presenter show statistics, the
 * user, toggles, dialogs and loading state. ActivityDailyBest is an immutable date-and-value pair
 * with value-based equality.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;

import com.portfolio.platform.data.ActivityStatistic;
import com.portfolio.platform.data.SleepStatistic;
import com.portfolio.platform.data.model.MFUser;

import java.util.ArrayList;
import java.util.Date;

public final class ActivityBestContract {

    public static abstract class ActivityBestPresenter extends CoroutineService {
        public abstract void logOut();

        public abstract void onActivityResultReceived(Intent intent);

        public abstract void onCloseRequested();
    }

    /**
     * Immutable pair; the date is checked non-null at construction, so equality and hashing can
     * rely on it.
     */
    public static final class ActivityDailyBest {
        private final Date date;
        private final long value;

        public ActivityDailyBest(Date date, long j) {
            Intrinsics.checkParameterIsNotNull(date, "date");
            this.date = date;
            this.value = j;
        }

        public final Date getDate() {
            return this.date;
        }

        public final long getValue() {
            return this.value;
        }

        @Override
        public String toString() {
            return "ActivityDailyBest(date=" + this.date + ", value=" + this.value + ")";
        }

        @Override
        public int hashCode() {
            Date date2 = this.date;
            long value2 = this.value;
            // Multiplies the date hash by 31 and adds the long folded to an int by xoring its
            // halves. For example, value 4294967297 (2^32+1) gives 4294967297 ^ 1 = 4294967296,
            // which casts to 0, so only the date hash times 31 remains.
            return ((date2 != null ? date2.hashCode() : 0) * 31) + (int) (value2 ^ (value2 >>> 32));
        }

        @Override
        public boolean equals(Object obj) {
            // Equal only to another ActivityDailyBest with an equal date and the same value; the
            // same reference returns true at once.
            if (this != obj) {
                if (obj instanceof ActivityDailyBest) {
                    ActivityDailyBest activityDailyBest = (ActivityDailyBest) obj;
                    if (Intrinsics.areEqual(this.date, activityDailyBest.date)) {
                        if (this.value == activityDailyBest.value) {
                            return true;
                        }
                    }
                }
                return false;
            }
            return true;
        }
    }

    /**
     * Extends PermissionView with this presenter type, so the view is typed to
     * ActivityBestPresenter.
     */
    public interface ActivityBestView extends PermissionView<ActivityBestPresenter> {
        void showActivityDailyBest(ActivityDailyBest activityDailyBest);

        void showActivityStatistic(ActivityStatistic activityStatistic);

        void showSleepStatistic(SleepStatistic sleepStatistic);

        void hideLoading();

        void showEmpty();

        void showLoading();

        void updateUser(MFUser mFUser);

        void setToggles(boolean z, boolean z2);

        void showResponseErrorDialog(int i, String str);

        void showChildDialog();

        void onWelcomeRequested();

        void setTracking(boolean enabled);

        boolean isTrackingEnabled();

        void showBests(ArrayList<HomeProfilePresenter.DeviceItem> arrayList);
    }
}
