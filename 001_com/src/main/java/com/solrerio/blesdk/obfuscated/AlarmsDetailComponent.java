/*
 * Declares a single injection entry point that fills a HomeAlertsFragment.
 */
package com.solrerio.blesdk.obfuscated;

public interface AlarmsDetailComponent {
    void inject(HomeAlertsFragment homeAlertsFragment);
}
