/*
 * Declares the injection entry point for the dependencies of an UpdateFirmwareActivity.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.uirenew.ota.UpdateFirmwareActivity;

public interface UpdateFirmwareComponent {
    void inject(UpdateFirmwareActivity exploreFragment);
}
