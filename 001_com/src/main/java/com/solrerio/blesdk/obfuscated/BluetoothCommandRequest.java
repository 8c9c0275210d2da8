/*
 * Base for requests that do their work through exactly one Bluetooth command. Subclasses supply
 * createCommand, callers get the command through the final buildCommand, and the hook for the
 * no-command case is fixed to do nothing. Constructors pass the request id, peripheral and retry
 * count on to Request.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.solrerio.blesdk.device.core.Peripheral;
import com.solrerio.blesdk.device.core.command.BluetoothCommand;
import com.solrerio.blesdk.device.logic.request.Request;
import com.solrerio.blesdk.device.logic.request.RequestId;

public abstract class BluetoothCommandRequest extends Request {
    /**
     * A mask of 4 replaces the passed retryCount with 3; a mask of 0 keeps the passed value.
     */
    public BluetoothCommandRequest(RequestId requestId, Peripheral peripheral, int retryCount, int defaultMask, DefaultConstructorMarker marker) {
        // Bit 2 of the mask selects the default value 3 for the third argument.
        this(requestId, peripheral, (defaultMask & 4) != 0 ? 3 : retryCount);
    }

    protected abstract BluetoothCommand createCommand();

    public final BluetoothCommand buildCommand() {
        return createCommand();
    }

    @Override
    public final void onNoCommand() {
    }

    public BluetoothCommandRequest(RequestId requestId, Peripheral peripheral, int retryCount) {
        super(requestId, peripheral, retryCount);
    }
}
