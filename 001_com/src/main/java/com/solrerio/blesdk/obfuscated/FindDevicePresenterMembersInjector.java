/*
 * Member injector for FindDevicePresenter whose only step is calling attachView on the instance;
 * both instance entry points route to the static helper.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

public final class FindDevicePresenterMembersInjector  implements MembersInjector<FindDevicePresenter> {
    public void inject(FindDevicePresenter instance) {
        injectPresenter(instance);
    }

    public static void injectPresenter(FindDevicePresenter instance) {
        instance.attachView();
    }

    @Override
    public void injectMembers(FindDevicePresenter instance) {
        inject(instance);
    }
}
