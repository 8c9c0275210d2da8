/*
 * Builds HomeUpdateFirmwarePresenter instances for dependency injection. Each get takes a view
 * from the provider, constructs a new presenter and attaches it to that view, so callers never
 * share an instance.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeUpdateFirmwarePresenterFactory implements Factory<HomeUpdateFirmwarePresenter> {
    private Provider<UpdateFirmwareContract.View> viewProvider;

    public HomeUpdateFirmwarePresenterFactory(Provider<UpdateFirmwareContract.View> viewProvider) {
        this.viewProvider = viewProvider;
    }

    /**
     * Unlike createWithProvider, this skips attachToView, so the view does not hold the presenter
     * until that call is made.
     */
    public static HomeUpdateFirmwarePresenter create(UpdateFirmwareContract.View view) {
        return new HomeUpdateFirmwarePresenter(view);
    }

    public static HomeUpdateFirmwarePresenter createWithProvider(Provider<UpdateFirmwareContract.View> provider) {
        HomeUpdateFirmwarePresenter homeUpdateFirmwarePresenter = new HomeUpdateFirmwarePresenter(provider.get());
        HomeUpdateFirmwarePresenterMembersInjector.injectPresenter(homeUpdateFirmwarePresenter);
        return homeUpdateFirmwarePresenter;
    }

    public HomeUpdateFirmwarePresenter createPresenter() {
        return createWithProvider(this.viewProvider);
    }

    @Override
    public HomeUpdateFirmwarePresenter get() {
        return createPresenter();
    }
}
