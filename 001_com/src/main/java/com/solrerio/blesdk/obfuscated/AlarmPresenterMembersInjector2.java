package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

public final class AlarmPresenterMembersInjector2 implements MembersInjector<AlarmsPresenter> {
    @Override
    public void injectMembers(@SuppressWarnings("NullableProblems") AlarmsPresenter presenter) {
        injectPresenterInstance(presenter);
    }

    /**
     * The only member step is attachView, which provideInstance runs right after construction.
     */
    public static void injectPresenter(AlarmsPresenter presenter) {
        presenter.attachView();
    }

    public void injectPresenterInstance(AlarmsPresenter presenter) {
        injectPresenter(presenter);
    }
}
