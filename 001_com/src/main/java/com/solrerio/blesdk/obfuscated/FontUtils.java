package com.solrerio.blesdk.obfuscated;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

/**
 * Loads the typefaces of font resources for the chart views.
 */
public class FontUtils {
    /**
     * The typeface of the font resource; null for -1 (an attribute that is not set), so that the
     * paint keeps its default typeface.
     */
    public static Typeface getFont(Context context, int fontResId) {
        if (fontResId == -1) {
            return null;
        }
        return ResourcesCompat.getFont(context, fontResId);
    }
}
