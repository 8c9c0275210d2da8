/*
 * Declares the single injection entry point for the heart-rate overview fragment.
 */
package com.solrerio.blesdk.obfuscated;

public interface HeartRateOverviewComponent {

    void inject(HeartRateOverviewFragment fragment);
}
