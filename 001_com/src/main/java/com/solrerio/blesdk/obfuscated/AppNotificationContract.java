/*
 * Declares the view and presenter pair for an app notification screen: the presenter turns one
 * AppWrapper on or off at a time, saves and reports a hand group, while the view shows progress,
 * the app list with a count, and the selected apps.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.uirenew.home.alerts.diana.details.domain.model.AppWrapper;

import java.util.ArrayList;
import java.util.List;

public final class AppNotificationContract {

    public interface View extends BaseView<Presenter> {
        void hideProgress();

        void showApps(List<AppWrapper> list, int count);

        void showProgress();

        void showSelectedApps(ArrayList<String> arrayList);
    }

    public static abstract class Presenter extends CoroutineService {
        public abstract int getHandGroup();

        public abstract void onSave();

        public abstract void setAppEnabled(AppWrapper appWrapper, boolean enabled);
    }
}
