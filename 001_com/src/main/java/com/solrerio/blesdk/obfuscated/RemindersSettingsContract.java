/*
 * Pairs the view and presenter contracts for picking a reminder hour: the presenter takes an hour
 * and saves, and the view shows the hour or closes.
 */
package com.solrerio.blesdk.obfuscated;

public final class RemindersSettingsContract {

    public interface View2 extends BaseView<Presenter> {
        void close();

        void showReminderHour(int hour);
    }

    public static abstract class Presenter extends CoroutineService {
        public abstract void save();

        public abstract void setReminderHour(int hour);
    }
}
