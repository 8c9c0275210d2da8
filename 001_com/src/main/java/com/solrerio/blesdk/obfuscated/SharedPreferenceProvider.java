/*
 * Opens SharedPreferences by name in MODE_PRIVATE, using the application context held in
 * SdkContext. Returns null while no context is stored.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPreferenceProvider {
    public static final SharedPreferenceProvider INSTANCE = new SharedPreferenceProvider();
    private SharedPreferenceProvider() {
    }

    public final SharedPreferences getSharedPreferences(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        Context applicationContext = SdkContext.INSTANCE.getApplicationContext();
        if (applicationContext != null) {
            return applicationContext.getSharedPreferences(name, Context.MODE_PRIVATE);
        }
        return null;
    }
}
