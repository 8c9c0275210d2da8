/*
 * Factory for the presenter: get goes through providePresenter to provideInstance, which reads all
 * eight providers and then runs setup through the injector. The providers are only stored at
 * construction, so no dependency is resolved before get. newInstance takes values that are already
 * resolved, for callers that hold no providers.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.loader.app.LoaderManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a NotificationContactsAndAppsAssignedPresenter from eight providers, then runs its setup.
 */
public final class NotificationContactsAndAppsAssignedPresenterFactory implements Factory<NotificationContactsAndAppsAssignedPresenter> {
    private Provider<LoaderManager> loaderManagerProvider;
    private Provider<NotificationContactsAndAppsAssignedContract.View> viewProvider;
    /**
     * Its Integer becomes the presenter's hand group.
     */
    private Provider<Integer> positionProvider;
    /**
     * Yields the UseCaseHandler, the fourth constructor argument, which runs the presenter's
     * contact, app and save use cases.
     */
    private Provider<UseCaseHandler> appSettingsRepositoryProvider;
    /**
     * Yields the GetAllContactGroupsUseCase, which runs first in the presenter's start.
     */
    private Provider<GetAllContactGroupsUseCase> getAllContactGroupsUseCaseProvider;
    /**
     * Yields the GetHybridAppsUseCase, which loads the apps after the contact groups.
     */
    private Provider<GetHybridAppsUseCase> getHybridAppsUseCaseProvider;
    /**
     * Yields the SaveContactGroupsUseCase, the seventh argument, which the presenter runs when the
     * screen is done.
     */
    private Provider<SaveContactGroupsUseCase> getContactsUseCaseProvider;
    /**
     * Yields the SetNotificationFiltersUseCase, whose receiver the presenter registers on start
     * and which sends the filters to the watch.
     */
    private Provider<SetNotificationFiltersUseCase> notificationFilterUseCaseProvider;

    /**
     * The providers are only stored here; each get on this factory reads them again.
     */
    public NotificationContactsAndAppsAssignedPresenterFactory(Provider<LoaderManager> loaderManagerProvider,
            Provider<NotificationContactsAndAppsAssignedContract.View> viewProvider, Provider<Integer> positionProvider,
            Provider<UseCaseHandler> appSettingsRepositoryProvider,
            Provider<GetAllContactGroupsUseCase> getAllContactGroupsUseCaseProvider,
            Provider<GetHybridAppsUseCase> getHybridAppsUseCaseProvider,
            Provider<SaveContactGroupsUseCase> getContactsUseCaseProvider,
            Provider<SetNotificationFiltersUseCase> notificationFilterUseCaseProvider) {
        this.loaderManagerProvider = loaderManagerProvider;
        this.viewProvider = viewProvider;
        this.positionProvider = positionProvider;
        this.appSettingsRepositoryProvider = appSettingsRepositoryProvider;
        this.getAllContactGroupsUseCaseProvider = getAllContactGroupsUseCaseProvider;
        this.getHybridAppsUseCaseProvider = getHybridAppsUseCaseProvider;
        this.getContactsUseCaseProvider = getContactsUseCaseProvider;
        this.notificationFilterUseCaseProvider = notificationFilterUseCaseProvider;
    }

    /**
     * Providers must be passed in constructor order. The position is unboxed with intValue, so a
     * null Integer throws NullPointerException.
     */
    public static NotificationContactsAndAppsAssignedPresenter provideInstance(Provider<LoaderManager> provider, Provider<NotificationContactsAndAppsAssignedContract.View> provider2, Provider<Integer> provider3, Provider<UseCaseHandler> provider4, Provider<GetAllContactGroupsUseCase> provider5, Provider<GetHybridAppsUseCase> provider6, Provider<SaveContactGroupsUseCase> provider7, Provider<SetNotificationFiltersUseCase> provider8) {
        // Arguments are read in the constructor's order, and each provider is called once per
        // presenter built.
        NotificationContactsAndAppsAssignedPresenter notificationContactsPresenter = new NotificationContactsAndAppsAssignedPresenter(provider.get(), provider2.get(), provider3.get().intValue(), provider4.get(), provider5.get(), provider6.get(), provider7.get(), provider8.get());
        // setup runs only after the constructor has finished.
        NotificationContactsPresenterInjector.injectSetup(notificationContactsPresenter);
        return notificationContactsPresenter;
    }

    /**
     * Unlike provideInstance, this does not call setup, so callers must do it themselves.
     */
    public static NotificationContactsAndAppsAssignedPresenter newInstance(LoaderManager loaderManager, NotificationContactsAndAppsAssignedContract.View view, int position, UseCaseHandler appSettingsRepository, GetAllContactGroupsUseCase getAllContactGroupsUseCase, GetHybridAppsUseCase getHybridAppsUseCase, SaveContactGroupsUseCase getContactsUseCase, SetNotificationFiltersUseCase notificationFilterUseCase) {
        // Plain values, so no unboxing happens. The presenter has not yet set itself on its view,
        // which is what setup does.
        NotificationContactsAndAppsAssignedPresenter notificationContactsPresenter = new NotificationContactsAndAppsAssignedPresenter(loaderManager, view, position, appSettingsRepository, getAllContactGroupsUseCase, getHybridAppsUseCase, getContactsUseCase, notificationFilterUseCase);
        return notificationContactsPresenter;
    }

    public NotificationContactsAndAppsAssignedPresenter providePresenter() {
        // Builds a new presenter on every call; nothing is cached here.
        return provideInstance(this.loaderManagerProvider, this.viewProvider, this.positionProvider, this.appSettingsRepositoryProvider, this.getAllContactGroupsUseCaseProvider, this.getHybridAppsUseCaseProvider, this.getContactsUseCaseProvider, this.notificationFilterUseCaseProvider);
    }

    @Override
    public NotificationContactsAndAppsAssignedPresenter get() {
        // Factory entry point, the same as calling providePresenter.
        return providePresenter();
    }
}
