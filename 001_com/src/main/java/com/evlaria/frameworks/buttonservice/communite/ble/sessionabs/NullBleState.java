/*
 * State subclass with no overrides; it only passes its tag to BleStateAbs.
 */
package com.evlaria.frameworks.buttonservice.communite.ble.sessionabs;

public final class NullBleState extends BleStateAbs {
    public NullBleState(String tag) {
        super(tag);
    }
}
