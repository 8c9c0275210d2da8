/*
 * Builds hybrid app presenters for dependency injection. Each get call pulls one value from each
 * of the five providers, builds a new presenter from them and then attaches it to its view through
 * the members injector. As a result, get never hands out an unattached presenter, while
 * newInstance skips that attach step.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Factory;

import java.util.ArrayList;

import javax.inject.Provider;

public final class NotificationHybridAppPresenterFactory implements Factory {
    private Provider<UseCaseHandler> useCaseHandlerProvider;
    private Provider<AppNotificationContract.View> viewProvider;
    private Provider<ArrayList<String>> selectedAppsProvider;
    private Provider<Integer> handGroupProvider;
    private Provider<GetHybridAppsUseCase> useCaseProvider;

    /**
     * Leaves every provider null, so get works only on instances made with the five-argument
     * constructor.
     */
    public NotificationHybridAppPresenterFactory() {
    }

    public NotificationHybridAppPresenterFactory(Provider<AppNotificationContract.View> provider, Provider<Integer> provider2, Provider<ArrayList<String>> provider3, Provider<UseCaseHandler> provider4, Provider<GetHybridAppsUseCase> provider5) {
        this.viewProvider = provider;
        this.handGroupProvider = provider2;
        this.selectedAppsProvider = provider3;
        this.useCaseHandlerProvider = provider4;
        this.useCaseProvider = provider5;
    }

    /**
     * Builds the presenter without calling attachToView, so the caller must attach it.
     */
    public static NotificationHybridAppPresenter newInstance(AppNotificationContract.View view2, int i, ArrayList<String> arrayList, UseCaseHandler useCaseHandler, GetHybridAppsUseCase getHybridAppsUseCase) {
        return new NotificationHybridAppPresenter(view2, i, arrayList, useCaseHandler, getHybridAppsUseCase);
    }

    public static NotificationHybridAppPresenter provideInstance(Provider<AppNotificationContract.View> provider, Provider<Integer> provider2, Provider<ArrayList<String>> provider3, Provider<UseCaseHandler> provider4, Provider<GetHybridAppsUseCase> provider5) {
        // The hand group provider's Integer is unboxed here, so that provider must not supply
        // null.
        NotificationHybridAppPresenter notificationHybridAppPresenter = new NotificationHybridAppPresenter(provider.get(), provider2.get().intValue(), provider3.get(), provider4.get(), provider5.get());
        NotificationHybridAppPresenterMembersInjector.injectInitialize(notificationHybridAppPresenter);
        return notificationHybridAppPresenter;
    }

    public NotificationHybridAppPresenter getPresenter() {
        // Passes the providers in the constructor's order: view, hand group, selected apps,
        // use-case handler, use case.
        return provideInstance(this.viewProvider, this.handGroupProvider, this.selectedAppsProvider, this.useCaseHandlerProvider, this.useCaseProvider);
    }

    @Override
    public Object get() {
        return getPresenter();
    }
}
