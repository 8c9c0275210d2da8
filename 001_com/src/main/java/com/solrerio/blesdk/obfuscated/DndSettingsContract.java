/*
 * Pairs a view that closes, shows errors and shows a start minute with an abstract presenter that
 * saves settings and receives the chosen start minute.
 */
package com.solrerio.blesdk.obfuscated;

public final class DndSettingsContract {

    public interface DndSettingsView extends BaseView<DndSettingsPresenterBase> {
        void close();

        void showErrorMessage(String message);

        void showStartMinute(int minute);
    }

    public static abstract class DndSettingsPresenterBase extends CoroutineService {
        public abstract void save();

        public abstract void saveSettings(String first, String second, boolean enabled);

        public abstract void setStartMinute(int minute);
    }
}
