/*
 * Members injector for CommuteTimeSettingsPresenter. The chain injectMembers,
 * injectPresenterMembers, injectPresenter ends in one attachView call, and
 * CommuteTimeSettingsPresenterFactory calls the static step directly.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

public final class CommuteTimeSettingsPresenterMembersInjector implements dagger.MembersInjector<com.solrerio.blesdk.obfuscated.CommuteTimeSettingsPresenter> {
    @java.lang.Override()
    public void injectMembers(com.solrerio.blesdk.obfuscated.CommuteTimeSettingsPresenter instance) {
        injectPresenterMembers(instance);
    }

    public void injectPresenterMembers(com.solrerio.blesdk.obfuscated.CommuteTimeSettingsPresenter instance) {
        injectPresenter(instance);
    }

    public static void injectPresenter(com.solrerio.blesdk.obfuscated.CommuteTimeSettingsPresenter instance) {
        instance.attachView();
    }
}
