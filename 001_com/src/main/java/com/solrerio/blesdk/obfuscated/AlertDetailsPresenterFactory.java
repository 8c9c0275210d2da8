/*
 * Builds NotificationHybridEveryonePresenter instances for Dagger from five providers: a view, a
 * position, a contact list, a UseCaseHandler and a GetAllContactGroupsUseCase. Dagger calls get(),
 * which goes through getAlertDetailsPresenter to newInstance. There each provider is read once,
 * the presenter is constructed, and only then
 * NotificationHybridEveryonePresenterMembersInjector.injectPresenter runs setupPresenter on it.
 * The providers are read again on every call, so each get() yields a new presenter.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.uirenew.home.alerts.diana.details.domain.model.ContactWrapper;

import dagger.internal.Factory;

import java.util.ArrayList;

import javax.inject.Provider;

public final class AlertDetailsPresenterFactory implements Factory {

    /**
     * Constructs the presenter from ready values and returns it without the setupPresenter step
     * that newInstance performs afterwards.
     */
    public static NotificationHybridEveryonePresenter createPresenter(NotificationHybridEveryoneContract.View2 view, int position, ArrayList<ContactWrapper> contacts, UseCaseHandler useCaseHandler, GetAllContactGroupsUseCase getAllContactGroupsUseCase) {
        return new NotificationHybridEveryonePresenter(view, position, contacts, useCaseHandler, getAllContactGroupsUseCase);
    }

    public static NotificationHybridEveryonePresenter newInstance(Provider<NotificationHybridEveryoneContract.View2> presenterProvider, Provider<Integer> positionProvider, Provider<ArrayList<ContactWrapper>> contactsProvider, Provider<UseCaseHandler> dataProvider, Provider<GetAllContactGroupsUseCase> interactorProvider) {
        // The position provider's Integer is unboxed with intValue, so a null from that provider
        // throws NullPointerException before any presenter exists.
        NotificationHybridEveryonePresenter presenter = new NotificationHybridEveryonePresenter(presenterProvider.get(), positionProvider.get().intValue(), contactsProvider.get(), dataProvider.get(), interactorProvider.get());
        // setupPresenter runs only after the constructor has returned, so setup works on a fully
        // built presenter.
        NotificationHybridEveryonePresenterMembersInjector.injectPresenter(presenter);
        return presenter;
    }

    /**
     * The five providers are stored unchanged and queried only when a presenter is requested.
     */
    private Provider<NotificationHybridEveryoneContract.View2> presenterProvider;

    private Provider<Integer> positionProvider;

    private Provider<ArrayList<ContactWrapper>> contactsProvider;

    private Provider<UseCaseHandler> dataProvider;

    private Provider<GetAllContactGroupsUseCase> interactorProvider;

    public AlertDetailsPresenterFactory(Provider<NotificationHybridEveryoneContract.View2> presenterProvider,
            Provider<Integer> positionProvider, Provider<ArrayList<ContactWrapper>> contactsProvider,
            Provider<UseCaseHandler> dataProvider, Provider<GetAllContactGroupsUseCase> interactorProvider) {
        this.presenterProvider = presenterProvider;
        this.positionProvider = positionProvider;
        this.contactsProvider = contactsProvider;
        this.dataProvider = dataProvider;
        this.interactorProvider = interactorProvider;
    }

    public NotificationHybridEveryonePresenter getAlertDetailsPresenter() {
        return newInstance(presenterProvider, positionProvider, contactsProvider, dataProvider, interactorProvider);
    }

    @Override
    public Object get() {
        return getAlertDetailsPresenter();
    }

}
