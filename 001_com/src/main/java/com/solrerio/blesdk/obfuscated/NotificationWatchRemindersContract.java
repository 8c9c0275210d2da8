/*
 * Pairs the view and presenter contracts for the watch reminders screen. The view shows app, call,
 * email and SMS toggles, a label, and styled title and message text. The presenter reacts to
 * title, message and toggle edits, saves, and has a save-success callback.
 */
package com.solrerio.blesdk.obfuscated;

import android.text.SpannableString;

public final class NotificationWatchRemindersContract {

    public interface View2 extends BaseView<Presenter> {
        void close();

        void showAppEnabled(boolean enabled);

        void showCallEnabled(boolean enabled);

        void showEmailEnabled(boolean enabled);

        void showLabel(String label);

        void showMessageSpannable(SpannableString spannableString);

        void showSmsEnabled(boolean enabled);

        void showTitleSpannable(SpannableString spannableString);

        void showToggle(boolean enabled);
    }

    public static abstract class Presenter extends CoroutineService {
        public abstract void onMessageChanged();

        public abstract void onSaveAlarmSuccess();

        public abstract void onTitleChanged();

        public abstract void onToggleChanged();

        public abstract void save();
    }
}
