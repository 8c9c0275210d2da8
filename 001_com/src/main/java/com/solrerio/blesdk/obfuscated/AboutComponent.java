/*
 * Declares a single inject method that takes an AboutActivity.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.uirenew.home.profile.about.AboutActivity;

public interface AboutComponent {

    void inject(AboutActivity activity);
}
