/*
 * Declares the alarms screen's presenter and view pair. The presenter is an abstract
 * CoroutineService subclass that takes three actions: add an alarm, switch one alarm on or off,
 * and delete one. The view shows loading, lists, dialogs, messages and styled title and summary
 * text.
 */
package com.solrerio.blesdk.obfuscated;

import android.text.SpannableString;

import com.portfolio.platform.data.source.local.alarm.Alarm;

import java.util.ArrayList;
import java.util.List;

public final class AlarmsContract {

    public abstract static class AlarmsPresenter extends CoroutineService {
        public abstract void onAddAlarm();

        public abstract void setAlarmActive(Alarm alarm, boolean enabled);

        public abstract void deleteAlarm(Alarm alarm);
    }

    /**
     * The view's type parameter is bound to AlarmsPresenter, so each AlarmsView is tied to this
     * contract's presenter type.
     */
    public interface AlarmsView extends PermissionErrorView<AlarmsPresenter> {
        void hideLoading();

        void setAllEnabled(boolean enabled);

        void setSwitchEnabled(boolean enabled);

        void showAddButton();

        void showAlarmDialog(String text, ArrayList<Alarm> alarms, Alarm alarm);

        void showAlarms(List<Alarm> list);

        void showDeleteDialog();

        void showEmptyState();

        void showLoading();

        void showMessage(String message);

        void showSummary(SpannableString summary);

        void showTitle(SpannableString title);

        void hideAddButton();
    }
}
