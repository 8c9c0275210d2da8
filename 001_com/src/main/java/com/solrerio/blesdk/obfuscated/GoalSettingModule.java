package com.solrerio.blesdk.obfuscated;

/**
 * Module of the goal setting screen's subcomponent. The fragment takes only the view model
 * factory of the component, so the module holds nothing.
 */
public final class GoalSettingModule {
}
