/*
 * Builds NotificationSettingsTypePresenter objects for injection from a view provider and a
 * NotificationSettingsDatabase provider. get and getInstance go through provideInstance. It
 * resolves both providers on each call, constructs the presenter with the view first, then hands
 * it to NotificationSettingsInteractorMembersInjector, which calls detachView on it. newInstance
 * takes resolved objects and skips that last step.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.local.diana.notification.NotificationSettingsDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationSettingsInteractorFactory implements Factory {
    private Provider<NotificationSettingsDatabase> database;
    private Provider<NotificationSettingsContract.View> view;

    /**
     * The constructor takes the database first, while provideInstance and the presenter take the
     * view first; getInstance passes the fields in the view-first order.
     */
    public NotificationSettingsInteractorFactory(Provider<NotificationSettingsDatabase> database,
            Provider<NotificationSettingsContract.View> view) {
        this.database = database;
        this.view = view;
    }

    public static NotificationSettingsTypePresenter newInstance(NotificationSettingsContract.View view2, NotificationSettingsDatabase notificationSettingsDatabase) {
        NotificationSettingsTypePresenter notificationSettingsInteractor = new NotificationSettingsTypePresenter(view2, notificationSettingsDatabase);
        return notificationSettingsInteractor;
    }

    public static NotificationSettingsTypePresenter provideInstance(Provider<NotificationSettingsContract.View> provider, Provider<NotificationSettingsDatabase> provider2) {
        // Each call resolves both providers again, so every presenter gets whatever those
        // providers return at that moment.
        NotificationSettingsTypePresenter notificationSettingsInteractor = new NotificationSettingsTypePresenter(provider.get(), provider2.get());
        NotificationSettingsInteractorMembersInjector.injectMDelegatesProvider(notificationSettingsInteractor);
        return notificationSettingsInteractor;
    }

    public NotificationSettingsTypePresenter getInstance() {
        return provideInstance(this.view, this.database);
    }

    @Override // javax.inject.Provider
    public Object get() {
        return getInstance();
    }
}
