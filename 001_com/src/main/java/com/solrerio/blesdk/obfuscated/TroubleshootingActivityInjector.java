/*
 * Declares the hook through which a TroubleshootingActivity is injected.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.uirenew.troubleshooting.TroubleshootingActivity;

public interface TroubleshootingActivityInjector {
    void inject(TroubleshootingActivity troubleshootingActivity);
}
