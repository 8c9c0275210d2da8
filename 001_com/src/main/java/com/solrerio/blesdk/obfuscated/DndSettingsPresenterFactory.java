/*
 * Builds DoNotDisturbScheduledTimePresenter objects for the dependency graph. get() goes through
 * createPresenter to provideInstance, which takes the view and the database from their providers,
 * constructs the presenter, and then has DndSettingsPresenterMembersInjector call bindView on it.
 * Each call builds a new presenter.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.local.dnd.DNDSettingsDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DndSettingsPresenterFactory implements Factory<DoNotDisturbScheduledTimePresenter> {
    private Provider<DNDSettingsDatabase> databaseProvider;
    private Provider<DndSettingsContract.DndSettingsView> viewProvider;

    public DndSettingsPresenterFactory(Provider<DNDSettingsDatabase> databaseProvider,
            Provider<DndSettingsContract.DndSettingsView> viewProvider) {
        this.databaseProvider = databaseProvider;
        this.viewProvider = viewProvider;
    }

    public DoNotDisturbScheduledTimePresenter createPresenter() {
        // The view provider is passed first and the database second, the reverse of the
        // constructor's order.
        return provideInstance(this.viewProvider, this.databaseProvider);
    }

    public static DoNotDisturbScheduledTimePresenter provideInstance(Provider<DndSettingsContract.DndSettingsView> viewProvider, Provider<DNDSettingsDatabase> databaseProvider) {
        DoNotDisturbScheduledTimePresenter dndSettingsPresenter = new DoNotDisturbScheduledTimePresenter(viewProvider.get(), databaseProvider.get());
        DndSettingsPresenterMembersInjector.injectPresenter(dndSettingsPresenter);
        return dndSettingsPresenter;
    }

    /**
     * Skips the injector step, so bindView is not called here, unlike in provideInstance.
     */
    public static DoNotDisturbScheduledTimePresenter newInstance(DndSettingsContract.DndSettingsView view, DNDSettingsDatabase database) {
        return new DoNotDisturbScheduledTimePresenter(view, database);
    }

    @Override
    public DoNotDisturbScheduledTimePresenter get() {
        return createPresenter();
    }
}
