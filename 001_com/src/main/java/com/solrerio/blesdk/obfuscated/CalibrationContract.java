/*
 * Pairs the calibration screen's view with the abstract presenter that drives it. The view shows
 * loading, a dialog, progress, completion and three style images given as strings. The presenter
 * handles hand moves, per-style toggles, image loading, done and back.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.helper.DeviceHelper;

import java.util.List;

public final class CalibrationContract {
    /**
     * Receives its presenter type through PermissionView's type argument.
     */
    public interface View2 extends PermissionView<Presenter> {
        void hideLoading();

        void showLoading();

        void showDialog();

        void showCompleted();

        void updateProgress(int i, int i2);

        void finish();

        void showStyleOneImage(String str);

        void showStyleTwoImage(String str);

        void showStyleThreeImage(String str);
    }

    public static abstract class Presenter extends CoroutineService {
        public abstract void onDone();

        public abstract void loadImages();

        public abstract List<DeviceHelper.ImageStyle> getImageStyles();

        public abstract void back();

        public abstract void moveHand(boolean clockwise);

        public abstract void setFirstStyleEnabled(boolean z);

        public abstract void setSecondStyleEnabled(boolean z);

        public abstract void setThirdStyleEnabled(boolean z);
    }
}
