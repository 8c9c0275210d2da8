/*
 * Three ordinal-to-case tables built once: unit (metric 1, imperial 2), temperature unit (Celsius
 * 1, Fahrenheit 2) and location error state (permission off 1, service off 2). Each array is sized
 * to its enum's constant count, so every ordinal is in range, and constants not listed read 0.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.LocationSource;
import com.portfolio.platform.data.model.microapp.weather.WeatherSettings;
import com.portfolio.platform.enums.Unit;

public final class UnitAndWeatherSwitchMaps {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;

    static {
        int[] unitMapping = new int[Unit.values().length];
        $EnumSwitchMapping$0 = unitMapping;
        unitMapping[Unit.METRIC.ordinal()] = 1;
        $EnumSwitchMapping$0[Unit.IMPERIAL.ordinal()] = 2;
        int[] tempUnitMapping = new int[WeatherSettings.TEMP_UNIT.values().length];
        $EnumSwitchMapping$1 = tempUnitMapping;
        tempUnitMapping[WeatherSettings.TEMP_UNIT.CELSIUS.ordinal()] = 1;
        $EnumSwitchMapping$1[WeatherSettings.TEMP_UNIT.FAHRENHEIT.ordinal()] = 2;
        // Same mapping as LocationErrorStateSwitchMap, held in a separate array.
        int[] errorStateMapping = new int[LocationSource.ErrorState.values().length];
        $EnumSwitchMapping$2 = errorStateMapping;
        errorStateMapping[LocationSource.ErrorState.LOCATION_PERMISSION_OFF.ordinal()] = 1;
        $EnumSwitchMapping$2[LocationSource.ErrorState.LOCATION_SERVICE_OFF.ordinal()] = 2;
    }
}
