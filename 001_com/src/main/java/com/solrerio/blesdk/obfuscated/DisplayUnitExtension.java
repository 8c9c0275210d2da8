/*
 * Converts a user's stored units into a UserDisplayUnit and supplies a fallback for blank strings.
 * The unit choice goes through the ordinal tables in UnitSwitchMap, where code 1 means metric and
 * 2 means imperial. Any other code, including 0 for unlisted constants, falls back to the metric
 * unit.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.evlaria.frameworks.buttonservice.model.UserDisplayUnit;
import com.portfolio.platform.data.model.MFUser;
import com.portfolio.platform.enums.Unit;

/**
 * Holds all extension functions use for data
 */
public final class DisplayUnitExtension {

    public static final UserDisplayUnit toUserDisplayUnit(MFUser user) {
        UserDisplayUnit.TemperatureUnit temperatureUnit;
        UserDisplayUnit.TemperatureUnit convertedTemperatureUnit;
        UserDisplayUnit.TemperatureUnit matchedTemperatureUnit;
        UserDisplayUnit.DistanceUnit distanceUnit;
        // A null user gives null rather than a default unit pair.
        if (user != null) {
            Unit userTemperatureUnit = user.getTemperatureUnit();
            if (userTemperatureUnit != null) {
                int temperatureCase = UnitSwitchMap.$EnumSwitchMapping$0[userTemperatureUnit.ordinal()];
                if (temperatureCase != 1) {
                    matchedTemperatureUnit = temperatureCase != 2 ? UserDisplayUnit.TemperatureUnit.C : UserDisplayUnit.TemperatureUnit.F;
                } else {
                    matchedTemperatureUnit = UserDisplayUnit.TemperatureUnit.C;
                }
                convertedTemperatureUnit = matchedTemperatureUnit;
            } else {
                convertedTemperatureUnit = null;
            }
            // A null temperature unit also ends as C, so METRIC and every non-IMPERIAL case give
            // C.
            if (convertedTemperatureUnit != null) {
                temperatureUnit = convertedTemperatureUnit;
            } else {
                temperatureUnit = UserDisplayUnit.TemperatureUnit.C;
            }
            Unit userDistanceUnit = user.getDistanceUnit();
            if (userDistanceUnit != null) {
                int distanceCase = UnitSwitchMap.$EnumSwitchMapping$1[userDistanceUnit.ordinal()];
                // Distance maps METRIC to KM, IMPERIAL to MILE, and a null or unlisted unit to KM.
                distanceUnit = distanceCase != 1 ? distanceCase != 2 ? UserDisplayUnit.DistanceUnit.KM : UserDisplayUnit.DistanceUnit.MILE : UserDisplayUnit.DistanceUnit.KM;
            } else {
                distanceUnit = UserDisplayUnit.DistanceUnit.KM;
            }
            return new UserDisplayUnit(temperatureUnit, distanceUnit);
        }
        return null;
    }

    public static final String stringOrDefault(String value, String defaultValue) {
        Intrinsics.checkParameterIsNotNull(defaultValue, "defaultValue");
        // Blank means null, empty or whitespace only: "  " returns defaultValue, while " a " is
        // returned unchanged.
        return (value == null || StringsKt.isBlank((CharSequence) value)) ? defaultValue : value;
    }
}
