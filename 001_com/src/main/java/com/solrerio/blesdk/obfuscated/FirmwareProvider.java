/*
 * Declares fetching a Firmware by a string argument and saving a Firmware, on top of BaseProvider.
 */
package com.solrerio.blesdk.obfuscated;

import com.solrerio.wearables.fsl.BaseProvider;
import com.portfolio.platform.data.model.Firmware;

public interface FirmwareProvider extends BaseProvider {
    Firmware getFirmware(String str);

    void saveFirmware(Firmware firmware);
}
