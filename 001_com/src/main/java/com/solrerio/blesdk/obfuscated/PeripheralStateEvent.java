/*
 * Immutable event that carries a peripheral's new state together with an integer status reported
 * alongside it.
 */
package com.solrerio.blesdk.obfuscated;

import com.solrerio.blesdk.device.core.Peripheral;

public final class PeripheralStateEvent extends BaseEvent {

    private final Peripheral.State state;
    /**
     * Kept exactly as passed to the constructor; this class neither checks nor interprets it.
     */
    private final int status;

    public PeripheralStateEvent(Peripheral.State newState, int status) {
        this.state = newState;
        this.status = status;
    }

    public final Peripheral.State getState() {
        return this.state;
    }

    public final int getStatus() {
        return this.status;
    }
}
