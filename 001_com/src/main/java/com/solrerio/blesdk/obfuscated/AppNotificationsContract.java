/*
 * Pairs the app-notification screen's view with its presenter. The view is a PermissionErrorView
 * typed to that presenter. The presenter is an abstract CoroutineService that loads all apps or
 * only the selected ones and switches one app or every app on or off. List items are AppWrapper
 * values.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.uirenew.home.alerts.diana.details.domain.model.AppWrapper;

import java.util.List;

public final class AppNotificationsContract {

    public interface AppNotificationsView extends PermissionErrorView<AppNotificationsPresenter> {
        void showApps(List<AppWrapper> list);

        void hideLoading();

        void showEmptyState();

        void showAppsList();

        void setAllAppsSwitch(boolean enabled);

        void close();

        void showLoading();
    }

    public abstract static class AppNotificationsPresenter extends CoroutineService {
        public abstract void loadSelectedApps();

        public abstract void setAllAppsEnabled(boolean enabled);

        public abstract void setAppEnabled(AppWrapper appWrapper, boolean enabled);

        public abstract void loadAllApps();
    }
}
