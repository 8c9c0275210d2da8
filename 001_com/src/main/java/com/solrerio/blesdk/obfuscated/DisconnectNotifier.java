/*
 * An empty interface; implementing it requires no methods at all.
 */
package com.solrerio.blesdk.obfuscated;

public interface DisconnectNotifier {
}
