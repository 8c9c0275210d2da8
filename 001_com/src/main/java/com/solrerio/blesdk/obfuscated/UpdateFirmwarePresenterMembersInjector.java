/*
 * Applies UpdateFirmwarePresenter's only injection step. Both injectMembers and injectPresenter
 * end in the static initPresenter, which calls setView on the given presenter.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

public final class UpdateFirmwarePresenterMembersInjector implements MembersInjector<UpdateFirmwarePresenter> {

    public void injectPresenter(UpdateFirmwarePresenter presenter) {
        initPresenter(presenter);
    }

    /**
     * Calls setView. The factory invokes this right after construction.
     */
    public static void initPresenter(UpdateFirmwarePresenter presenter) {
        presenter.setView();
    }

    @Override
    public void injectMembers(UpdateFirmwarePresenter instance) {
        injectPresenter(instance);
    }
}
