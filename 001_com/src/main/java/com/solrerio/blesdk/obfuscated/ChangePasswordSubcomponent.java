/*
 * A subcomponent interface with one inject method for a ProfileChangePasswordActivity.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.uirenew.home.profile.password.ProfileChangePasswordActivity;

public interface ChangePasswordSubcomponent {

    void inject(ProfileChangePasswordActivity arg0);
}
