/*
 * Builds NotificationContactsPresenter objects for injection from five providers: the view
 * contract, a UseCaseHandler, the get-all and save contact-group use cases, and a LoaderManager.
 * get and getInstance go through provideInstance. It resolves every provider anew on each call,
 * constructs the presenter, then passes it to NotificationSettingsPresenterMembersInjector, which
 * calls showContactPicker on it. newInstance takes resolved objects and skips that step.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.loader.app.LoaderManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationSettingsPresenterFactory implements Factory {
    /**
     * Supplies the UseCaseHandler, which the presenter receives as its second constructor
     * argument.
     */
    private Provider<UseCaseHandler> appSettingsRepository;
    private Provider<GetAllContactGroupsUseCase> getAllContactGroupsUseCase;
    private Provider<LoaderManager> loaderManager;
    private Provider<SaveContactGroupsUseCase> saveContactGroupsUseCase;
    private Provider<NotificationContactsContract.NotificationSettingsViewContract> viewContract;

    /**
     * The constructor takes its providers in a different order from the presenter, which wants the
     * view, handler, get use case, save use case and loader manager in that order. getInstance
     * reorders the fields to match.
     */
    public NotificationSettingsPresenterFactory(Provider<UseCaseHandler> appSettingsRepository,
            Provider<GetAllContactGroupsUseCase> getAllContactGroupsUseCase, Provider<LoaderManager> loaderManager,
            Provider<SaveContactGroupsUseCase> saveContactGroupsUseCase,
            Provider<NotificationContactsContract.NotificationSettingsViewContract> viewContract) {
        this.appSettingsRepository = appSettingsRepository;
        this.getAllContactGroupsUseCase = getAllContactGroupsUseCase;
        this.loaderManager = loaderManager;
        this.saveContactGroupsUseCase = saveContactGroupsUseCase;
        this.viewContract = viewContract;
    }

    public static NotificationContactsPresenter newInstance(NotificationContactsContract.NotificationSettingsViewContract view2, UseCaseHandler appSettingsRepository2, GetAllContactGroupsUseCase getAllContactGroupsUseCase2, SaveContactGroupsUseCase saveContactGroupsUseCase2, LoaderManager loaderManager2) {
        NotificationContactsPresenter notificationSettingsPresenter = new NotificationContactsPresenter(view2, appSettingsRepository2, getAllContactGroupsUseCase2, saveContactGroupsUseCase2, loaderManager2);
        return notificationSettingsPresenter;
    }

    public static NotificationContactsPresenter provideInstance(Provider<NotificationContactsContract.NotificationSettingsViewContract> provider, Provider<UseCaseHandler> provider2, Provider<GetAllContactGroupsUseCase> provider3, Provider<SaveContactGroupsUseCase> provider4, Provider<LoaderManager> provider5) {
        // Each provider's get runs once per call, in the presenter's argument order, before the
        // injector step below.
        NotificationContactsPresenter notificationSettingsPresenter = new NotificationContactsPresenter(provider.get(), provider2.get(), provider3.get(), provider4.get(), provider5.get());
        // This runs before the presenter is returned, so every presenter that comes out of get or
        // getInstance has already had showContactPicker called.
        NotificationSettingsPresenterMembersInjector.injectMPresenterFlow(notificationSettingsPresenter);
        return notificationSettingsPresenter;
    }

    public NotificationContactsPresenter getInstance() {
        return provideInstance(this.viewContract, this.appSettingsRepository, this.getAllContactGroupsUseCase, this.saveContactGroupsUseCase, this.loaderManager);
    }

    @Override // javax.inject.Provider
    public Object get() {
        return getInstance();
    }
}
