/*
 * Returns false for null or empty input; otherwise reports whether Android's EMAIL_ADDRESS pattern
 * matches the whole text.
 */
package com.solrerio.blesdk.obfuscated;

import android.text.TextUtils;
import android.util.Patterns;

public class EmailValidator {
    public static boolean isEmailValid(CharSequence email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
