/*
 * Builds a NotificationWatchRemindersPresenter from the watch reminders view, the shared
 * preferences manager and the reminders settings database. Each get call constructs a new
 * presenter from fresh provider values and then runs member injection, which calls setPresenter on
 * it. The constructor takes the database provider before the preferences provider, while
 * provideInstance and the presenter constructor take preferences first.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.local.reminders.RemindersSettingsDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemindersSettingsPresenterFactory implements Factory {
    private Provider<NotificationWatchRemindersContract.View2> viewProvider;
    private Provider<RemindersSettingsDatabase> databaseProvider;
    private Provider<SharedPreferencesManager> mSharedPreferencesManagerProvider;

    public RemindersSettingsPresenterFactory(Provider<NotificationWatchRemindersContract.View2> viewProvider,
            Provider<RemindersSettingsDatabase> databaseProvider,
            Provider<SharedPreferencesManager> mSharedPreferencesManagerProvider) {
        this.viewProvider = viewProvider;
        this.databaseProvider = databaseProvider;
        this.mSharedPreferencesManagerProvider = mSharedPreferencesManagerProvider;
    }

    /**
     * Constructs the presenter without member injection, so setPresenter is not called on this
     * path.
     */
    public static NotificationWatchRemindersPresenter presenter(NotificationWatchRemindersContract.View2 view, SharedPreferencesManager sharedPreferencesManager, RemindersSettingsDatabase remindersSettingsDatabase) {
        return new NotificationWatchRemindersPresenter(view, sharedPreferencesManager, remindersSettingsDatabase);
    }

    public static NotificationWatchRemindersPresenter provideInstance(Provider<NotificationWatchRemindersContract.View2> viewProvider, Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
            Provider<RemindersSettingsDatabase> databaseProvider) {
        // setPresenter has to run on the new instance before it is returned, which is why
        // construction and injection sit together here.
        NotificationWatchRemindersPresenter presenter = new NotificationWatchRemindersPresenter(viewProvider.get(), sharedPreferencesManagerProvider.get(), databaseProvider.get());
        RemindersSettingsPresenterInjector.injectPresenter(presenter);
        return presenter;
    }

    public NotificationWatchRemindersPresenter provide() {
        // Passes the providers in preferences-then-database order to match provideInstance.
        // Swapping them does not compile, because the Provider type arguments differ.
        return provideInstance(this.viewProvider, this.mSharedPreferencesManagerProvider, this.databaseProvider);
    }

    @Override
    public Object get() {
        return provide();
    }
}
