/*
 * Activity-scoped component interface whose only operation injects the fields of a
 * PairingActivity.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.scope.ActivityScoped;
import com.portfolio.platform.uirenew.pairing.scanning.PairingActivity;

@ActivityScoped
public interface PairingComponent {
    void inject(PairingActivity pairingActivity);
}
