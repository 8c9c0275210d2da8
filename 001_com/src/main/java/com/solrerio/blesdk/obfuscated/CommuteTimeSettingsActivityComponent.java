/*
 * Activity-scoped component interface whose single inject method fills the members of a
 * CommuteTimeSettingsActivity.
 */
package com.solrerio.blesdk.obfuscated;

@com.portfolio.platform.data.source.scope.ActivityScoped()
public interface CommuteTimeSettingsActivityComponent {
    void inject(com.portfolio.platform.uirenew.home.customize.diana.complications.details.commutetime.settings.CommuteTimeSettingsActivity activity);
}
