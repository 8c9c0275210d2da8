package com.solrerio.blesdk.obfuscated;

import android.content.Context;
import android.text.TextUtils;

import java.util.Locale;

/**
 * The app's texts in the current language: by resource id, or by a server-given string key with
 * the server's own text as the fallback.
 */
public final class LanguageHelper {

    private LanguageHelper() {
    }

    public static Locale getLocale() {
        return Locale.getDefault();
    }

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }

    public static String getLocalizedString(Context context, String key, String defaultValue) {
        if (context == null || TextUtils.isEmpty(key)) {
            return defaultValue;
        }
        int resId = context.getResources().getIdentifier(key, "string", context.getPackageName());
        return resId == 0 ? defaultValue : context.getString(resId);
    }
}
