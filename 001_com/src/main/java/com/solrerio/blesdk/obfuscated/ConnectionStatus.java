/*
 * Contract with one method, isConnected, that reports connection state as a boolean.
 */
package com.solrerio.blesdk.obfuscated;

public interface ConnectionStatus {

    public abstract boolean isConnected();
}
