/*
 * Declares a single inject method that takes a HomeDashboardFragment.
 */
package com.solrerio.blesdk.obfuscated;

public interface ElementCallback {
    void inject(HomeDashboardFragment homeDashboardFragment);
}
