/*
 * Contract for sending one complication configuration, returning a ProgressTask that completes
 * with Unit.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.Unit;

import com.solrerio.blesdk.device.data.complication.ComplicationConfig;

public interface ComplicationSender {

    ProgressTask<Unit> sendComplicationConfig(ComplicationConfig complicationConfig);
}
