/*
 * Completes presenter setup after construction by calling attachToView, which registers the
 * presenter with its view.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

public final class HomeUpdateFirmwarePresenterMembersInjector implements MembersInjector<HomeUpdateFirmwarePresenter> {
    /**
     * Static form used by the factory; injectMembers delegates here.
     */
    public static void injectPresenter(HomeUpdateFirmwarePresenter homeUpdateFirmwarePresenter) {
        homeUpdateFirmwarePresenter.attachToView();
    }

    @Override
    public void injectMembers(HomeUpdateFirmwarePresenter homeUpdateFirmwarePresenter) {
        injectPresenter(homeUpdateFirmwarePresenter);
    }
}
