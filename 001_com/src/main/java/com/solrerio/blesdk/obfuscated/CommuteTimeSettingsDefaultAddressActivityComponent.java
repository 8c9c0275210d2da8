/*
 * Component interface whose single inject method fills the members of a
 * CommuteTimeSettingsDefaultAddressActivity.
 */
package com.solrerio.blesdk.obfuscated;

public interface CommuteTimeSettingsDefaultAddressActivityComponent {
    void inject(com.portfolio.platform.uirenew.home.customize.diana.complications.details.commutetime.settings.CommuteTimeSettingsDefaultAddressActivity activity);
}
