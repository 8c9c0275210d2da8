/*
 * Builds a table that maps each WeatherWeekDay ordinal to a case number, from 1 for SUNDAY through
 * 7 for SATURDAY, so a switch over that enum can look up its case by ordinal.
 */
package com.evlaria.frameworks.buttonservice.model.watchapp.response.weather;

public final class WeatherWeekDayWhenMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The table is sized from values().length, giving one slot per constant, seven here.
        int[] mapping = new int[WeatherDayForecast.WeatherWeekDay.values().length];
        $EnumSwitchMapping$0 = mapping;
        // Because the constants are declared starting with Sunday, each entry ends up one more
        // than its index; for example, TUESDAY at index 2 holds 3.
        mapping[WeatherDayForecast.WeatherWeekDay.SUNDAY.ordinal()] = 1;
        $EnumSwitchMapping$0[WeatherDayForecast.WeatherWeekDay.MONDAY.ordinal()] = 2;
        $EnumSwitchMapping$0[WeatherDayForecast.WeatherWeekDay.TUESDAY.ordinal()] = 3;
        $EnumSwitchMapping$0[WeatherDayForecast.WeatherWeekDay.WEDNESDAY.ordinal()] = 4;
        $EnumSwitchMapping$0[WeatherDayForecast.WeatherWeekDay.THURSDAY.ordinal()] = 5;
        $EnumSwitchMapping$0[WeatherDayForecast.WeatherWeekDay.FRIDAY.ordinal()] = 6;
        $EnumSwitchMapping$0[WeatherDayForecast.WeatherWeekDay.SATURDAY.ordinal()] = 7;
    }
}
