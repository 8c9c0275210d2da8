package com.solrerio.blesdk.obfuscated;

import kotlin.Pair;

public class UnitConverter2 {
    /**
     * 5 ft 10 in is 70 in, which gives 177.8 cm.
     */
    public static float feetAndInchesToCm(float f, float f2) {
        return inchesToCm((f * 12.0f) + f2);
    }

    public static float centimetersToMeters(float f) {
        return f / 100.0f;
    }

    public static float kilometersToMeters(float f) {
        return f * 1000.0f;
    }

    public static float millimetersToMeters(float f) {
        return f * 0.001f;
    }

    public static float metersToMiles(float f) {
        return f * 0.000621371f;
    }

    public static int feetToInches(int i) {
        return i * 12;
    }

    /**
     * Rounds to whole inches before splitting: 180 cm is 70.87 in, rounded to 71, giving (5, 11).
     */
    public static Pair<Integer, Integer> cmToFeetAndInches(float f) {
        int round = (int) Math.round(f / 2.54);
        return new Pair<>(Integer.valueOf(round / 12), Integer.valueOf(round % 12));
    }

    public static float fahrenheitToCelsius(float f) {
        // The result is rounded to two decimals: 100 °F gives 37.78.
        return Math.round((f - 32.0f) * 0.5555555555555556 * 100.0) / 100.0f;
    }

    public static float celsiusToFahrenheit(float f) {
        // The result is rounded to two decimals: 37 °C gives 98.6.
        return Math.round((f * 1.8 + 32.0) * 100.0) / 100.0f;
    }

    public static float gramsToKilograms(float f) {
        return f * 0.001f;
    }

    public static float gramsToPounds(float f) {
        return f * 0.00220462f;
    }

    public static float poundsToGrams(float f) {
        return f * 453.592f;
    }

    private static float inchesToCm(float f) {
        return f * 2.54f;
    }
}
