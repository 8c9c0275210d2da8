/*
 * Has no members, so implementing it requires no methods at all.
 */
package com.solrerio.blesdk.obfuscated;

public interface FirmwareUpgrader {
}
