/*
 * Contract with one method, startPairing, that returns a CancellableTask of Unit.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.Unit;

public interface PairingStarter {

    CancellableTask<Unit> startPairing();
}
