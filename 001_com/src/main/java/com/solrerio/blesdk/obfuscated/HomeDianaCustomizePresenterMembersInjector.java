package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

public final class HomeDianaCustomizePresenterMembersInjector implements MembersInjector<HomeDianaCustomizePresenter> {
    @Override
    public void injectMembers(HomeDianaCustomizePresenter presenter) {
        injectPresenter(presenter);
    }

    /**
     * The only member step is attach, which hands the presenter to its view right after
     * construction.
     */
    public static void injectPresenter(HomeDianaCustomizePresenter presenter) {
        presenter.attach();
    }
}
