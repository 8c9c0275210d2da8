/*
 * Contract with one method, startPressedMode, that returns a CancellableTask of Unit.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.Unit;

public interface PressedModeStarter {

    CancellableTask<Unit> startPressedMode();
}
