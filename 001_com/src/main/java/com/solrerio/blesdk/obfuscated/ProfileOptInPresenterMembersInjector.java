package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

public final class ProfileOptInPresenterMembersInjector implements MembersInjector<ProfileOptInPresenter> {
    /**
     * Injection consists only of binding the presenter to its view.
     */
    public static void injectFields(ProfileOptInPresenter presenter) {
        presenter.bindView();
    }

    @Override
    public void injectMembers(ProfileOptInPresenter presenter) {
        injectFields(presenter);
    }
}
