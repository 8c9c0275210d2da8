package com.solrerio.blesdk.obfuscated;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardUtils {
    public static final KeyboardUtils INSTANCE = new KeyboardUtils();

    private KeyboardUtils() {}

    public final void hideKeyboard(View view, Context context) {
        // "input_method" is Context.INPUT_METHOD_SERVICE. If the service is unavailable, nothing
        // happens.
        InputMethodManager systemService = (InputMethodManager) context.getSystemService("input_method");
        if (systemService != null) {
            systemService.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public final void showKeyboard(View view, Context context) {
        InputMethodManager systemService = (InputMethodManager) context.getSystemService("input_method");
        if (systemService != null) {
            // 2 is InputMethodManager.SHOW_FORCED.
            systemService.showSoftInput(view, 2);
        }
    }
}
