/*
 * Maps the device's screen density to a Constants.Resolution bucket. initDeviceDensity stores the
 * display density in a static field, and getResolutionFromDevice later reads that field.
 * initDeviceDensity must therefore run first; until it does, the density is 0 and the result is
 * MDPI.
 */
package com.portfolio.platform.cloudimage;

import android.content.Context;
import android.content.res.Resources;

import kotlin.jvm.internal.Intrinsics;

public final class ResolutionHelper {
    public static final ResolutionHelper INSTANCE = new ResolutionHelper();

    private static float density;

    private ResolutionHelper() {
    }

    public final Constants.Resolution getResolutionFromDevice() {
        Constants.Resolution resolution;
        float currentDensity = density;
        // Each bucket includes its lower bound and excludes its upper one. For example, 1.5 gives
        // HDPI, both 2.0 and 2.75 give XHDPI, and 3.0 or higher gives XXHDPI.
        if (currentDensity < 1.5f) {
            resolution = Constants.Resolution.MDPI;
        } else if (currentDensity >= 1.5f && currentDensity < 2.0f) {
            resolution = Constants.Resolution.HDPI;
        } else if (currentDensity >= 2.0f && currentDensity < 3.0f) {
            resolution = Constants.Resolution.XHDPI;
        } else {
            resolution = Constants.Resolution.XXHDPI;
        }
        return resolution;
    }

    public final void initDeviceDensity(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Resources resources = context.getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources, "context.resources");
        density = resources.getDisplayMetrics().density;
    }
}
