/*
 * Declares an inject method through which a component supplies TroubleshootingActivity's
 * dependencies.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.uirenew.troubleshooting.TroubleshootingActivity;

public interface TroubleshootingComponent {

    void inject(TroubleshootingActivity activity);
}
