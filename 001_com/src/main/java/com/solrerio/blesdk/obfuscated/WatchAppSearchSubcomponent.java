/*
 * Declares the single entry point that injects a search activity's fields.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.uirenew.home.customize.diana.watchapps.search.WatchAppSearchActivity;

public interface WatchAppSearchSubcomponent {
    void inject(WatchAppSearchActivity watchAppSearchActivity);
}
