/*
 * Returns the preferences for a SharedPreferenceFileName, using fileName.name() as the file name;
 * the result is null under the same condition as in SharedPreferenceProvider.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

import android.content.SharedPreferences;

import com.solrerio.blesdk.setting.SharedPreferenceFileName;

public final class SharedPreferenceUtilsKt {
    public static final SharedPreferences getSharedPreferences(SharedPreferenceFileName fileName) {
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        return SharedPreferenceProvider.INSTANCE.getSharedPreferences(fileName.name());
    }
}
