/*
 * Declares one method that injects dependencies into an existing EmailOtpVerificationActivity.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.uirenew.signup.verification.EmailOtpVerificationActivity;

public interface EmailOtpVerificationComponent {
    void inject(EmailOtpVerificationActivity activity);
}
