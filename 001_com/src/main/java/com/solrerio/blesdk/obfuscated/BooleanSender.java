/*
 * Contract for sending a single boolean flag, returning a ProgressTask of Unit.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.Unit;

public interface BooleanSender {

    ProgressTask<Unit> sendFlag(boolean flag);
}
