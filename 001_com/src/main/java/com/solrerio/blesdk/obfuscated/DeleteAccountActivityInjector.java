/*
 * Declares the component entry point that fills in the injected fields of a DeleteAccountActivity.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.uirenew.home.profile.help.deleteaccount.DeleteAccountActivity;

public interface DeleteAccountActivityInjector {
    void inject(DeleteAccountActivity deleteAccountActivity);
}
