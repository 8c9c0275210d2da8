/*
 * Entry point through which the graph fills a SearchMicroAppActivity's injected members.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.uirenew.home.customize.hybrid.search.SearchMicroAppActivity;

public interface SearchMicroAppComponent {

    void inject(SearchMicroAppActivity arg0);
}
