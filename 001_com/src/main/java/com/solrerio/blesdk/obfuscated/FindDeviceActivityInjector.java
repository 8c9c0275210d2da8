/*
 * Declares the activity-scoped hook through which a FindDeviceActivity receives its injected
 * fields.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.scope.ActivityScoped;
import com.portfolio.platform.uirenew.watchsetting.finddevice.FindDeviceActivity;

@ActivityScoped
public interface FindDeviceActivityInjector {

    void inject(FindDeviceActivity findDeviceActivity);
}
