/*
 * Declares the home screen contract. View forwards activity results, opens a Zendesk feedback
 * screen, toggles sync, switches tabs, and shows the device menu, serial patterns, in-app
 * notifications and new activities. Presenter, a CoroutineService subclass, keeps the current tab,
 * reports device connection, refreshes, handles notifications and holds the feedback email and
 * title.
 */
package com.solrerio.blesdk.obfuscated;

import android.content.Intent;

import com.evlaria.frameworks.buttonservice.utils.FossilDeviceSerialPatternUtil;
import com.portfolio.platform.data.InAppNotification;
import com.zendesk.sdk.feedback.ZendeskFeedbackConfiguration;

/**
 * Groups the home screen's view and presenter types. View is bound to this Presenter through
 * PermissionView.
 */
public final class HomeContract {

    public interface View extends PermissionView<Presenter> {
        void onActivityResult(int i, int i2, Intent intent);

        void openFeedback(ZendeskFeedbackConfiguration zendeskFeedbackConfiguration);

        void setSyncEnabled(boolean z);

        /**
         * The tab is an int index; the presenter keeps its own copy through getCurrentTab and
         * setCurrentTab.
         */
        void setTab(int i);

        void showDeviceMenu();

        void showDeviceSerialPattern(FossilDeviceSerialPatternUtil.DEVICE device, int i);

        void showInAppNotification(InAppNotification inAppNotification);

        void showNotifications();

        void startActivityWith(Intent intent);
    }

    public static abstract class Presenter extends CoroutineService {
        public abstract int getCurrentTab();

        public abstract void handleNotification(InAppNotification inAppNotification);

        public abstract boolean isDeviceConnected();

        public abstract void onRefresh();

        public abstract void setCurrentTab(int i);

        public abstract void setFeedbackEmail(String str);

        public abstract void setFeedbackTitle(String str);
    }
}
