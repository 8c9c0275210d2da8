/*
 * Declares the single injection entry point for the heart-rate detail activity.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.uirenew.home.details.heartrate.HeartRateDetailActivity;

public interface HeartRateDetailComponent {

    void inject(HeartRateDetailActivity activity);
}
