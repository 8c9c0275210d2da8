/*
 * Declares both sides of the alarm edit screen. The abstract Presenter receives the user's
 * actions: save, delete, label change, vibrate toggle and repeat change. AlarmView is what the
 * presenter drives: loading state, hour, repeat days, switch states, results of save and delete,
 * and exit.
 */
package com.solrerio.blesdk.obfuscated;

import android.util.SparseIntArray;

import com.portfolio.platform.data.source.local.alarm.Alarm;

public final class AlarmContract {

    public abstract static class Presenter extends CoroutineService {
        public abstract void onAlarmSaved();

        public abstract void onAlarmDeleted();

        public abstract void onAlarmLabelChanged(String text, String otherText, boolean enabled);

        public abstract void onVibrateToggled(boolean enabled);

        public abstract void onRepeatChanged(boolean enabled, int value);
    }

    /**
     * Through PermissionErrorView<Presenter> the view is tied to this contract's Presenter type.
     */
    public interface AlarmView extends PermissionErrorView<Presenter> {
        void exit();

        void hideLoading();

        void setRepeatState(boolean enabled);

        void setSnoozeState(boolean enabled);

        void setVibrateState(boolean enabled);

        /**
         * The boolean tells the view whether the alarm shown is an existing one.
         */
        void showAlarm(Alarm alarm, boolean isExisting);

        void showDeleteSuccess();

        void showHour(int hour);

        void showLoading();

        void showRepeatDays(SparseIntArray repeatDays);

        void showSaveError();

        void showSaveSuccess();
    }
}
