/*
 * Member injection for DianaCustomizeEditPresenter consists only of calling its bindView.
 * injectMembers, inject and the static injectBindView all end in that single call, and
 * CustomizePresenterFactory uses the static form right after construction.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

public final class CustomizePresenterInjector implements MembersInjector<DianaCustomizeEditPresenter> {
    public static void injectBindView(DianaCustomizeEditPresenter dianaCustomizeEditPresenter) {
        dianaCustomizeEditPresenter.bindView();
    }

    public void inject(DianaCustomizeEditPresenter dianaCustomizeEditPresenter) {
        injectBindView(dianaCustomizeEditPresenter);
    }

    @Override
    public void injectMembers(DianaCustomizeEditPresenter dianaCustomizeEditPresenter) {
        inject(dianaCustomizeEditPresenter);
    }
}
