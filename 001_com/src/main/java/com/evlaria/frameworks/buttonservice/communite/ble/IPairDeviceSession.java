/*
 * Declares two callbacks for a pairing session: the success flag and code from linking with a
 * server, and firmware data to update with.
 */
package com.evlaria.frameworks.buttonservice.communite.ble;

import com.evlaria.frameworks.buttonservice.model.FirmwareData;

public interface IPairDeviceSession {
    void onLinkServerSuccess(boolean isSuccess, int code);

    void updateFirmware(FirmwareData firmwareData);
}
