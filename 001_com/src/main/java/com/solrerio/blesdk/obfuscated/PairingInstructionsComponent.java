/*
 * Activity-scoped component interface that exposes one operation: field injection into a
 * PairingInstructionsActivity.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.scope.ActivityScoped;
import com.portfolio.platform.uirenew.pairing.instructions.PairingInstructionsActivity;

@ActivityScoped
public interface PairingInstructionsComponent {
    void inject(PairingInstructionsActivity pairingInstructionsActivity);
}
