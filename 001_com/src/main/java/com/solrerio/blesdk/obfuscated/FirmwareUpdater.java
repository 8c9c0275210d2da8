/*
 * An empty interface with no methods for an implementer to provide.
 */
package com.solrerio.blesdk.obfuscated;

public interface FirmwareUpdater {
}
