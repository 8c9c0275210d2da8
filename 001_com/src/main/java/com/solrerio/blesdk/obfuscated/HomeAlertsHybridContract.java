/*
 * Defines the contract between the alerts screen and its presenter. The View, which
 * HomeAlertsHybridFragment implements, shows alarms, toggles sections and dialogs, and opens the
 * alarm editor. The Presenter receives the alarm edits, alarm toggles and schedule switch presses
 * that the fragment's click listeners forward.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.local.alarm.Alarm;

import java.util.ArrayList;
import java.util.List;

public final class HomeAlertsHybridContract {

    public interface View extends PermissionErrorView<Presenter> {
        void hideProgressDialog();

        void notifyAlarmsChanged();

        void openAlarmScreen(String deviceId, ArrayList<Alarm> alarms, Alarm alarm);

        void setAlarmsVisible(boolean visible);

        void setAssignNotificationEnabled(boolean enabled);

        void setContentVisible(boolean visible);

        void setScheduledChecked(boolean checked);

        void showAlarms(List<Alarm> alarms);

        void showAppDialog();

        void showAssignDialog();

        void showProgressDialog();

        void showNotificationDialog();
    }

    public static abstract class Presenter extends CoroutineService {
        public abstract void editAlarm(Alarm alarm);

        public abstract void onScheduleToggled();

        public abstract void setAlarmEnabled(Alarm alarm, boolean enabled);
    }
}
