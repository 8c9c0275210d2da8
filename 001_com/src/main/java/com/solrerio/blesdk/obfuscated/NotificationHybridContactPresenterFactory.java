/*
 * Builds contact presenters for dependency injection. getPresenter reads one value from each of
 * the six providers, constructs a new presenter and then runs the members injector, which attaches
 * it to its view. newInstance builds the same presenter without that attach step.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.loader.app.LoaderManager;

import com.portfolio.platform.uirenew.home.alerts.diana.details.domain.model.ContactWrapper;

import dagger.internal.Factory;

import java.util.ArrayList;

import javax.inject.Provider;

public final class NotificationHybridContactPresenterFactory implements Factory {
    private Provider<UseCaseHandler> useCaseHandlerProvider;
    private Provider<NotificationHybridContactContract.View2> viewProvider;
    private Provider<LoaderManager> loaderManagerProvider;
    private Provider<Integer> handGroupProvider;
    private Provider<GetAllContactGroupsUseCase> useCaseProvider;
    private Provider<ArrayList<ContactWrapper>> contactsProvider;

    /**
     * The parameter order here is handler, view, loader manager, hand group, use case, contacts.
     * getPresenter passes the providers in the different order that provideInstance expects.
     */
    public NotificationHybridContactPresenterFactory(Provider<UseCaseHandler> useCaseHandlerProvider,
            Provider<NotificationHybridContactContract.View2> viewProvider,
            Provider<LoaderManager> loaderManagerProvider, Provider<Integer> handGroupProvider,
            Provider<GetAllContactGroupsUseCase> useCaseProvider,
            Provider<ArrayList<ContactWrapper>> contactsProvider) {
        this.useCaseHandlerProvider = useCaseHandlerProvider;
        this.viewProvider = viewProvider;
        this.loaderManagerProvider = loaderManagerProvider;
        this.handGroupProvider = handGroupProvider;
        this.useCaseProvider = useCaseProvider;
        this.contactsProvider = contactsProvider;
    }

    /**
     * Builds the presenter without calling attachView, so the caller must attach it.
     */
    public static NotificationHybridContactPresenter newInstance(NotificationHybridContactContract.View2 view2, int i, ArrayList<ContactWrapper> arrayList, LoaderManager loaderManager, UseCaseHandler useCaseHandler, GetAllContactGroupsUseCase getAllContactGroupsUseCase) {
        return new NotificationHybridContactPresenter(view2, i, arrayList, loaderManager, useCaseHandler, getAllContactGroupsUseCase);
    }

    public static NotificationHybridContactPresenter provideInstance(Provider<NotificationHybridContactContract.View2> provider, Provider<Integer> provider2, Provider<ArrayList<ContactWrapper>> provider3, Provider<LoaderManager> provider4, Provider<UseCaseHandler> provider5, Provider<GetAllContactGroupsUseCase> provider6) {
        // The hand group Integer is unboxed, so its provider must not supply null. Each provider
        // is read once per call, so each presenter gets its own values when the providers are
        // unscoped.
        NotificationHybridContactPresenter notificationHybridContactPresenter = new NotificationHybridContactPresenter(provider.get(), provider2.get().intValue(), provider3.get(), provider4.get(), provider5.get(), provider6.get());
        NotificationHybridContactPresenterMembersInjector.injectInitialize(notificationHybridContactPresenter);
        return notificationHybridContactPresenter;
    }

    public NotificationHybridContactPresenter getPresenter() {
        // Reorders the stored providers into the constructor's order: view, hand group, contacts,
        // loader manager, handler, use case.
        return provideInstance(this.viewProvider, this.handGroupProvider, this.contactsProvider, this.loaderManagerProvider, this.useCaseHandlerProvider, this.useCaseProvider);
    }

    @Override
    public Object get() {
        return getPresenter();
    }
}
