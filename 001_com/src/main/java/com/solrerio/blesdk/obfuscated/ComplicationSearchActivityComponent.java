/*
 * Declares the Dagger component entry point that injects dependencies into a
 * ComplicationSearchActivity.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.uirenew.home.customize.diana.complications.search.ComplicationSearchActivity;

public interface ComplicationSearchActivityComponent {
    void inject(ComplicationSearchActivity complicationSearchActivity);
}
