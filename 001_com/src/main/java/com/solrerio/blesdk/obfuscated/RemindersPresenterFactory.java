/*
 * Builds an InactivityNudgeTimePresenter from a SaveContactGroupsContract view and the reminders
 * settings database. Each get call creates a new presenter from fresh values of both providers. It
 * then runs member injection, which calls attach on the presenter before it is returned.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.local.reminders.RemindersSettingsDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemindersPresenterFactory implements Factory {
    private Provider<SaveContactGroupsContract.View2> viewProvider;
    private Provider<RemindersSettingsDatabase> databaseProvider;

    public RemindersPresenterFactory(Provider<SaveContactGroupsContract.View2> viewProvider,
            Provider<RemindersSettingsDatabase> databaseProvider) {
        this.viewProvider = viewProvider;
        this.databaseProvider = databaseProvider;
    }

    /**
     * Builds a presenter without running member injection, so attach is not called on this path.
     */
    public static InactivityNudgeTimePresenter presenter(SaveContactGroupsContract.View2 view, RemindersSettingsDatabase remindersSettingsDatabase) {
        return new InactivityNudgeTimePresenter(view, remindersSettingsDatabase);
    }

    public static InactivityNudgeTimePresenter provideInstance(Provider<SaveContactGroupsContract.View2> viewProvider, Provider<RemindersSettingsDatabase> databaseProvider) {
        InactivityNudgeTimePresenter presenter = new InactivityNudgeTimePresenter(viewProvider.get(), databaseProvider.get());
        // Must run after construction; leaving it out returns a presenter on which attach was
        // never called.
        RemindersPresenterMembersInjector.injectPresenter(presenter);
        return presenter;
    }

    public InactivityNudgeTimePresenter provide() {
        return provideInstance(this.viewProvider, this.databaseProvider);
    }

    @Override
    public Object get() {
        return provide();
    }
}
