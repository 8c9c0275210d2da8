/*
 * Contract with one method, unpair, that returns a CancellableTask of Unit.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.Unit;

public interface DeviceUnpairer {

    CancellableTask<Unit> unpair();
}
