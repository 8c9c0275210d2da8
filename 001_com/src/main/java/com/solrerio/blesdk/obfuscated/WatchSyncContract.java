/*
 * Declares the watch sync screen's view calls and the abstract presenter it pairs with. The
 * presenter, a CoroutineService, carries a device serial through getSerial and setSerial.
 */
package com.solrerio.blesdk.obfuscated;

public interface WatchSyncContract {

    public interface View extends BaseView<Presenter> {

        void showItem(WatchSettingViewModel.DeviceWrapper deviceWrapper);

        /**
         * Boxed Double, so either coordinate may be passed as null.
         */
        void updateLocation(Double d, Double d2);

        void showStart();

        void showStop();

        void showTimer(long j);

        void showMessage(String str);

        void setButtonsEnabled(boolean z, boolean z2);

        void showTitle(int i, String str);

        void showStep(int i);
    }

    public static abstract class Presenter extends CoroutineService {

        public abstract void setLoadingVisible(boolean z);

        public abstract void attachView();

        public abstract String getSerial();

        public abstract void setSerial(String serial);
    }
}
