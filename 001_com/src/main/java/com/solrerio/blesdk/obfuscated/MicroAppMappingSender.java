/*
 * Contract for sending an array of micro-app mappings, returning a ProgressTask of Unit.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.Unit;

import com.solrerio.blesdk.model.microapp.MicroAppMapping;

public interface MicroAppMappingSender {

    ProgressTask<Unit> sendMappings(MicroAppMapping[] mappingSet);
}
