/*
 * Extends AlarmsDetailComponent with field injection into DoNotDisturbScheduledTimeFragment.
 */
package com.solrerio.blesdk.obfuscated;

public interface DoNotDisturbComponent extends AlarmsDetailComponent {

    void inject(DoNotDisturbScheduledTimeFragment fragment);
}
