/*
 * Answers settings and permission questions about micro-apps, identified by their ID value
 * strings. Two fixed lists mark which IDs have settings and which need permissions.
 * getRequiredPermissions names the permissions each ID needs, and arePermissionsGranted checks
 * them against the currently granted set. A few IDs get localized titles from string resources.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.model.microapp.MicroAppInstruction.MicroAppID;
import com.portfolio.platform.PortfolioApp;

import java.util.ArrayList;
import java.util.List;

public final class MicroAppHelper {
    /**
     * Both lists are fixed when the class loads, and membership is tested by string equality
     * against the getValue() strings.
     */
    private static final ArrayList<String> configurableMicroAppIds = CollectionsKt.arrayListOf(new String[]{MicroAppID.UAPP_TIME2_ID.getValue(), MicroAppID.UAPP_COMMUTE_TIME.getValue(), MicroAppID.UAPP_RING_PHONE.getValue()});
    private static final ArrayList<String> permissionMicroAppIds = CollectionsKt.arrayListOf(new String[]{MicroAppID.UAPP_COMMUTE_TIME.getValue(), MicroAppID.UAPP_HID_MEDIA_CONTROL_MUSIC.getValue()});
    public static final MicroAppHelper instance = new MicroAppHelper();

    private MicroAppHelper() {}

    /**
     * Only two IDs have requirements; every other ID gets a new empty list. str must not be null,
     * because equals is called on it.
     */
    public final List<String> getRequiredPermissions(String str) {
        if (str.equals(MicroAppID.UAPP_COMMUTE_TIME.getValue())) {
            return CollectionsKt.arrayListOf(new String[]{"ACCESS_FINE_LOCATION", "LOCATION_SERVICE"});
        } else if (str.equals(MicroAppID.UAPP_HID_MEDIA_CONTROL_MUSIC.getValue())) {
            return CollectionsKt.arrayListOf(new String[]{"NOTIFICATION_ACCESS"});
        } else {
            return new ArrayList();
        }
    }

    public final boolean hasSettings(String str) {
        return configurableMicroAppIds.contains(str);
    }

    public final boolean requiresPermissions(String str) {
        return permissionMicroAppIds.contains(str);
    }

    /**
     * Returns true only when every required permission is in the granted array. For an ID with no
     * requirements the loop never runs, so the result is true. Commute time needs both location
     * entries, so lacking either one gives false.
     */
    public final boolean arePermissionsGranted(String str) {
        List<String> requiredPermissions = getRequiredPermissions(str);
        String[] grantedPermissions = AppHelper.getGrantedPermissions();
        FLogger.INSTANCE.getLocal().d("MicroAppHelper", "isPermissionGrantedForMicroApp " + str + " granted=" + grantedPermissions + " required=" + requiredPermissions);
        for (String permission : requiredPermissions) {
            if (!ArraysKt.contains(grantedPermissions, permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Unknown IDs get an empty string, not null.
     */
    public final String getMicroAppTitle(String str) {
        if (str.equals(MicroAppID.UAPP_TIME2_ID.getValue())) {
            String title = LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820784);
            return title;
        } else if (str.equals(MicroAppID.UAPP_COMMUTE_TIME.getValue())) {
            String title = LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820740);
            return title;
        } else if (str.equals(MicroAppID.UAPP_GOAL_TRACKING_ID.getValue())) {
            String title = LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821304);
            return title;
        } else if (str.equals(MicroAppID.UAPP_RING_PHONE.getValue())) {
            String title = LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820690);
            return title;
        } else {
            return "";
        }
    }
}
