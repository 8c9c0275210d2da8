/*
 * Contract with one method, swipeAway, that returns a CancellableTask of Unit.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.Unit;

public interface SwipeAwayTask {

    CancellableTask<Unit> swipeAway();
}
