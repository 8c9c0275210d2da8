package com.solrerio.blesdk.obfuscated;

import kotlin.Unit;

/**
 * Contract with a single execute method that returns a ProgressTask of Unit.
 */
public interface VoidTask {

    ProgressTask<Unit> execute();
}
