/*
 * Completes presenter setup after construction: both injectMembers and the static injectPresenter
 * end in presenter.bindView(), which DndSettingsPresenterFactory.provideInstance triggers right
 * after building each presenter.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

public final class DndSettingsPresenterMembersInjector implements MembersInjector<DoNotDisturbScheduledTimePresenter> {
    @Override
    public void injectMembers(@SuppressWarnings("NullableProblems") DoNotDisturbScheduledTimePresenter presenter) {
        injectPresenterInstance(presenter);
    }

    public static void injectPresenter(DoNotDisturbScheduledTimePresenter presenter) {
        presenter.bindView();
    }

    public void injectPresenterInstance(DoNotDisturbScheduledTimePresenter presenter) {
        injectPresenter(presenter);
    }
}
