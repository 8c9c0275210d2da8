/*
 * Builds a RemindTimePresenter from a RemindersSettingsContract view and the reminders settings
 * database. Each get call constructs a new presenter from fresh provider values. It then runs
 * member injection, which calls attachToView on the presenter before returning it.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.local.reminders.RemindersSettingsDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SecondaryRemindersPresenterFactory implements Factory {
    private Provider<RemindersSettingsContract.View2> viewProvider;
    private Provider<RemindersSettingsDatabase> databaseProvider;

    public SecondaryRemindersPresenterFactory(Provider<RemindersSettingsContract.View2> viewProvider,
            Provider<RemindersSettingsDatabase> databaseProvider) {
        this.viewProvider = viewProvider;
        this.databaseProvider = databaseProvider;
    }

    /**
     * Constructs the presenter without member injection, so attachToView is not called on this
     * path.
     */
    public static RemindTimePresenter presenter(RemindersSettingsContract.View2 view, RemindersSettingsDatabase remindersSettingsDatabase) {
        return new RemindTimePresenter(view, remindersSettingsDatabase);
    }

    public static RemindTimePresenter provideInstance(Provider<RemindersSettingsContract.View2> viewProvider, Provider<RemindersSettingsDatabase> databaseProvider) {
        RemindTimePresenter presenter = new RemindTimePresenter(viewProvider.get(), databaseProvider.get());
        // Must follow construction; returning the presenter without this step leaves attachToView
        // uncalled.
        SecondaryRemindersPresenterMembersInjector.injectPresenter(presenter);
        return presenter;
    }

    public RemindTimePresenter provide() {
        return provideInstance(this.viewProvider, this.databaseProvider);
    }

    @Override
    public Object get() {
        return provide();
    }
}
