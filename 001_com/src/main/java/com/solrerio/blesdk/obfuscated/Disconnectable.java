/*
 * Contract with one method, disconnect, whose outcome is reported as a boolean.
 */
package com.solrerio.blesdk.obfuscated;

public interface Disconnectable {

    boolean disconnect();
}
