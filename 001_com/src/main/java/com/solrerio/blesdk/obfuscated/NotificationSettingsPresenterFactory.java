package com.solrerio.blesdk.obfuscated;

import androidx.loader.app.LoaderManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationSettingsPresenterFactory implements Factory {
    private Provider<AppSettingsRepository> appSettingsRepository;
    private Provider<GetAllContactGroupsUseCase> getAllContactGroupsUseCase;
    private Provider<LoaderManager> loaderManager;
    private Provider<SaveContactGroupsUseCase> saveContactGroupsUseCase;
    private Provider<NotificationCallsAndMessagesContract.View> viewContract;

    /**
     * Builds the presenter straight from dependencies that are already resolved. Unlike
     * provideInstance, it does not call injectMPresenterFlow.
     */
    public static NotificationSettingsPresenter newInstance(NotificationCallsAndMessagesContract.View view2, AppSettingsRepository appSettingsRepository2, GetAllContactGroupsUseCase getAllContactGroupsUseCase2, SaveContactGroupsUseCase saveContactGroupsUseCase2, LoaderManager loaderManager2) {
        NotificationSettingsPresenter notificationSettingsPresenter = new NotificationSettingsPresenter(view2, appSettingsRepository2, getAllContactGroupsUseCase2, saveContactGroupsUseCase2, loaderManager2);
        return notificationSettingsPresenter;
    }

    /**
     * Reads each provider once per call, so every call yields a new presenter. After construction
     * it runs injectMPresenterFlow, which calls showContactPicker on the presenter before
     * returning it.
     */
    public static NotificationSettingsPresenter provideInstance(Provider<NotificationCallsAndMessagesContract.View> provider, Provider<AppSettingsRepository> provider2, Provider<GetAllContactGroupsUseCase> provider3, Provider<SaveContactGroupsUseCase> provider4, Provider<LoaderManager> provider5) {
        NotificationSettingsPresenter notificationSettingsPresenter = new NotificationSettingsPresenter(provider.get(), provider2.get(), provider3.get(), provider4.get(), provider5.get());
        NotificationSettingsPresenterMembersInjector.injectMPresenterFlow(notificationSettingsPresenter);
        return notificationSettingsPresenter;
    }

    public NotificationSettingsPresenter getInstance() {
        return provideInstance(this.viewContract, this.appSettingsRepository, this.getAllContactGroupsUseCase, this.saveContactGroupsUseCase, this.loaderManager);
    }

    /**
     * Provider entry point. Each get builds a fresh presenter.
     */
    @Override // javax.inject.Provider
    public Object get() {
        return getInstance();
    }
}
