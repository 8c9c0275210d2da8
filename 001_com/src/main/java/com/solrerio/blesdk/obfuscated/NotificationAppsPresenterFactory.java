/*
 * Dagger factory that builds a NotificationDialLandingPresenter from providers for its view,
 * loader manager and notifications loader. get goes through providePresenter to provideInstance.
 * provideInstance takes one value from each provider, constructs the presenter, and runs
 * NotificationAppsPresenterInjector.injectSetup, so attachToView is called before the presenter is
 * returned. newInstance builds the presenter without that step.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.loader.app.LoaderManager;

import com.portfolio.platform.data.source.loader.NotificationsLoader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationAppsPresenterFactory implements Factory<NotificationDialLandingPresenter> {
    private Provider<NotificationDialLandingContract.View> viewProvider;
    private Provider<LoaderManager> loaderManagerProvider;
    private Provider<NotificationsLoader> notificationsLoaderProvider;

    /**
     * The order here is view, loader manager, notifications loader, but the presenter constructor
     * takes view, notifications loader, loader manager; providePresenter swaps the last two when
     * it calls provideInstance.
     */
    public NotificationAppsPresenterFactory(Provider<NotificationDialLandingContract.View> viewProvider,
            Provider<LoaderManager> loaderManagerProvider, Provider<NotificationsLoader> notificationsLoaderProvider) {
        this.viewProvider = viewProvider;
        this.loaderManagerProvider = loaderManagerProvider;
        this.notificationsLoaderProvider = notificationsLoaderProvider;
    }

    public static NotificationDialLandingPresenter newInstance(NotificationDialLandingContract.View view, NotificationsLoader notificationsLoader, LoaderManager loaderManager) {
        return new NotificationDialLandingPresenter(view, notificationsLoader, loaderManager);
    }

    public static NotificationDialLandingPresenter provideInstance(Provider<NotificationDialLandingContract.View> provider, Provider<NotificationsLoader> provider2, Provider<LoaderManager> provider3) {
        NotificationDialLandingPresenter notificationDialLandingPresenter = new NotificationDialLandingPresenter(provider.get(), provider2.get(), provider3.get());
        NotificationAppsPresenterInjector.injectSetup(notificationDialLandingPresenter);
        return notificationDialLandingPresenter;
    }

    public NotificationDialLandingPresenter providePresenter() {
        return provideInstance(this.viewProvider, this.notificationsLoaderProvider, this.loaderManagerProvider);
    }

    @Override
    public NotificationDialLandingPresenter get() {
        return providePresenter();
    }
}
