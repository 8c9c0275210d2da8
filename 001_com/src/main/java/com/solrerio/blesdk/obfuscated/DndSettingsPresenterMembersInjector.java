package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

public final class DndSettingsPresenterMembersInjector implements MembersInjector<DndSettingsPresenter> {
    @Override
    public void injectMembers(@SuppressWarnings("NullableProblems") DndSettingsPresenter presenter) {
        injectPresenterInstance(presenter);
    }

    /**
     * The only member step is bindView. It runs after construction, so the presenter exists before
     * it is linked to its view.
     */
    public static void injectPresenter(DndSettingsPresenter presenter) {
        presenter.bindView();
    }

    public void injectPresenterInstance(DndSettingsPresenter presenter) {
        injectPresenter(presenter);
    }
}
