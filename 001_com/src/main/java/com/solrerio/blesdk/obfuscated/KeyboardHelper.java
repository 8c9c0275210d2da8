package com.solrerio.blesdk.obfuscated;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides or shows the soft keyboard for a view. Static, so Kotlin callers reach it as
 * KeyboardHelper.hideKeyboard and Java callers through INSTANCE alike.
 */
public final class KeyboardHelper {
    public static final KeyboardHelper INSTANCE = new KeyboardHelper();

    private KeyboardHelper() {}

    public static void hideKeyboard(View view, Context context) {
        // "input_method" is Context.INPUT_METHOD_SERVICE. If the service is unavailable, nothing
        // happens.
        InputMethodManager systemService = (InputMethodManager) context.getSystemService("input_method");
        if (systemService != null) {
            systemService.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(View view, Context context) {
        InputMethodManager systemService = (InputMethodManager) context.getSystemService("input_method");
        if (systemService != null) {
            // 2 is InputMethodManager.SHOW_FORCED.
            systemService.showSoftInput(view, 2);
        }
    }
}
