package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.uirenew.home.customize.hybrid.search.SearchMicroAppActivity;

/**
 * Sets the presenter field of a SearchMicroAppActivity, in the shape of its neighbours
 * (ProfileOptInActivityMembersInjector).
 */
public final class SearchMicroAppActivityMembersInjector {
    public static void inject(SearchMicroAppActivity searchMicroAppActivity, SearchMicroAppPresenter presenter) {
        searchMicroAppActivity.mPresenter = presenter;
    }
}
