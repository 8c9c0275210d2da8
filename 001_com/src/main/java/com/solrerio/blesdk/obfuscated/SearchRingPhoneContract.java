package com.solrerio.blesdk.obfuscated;

/**
 * A final class used only to group the View and Presenter types of the ringtone picker.
 */
public final class SearchRingPhoneContract {

    public interface View extends com.solrerio.blesdk.obfuscated.BaseView<Presenter> {

        /**
         * Shows the list of ringtones.
         *
         * @param data the list of ringtones to be displayed.
         */
        void showRingtones(java.util.List<com.portfolio.platform.data.model.Ringtone> data);

    }

    public static abstract class Presenter extends com.solrerio.blesdk.obfuscated.CoroutineService {

        /**
         * Selects a ringtone.
         *
         * @param ringtone the ringtone to be selected.
         */
        public abstract void selectRingtone(com.portfolio.platform.data.model.Ringtone ringtone);

        /**
         * Gets the currently selected ringtone.
         *
         * @return the selected ringtone.
         */
        public abstract com.portfolio.platform.data.model.Ringtone getSelectedRingtone();

        /**
         * The fragment calls this before reading getSelectedRingtone for the activity result.
         */
        public abstract void saveSelection();

    }
}
