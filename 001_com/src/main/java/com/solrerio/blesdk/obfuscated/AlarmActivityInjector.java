/*
 * Contract for the object that fills the members of an AlarmActivity.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.uirenew.alarm.AlarmActivity;

public interface AlarmActivityInjector {
    void inject(AlarmActivity activity);
}
