package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.uirenew.home.customize.hybrid.edit.HybridCustomizeEditActivity;

/**
 * Sets the injected fields of a HybridCustomizeEditActivity: its presenter and view-model factory.
 */
public final class HybridCustomizeEditActivityMembersInjector {
    public static void setPresenter(HybridCustomizeEditActivity activity, HybridCustomizeEditPresenter presenter) {
        activity.mPresenter = presenter;
    }

    public static void setViewModelFactory(HybridCustomizeEditActivity activity, ViewModelFactory viewModelFactory) {
        activity.viewModelFactory = viewModelFactory;
    }
}
