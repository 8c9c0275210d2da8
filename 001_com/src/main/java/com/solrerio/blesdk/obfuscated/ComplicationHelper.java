/*
 * Answers questions about complications identified by string ids: whether an id needs setup or
 * runtime permissions, which permissions it requires, and what action text to show for it.
 * isPermissionGrantedForComplication checks the list from getRequiredPermissions against the
 * permissions AppHelper reports as granted. Two fixed id lists back needsSetup and
 * needsPermissions. Apart from those lists the object holds no state, and callers reach it through
 * INSTANCE.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.portfolio.platform.PortfolioApp;

import java.util.ArrayList;
import java.util.List;

public final class ComplicationHelper {

    /**
     * Ids that need setup before use. needsSetup matches with equals, so any other id, null
     * included, gives false.
     */
    private static final ArrayList<String> setupComplicationIds;
    /**
     * These are the same three ids that getRequiredPermissions maps to location permissions, so
     * needsPermissions is true exactly when that list is non-empty.
     */
    private static final ArrayList<String> permissionComplicationIds;
    public static final ComplicationHelper INSTANCE = new ComplicationHelper();

    static {
        setupComplicationIds = CollectionsKt.arrayListOf(new String[]{"commute-time", "second-timezone"});
        permissionComplicationIds = CollectionsKt.arrayListOf(new String[]{"commute-time", "weather", "chance-of-rain"});
    }

    private ComplicationHelper() {
    }

    public final List<String> getRequiredPermissions(String str) {
        // The hash comparison only narrows the choice, and each branch then confirms with equals.
        // A different string with a colliding hash therefore still falls through to the empty
        // list. A null id throws at this call.
        int hashCode = str.hashCode();
        if (hashCode != -829740640) {
            if (hashCode != -48173007) {
                if (hashCode == 1223440372 && str.equals("weather")) {
                    return CollectionsKt.arrayListOf(new String[]{"ACCESS_FINE_LOCATION", "LOCATION_SERVICE"});
                }
            } else if (str.equals("chance-of-rain")) {
                return CollectionsKt.arrayListOf(new String[]{"ACCESS_FINE_LOCATION", "LOCATION_SERVICE"});
            }
        } else if (str.equals("commute-time")) {
            return CollectionsKt.arrayListOf(new String[]{"ACCESS_FINE_LOCATION", "LOCATION_SERVICE"});
        }
        // Any id without permissions gets a fresh empty list, which callers can read as "nothing
        // required".
        return new ArrayList();
    }

    public final boolean needsSetup(String str) {
        return setupComplicationIds.contains(str);
    }

    public final boolean needsPermissions(String str) {
        return permissionComplicationIds.contains(str);
    }

    public final boolean isPermissionGrantedForComplication(String str) {
        List<String> requiredPermissions = getRequiredPermissions(str);
        String[] grantedPermissions = AppHelper.getGrantedPermissions();
        FLogger.INSTANCE.getLocal().d("ComplicationHelper", "isPermissionGrantedForComplication " + str + " granted=" + grantedPermissions + " required=" + requiredPermissions);
        // An id with no required permissions skips the loop and counts as granted. For example,
        // "second-timezone" gets an empty list and returns true.
        for (String permission : requiredPermissions) {
            if (!ArraysKt.contains(grantedPermissions, permission)) {
                return false;
            }
        }
        return true;
    }

    public final String getComplicationActionText(String str) {
        // Only the two ids that need setup get a localized prompt. Every other id, including
        // "weather", returns the empty string.
        int hashCode = str.hashCode();
        if (hashCode != -829740640) {
            if (hashCode == 134170930 && str.equals("second-timezone")) {
                String chooseCityText = LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820784);
                return chooseCityText;
            }
        } else if (str.equals("commute-time")) {
            String setDestinationText = LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820740);
            return setDestinationText;
        }
        return "";
    }
}
