/*
 * Integer ARGB color arithmetic. compositeColors lays a foreground color over a background using
 * alpha compositing, and withAlpha replaces a color's alpha byte.
 */
package com.solrerio.blesdk.obfuscated;

import android.graphics.Color;

public final class ColorUtils {
    private static final ThreadLocal<double[]> threadLocalTemp = new ThreadLocal<>();

    /**
     * Example: half-transparent red (alpha 128) over opaque blue gives alpha 255. Red becomes
     * 255*255*128/(255*255)=128 and blue becomes 255*255*127/(255*255)=127, so the result is
     * argb(255,128,0,127).
     */
    public static int compositeColors(int foreground, int background) {
        int bgAlpha = Color.alpha(background);
        int fgAlpha = Color.alpha(foreground);
        int a = computeAlpha(fgAlpha, bgAlpha);
        return Color.argb(a, blendChannel(Color.red(foreground), fgAlpha, Color.red(background), bgAlpha, a), blendChannel(Color.green(foreground), fgAlpha, Color.green(background), bgAlpha, a), blendChannel(Color.blue(foreground), fgAlpha, Color.blue(background), bgAlpha, a));
    }

    private static int computeAlpha(int fgAlpha, int bgAlpha) {
        // Example: two alphas of 128 give 255-(127*127)/255 = 255-63 = 192.
        return 255 - (((255 - bgAlpha) * (255 - fgAlpha)) / 255);
    }

    public static int withAlpha(int color, int alpha) {
        if (alpha < 0 || alpha > 255) {
            throw new IllegalArgumentException("alpha must be between 0 and 255.");
        }
        // Example: alpha 0x80 on 0xFF112233 gives 0x80112233.
        return (color & 0xffffff) | (alpha << 24);
    }

    private static int blendChannel(int fg, int fgAlpha, int bg, int bgAlpha, int a) {
        // The combined alpha is zero only when both alphas are zero; returning 0 then avoids a
        // division by zero.
        if (a == 0) {
            return 0;
        }
        return (((fg * 255) * fgAlpha) + ((bg * bgAlpha) * (255 - fgAlpha))) / (a * 255);
    }
}
