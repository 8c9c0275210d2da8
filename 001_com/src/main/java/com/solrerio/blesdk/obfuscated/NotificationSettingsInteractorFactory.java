package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.local.diana.notification.NotificationSettingsDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationSettingsInteractorFactory implements Factory {
    private Provider<NotificationSettingsDatabase> database;
    private Provider<NotificationSettingsContract.View> view;

    /**
     * Constructs the interactor without member injection. Only provideInstance adds the injector
     * step.
     */
    public static NotificationSettingsInteractor newInstance(NotificationSettingsContract.View view2, NotificationSettingsDatabase notificationSettingsDatabase) {
        NotificationSettingsInteractor notificationSettingsInteractor = new NotificationSettingsInteractor(view2, notificationSettingsDatabase);
        return notificationSettingsInteractor;
    }

    /**
     * Builds a new interactor on each call from the current view and database. It then runs
     * injectMDelegatesProvider, which calls detachView before the interactor is returned. Every
     * provided interactor therefore starts with detachView already applied.
     */
    public static NotificationSettingsInteractor provideInstance(Provider<NotificationSettingsContract.View> provider, Provider<NotificationSettingsDatabase> provider2) {
        NotificationSettingsInteractor notificationSettingsInteractor = new NotificationSettingsInteractor(provider.get(), provider2.get());
        NotificationSettingsInteractorMembersInjector.injectMDelegatesProvider(notificationSettingsInteractor);
        return notificationSettingsInteractor;
    }

    public NotificationSettingsInteractor getInstance() {
        return provideInstance(this.view, this.database);
    }

    @Override // javax.inject.Provider
    public Object get() {
        return getInstance();
    }
}
