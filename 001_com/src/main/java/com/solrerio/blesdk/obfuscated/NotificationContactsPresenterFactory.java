/*
 * Builds a NotificationCallsAndMessagesPresenter from seven Providers held since construction. get
 * and getPresenter go through provideInstance. provideInstance reads each provider once,
 * constructs the presenter and calls initPresenter to attach its view before returning it.
 * newInstance constructs the presenter without that attach step. Each get() therefore yields a
 * new, already attached presenter.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.local.diana.notification.NotificationSettingsDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationContactsPresenterFactory implements Factory {
    /**
     * Supplies the UseCaseHandler that becomes the presenter's second constructor argument.
     */
    private Provider<UseCaseHandler> appSettingsRepositoryProvider;
    private Provider<GetApp> getAppsUseCaseProvider;
    private Provider<GetAllContactGroupsUseCase> getAllContactGroupsUseCaseProvider;
    /**
     * Supplies a ContactGroupContract.View, the presenter's first constructor argument.
     */
    private Provider<ContactGroupContract.View> viewProvider;
    private Provider<RemoveContactGroupUseCase> removeContactGroupUseCaseProvider;
    private Provider<SaveContactGroupsUseCase> saveContactGroupsUseCaseProvider;
    private Provider<NotificationSettingsDao> notificationSettingsDaoProvider;

    public NotificationContactsPresenterFactory(Provider<UseCaseHandler> appSettingsRepositoryProvider,
            Provider<GetApp> getAppsUseCaseProvider,
            Provider<GetAllContactGroupsUseCase> getAllContactGroupsUseCaseProvider,
            Provider<ContactGroupContract.View> viewProvider,
            Provider<RemoveContactGroupUseCase> removeContactGroupUseCaseProvider,
            Provider<SaveContactGroupsUseCase> saveContactGroupsUseCaseProvider,
            Provider<NotificationSettingsDao> notificationSettingsDaoProvider) {
        this.appSettingsRepositoryProvider = appSettingsRepositoryProvider;
        this.getAppsUseCaseProvider = getAppsUseCaseProvider;
        this.getAllContactGroupsUseCaseProvider = getAllContactGroupsUseCaseProvider;
        this.viewProvider = viewProvider;
        this.removeContactGroupUseCaseProvider = removeContactGroupUseCaseProvider;
        this.saveContactGroupsUseCaseProvider = saveContactGroupsUseCaseProvider;
        this.notificationSettingsDaoProvider = notificationSettingsDaoProvider;
    }

    /**
     * Unlike provideInstance, this does not call initPresenter, so attachView is not run on the
     * returned presenter.
     */
    public static NotificationCallsAndMessagesPresenter newInstance(ContactGroupContract.View view, UseCaseHandler appSettingsRepository, GetAllContactGroupsUseCase getAllContactGroupsUseCase, RemoveContactGroupUseCase removeContactGroupUseCase, SaveContactGroupsUseCase saveContactGroupsUseCase, GetApp getAppsUseCase, NotificationSettingsDao notificationSettingsDao) {
        return new NotificationCallsAndMessagesPresenter(view, appSettingsRepository, getAllContactGroupsUseCase, removeContactGroupUseCase, saveContactGroupsUseCase, getAppsUseCase, notificationSettingsDao);
    }

    /**
     * Parameters are positional: provider feeds the view, provider2 the UseCaseHandler, then the
     * contact-group get, remove and save use cases, the GetApp use case and the DAO, in the
     * presenter constructor's order. getPresenter reorders the fields to fit, so a constructor
     * change must be mirrored here and in getPresenter.
     */
    public static NotificationCallsAndMessagesPresenter provideInstance(Provider<ContactGroupContract.View> provider, Provider<UseCaseHandler> provider2, Provider<GetAllContactGroupsUseCase> provider3,
            Provider<RemoveContactGroupUseCase> provider4, Provider<SaveContactGroupsUseCase> provider5, Provider<GetApp> provider6,
            Provider<NotificationSettingsDao> provider7) {
        NotificationCallsAndMessagesPresenter notificationCallsAndMessagesPresenter = new NotificationCallsAndMessagesPresenter(provider.get(), provider2.get(), provider3.get(), provider4.get(), provider5.get(),
                provider6.get(), provider7.get());
        // Runs after construction, so attachView is called on a fully built presenter.
        NotificationContactsPresenterMembersInjector.initPresenter(notificationCallsAndMessagesPresenter);
        return notificationCallsAndMessagesPresenter;
    }

    public NotificationCallsAndMessagesPresenter getPresenter() {
        // The field order passed here differs from the constructor's field order and must match
        // provideInstance's parameter list.
        return provideInstance(this.viewProvider, this.appSettingsRepositoryProvider, this.getAllContactGroupsUseCaseProvider, this.removeContactGroupUseCaseProvider, this.saveContactGroupsUseCaseProvider, this.getAppsUseCaseProvider, this.notificationSettingsDaoProvider);
    }

    @Override
    public Object get() {
        return getPresenter();
    }
}
