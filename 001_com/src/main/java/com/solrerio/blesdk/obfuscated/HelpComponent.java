/*
 * Declares the single injection entry point for the help activity.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.uirenew.home.profile.help.HelpActivity;

public interface HelpComponent {

    void inject(HelpActivity activity);
}
