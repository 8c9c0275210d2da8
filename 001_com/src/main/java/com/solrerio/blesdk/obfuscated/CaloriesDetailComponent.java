/*
 * Declares the single entry point that injects a CaloriesDetailActivity's dependencies.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.uirenew.home.details.calories.CaloriesDetailActivity;

public interface CaloriesDetailComponent {

    void inject(CaloriesDetailActivity caloriesDetailActivity);

}
