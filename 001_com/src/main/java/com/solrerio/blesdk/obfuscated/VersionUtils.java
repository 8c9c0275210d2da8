/*
 * Compares version names and converts between the percentages 25, 50 and 100 and the indices 1, 2
 * and 3.
 */
package com.solrerio.blesdk.obfuscated;

import android.text.TextUtils;

import com.evlaria.frameworks.buttonservice.log.FLogger;

public class VersionUtils {
    private static final String TAG = "ehq";

    public static int compareVersionNames(String oldVersionName, String newVersionName) {
        FLogger.INSTANCE.getLocal().d(TAG, "compareVersionNames oldVersionName=" + oldVersionName + "newVersionName=" + newVersionName);
        // An empty old name returns 1 before the new one is checked, so two empty names also give
        // 1.
        if (TextUtils.isEmpty(oldVersionName)) {
            return 1;
        }
        if (TextUtils.isEmpty(newVersionName)) {
            return -1;
        }
        return new VersionName(oldVersionName).compareTo(new VersionName(newVersionName));
    }

    public static boolean isReleaseBuild() {
        return "release".equalsIgnoreCase("release");
    }

    /**
     * Percentages other than 25 and 100 map to 2; for example, 75 gives 2, the same as 50.
     */
    public static int percentToIndex(int i) {
        if (i == 25) {
            return 1;
        }
        if (i != 50) {
            return i != 100 ? 2 : 3;
        }
        return 2;
    }

    /**
     * Indices other than 1 and 3 give 50, so a round trip through percentToIndex leaves only 25,
     * 50 and 100 unchanged.
     */
    public static int indexToPercent(int i) {
        if (i == 1) {
            return 25;
        }
        if (i == 2) {
            return 50;
        }
        if (i != 3) {
            return 50;
        }
        return 100;
    }
}
