/*
 * Declares one method that injects dependencies into a ReplaceBatteryActivity.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.uirenew.home.profile.battery.ReplaceBatteryActivity;

public interface ReplaceBatteryActivitySubcomponent {

    void inject(ReplaceBatteryActivity replaceBatteryActivity);

}
