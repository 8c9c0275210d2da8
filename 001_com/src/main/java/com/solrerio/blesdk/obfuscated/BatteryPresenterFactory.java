/*
 * Creates BatteryPresenter instances: each get pulls the view from the provider and builds a new
 * presenter. Through BatteryPresenterMembersInjector it then makes that presenter the view's
 * presenter, replacing any earlier one.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BatteryPresenterFactory implements Factory<BatteryPresenter> {
    private Provider<BatteryContract.View2> viewProvider;

    public BatteryPresenterFactory(Provider<BatteryContract.View2> viewProvider) {
        this.viewProvider = viewProvider;
    }

    /**
     * Builds a presenter without attaching it to the view.
     */
    public static BatteryPresenter create(BatteryContract.View2 view) {
        return new BatteryPresenter(view);
    }

    public static BatteryPresenter createWithInjection(Provider<BatteryContract.View2> viewProvider) {
        BatteryPresenter result = new BatteryPresenter(viewProvider.get());
        BatteryPresenterMembersInjector.injectFields(result);
        return result;
    }

    public BatteryPresenter newPresenter() {
        return createWithInjection(viewProvider);
    }

    @Override
    public BatteryPresenter get() {
        return newPresenter();
    }
}
