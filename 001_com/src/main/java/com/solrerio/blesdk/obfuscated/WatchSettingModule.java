package com.solrerio.blesdk.obfuscated;

/**
 * Module of the watch setting screen's subcomponent. The screen's fragment takes only the view
 * model factory of the component, so the module holds nothing.
 */
public final class WatchSettingModule {
}
