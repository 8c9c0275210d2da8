/*
 * Pairs the view and presenter contracts for a reminder detail screen. The presenter sets an hour,
 * updates title, message and enabled state together, and saves; the view shows those values or
 * closes.
 */
package com.solrerio.blesdk.obfuscated;

public final class SaveContactGroupsContract {

    public interface View2 extends BaseView<Presenter> {
        void close();

        void showEnabled(boolean enabled);

        void showHour(int hour, boolean enabled);

        void showMessage(String message);

        void showTitle(String title);
    }

    public static abstract class Presenter extends CoroutineService {
        public abstract void save();

        public abstract void setHour(int hour);

        public abstract void updateReminder(String title, String message, boolean enabled);
    }
}
