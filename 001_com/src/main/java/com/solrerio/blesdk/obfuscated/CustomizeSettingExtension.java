/*
 * Compares pairs of user customize settings stored as JSON strings, and checks whether such a
 * string counts as empty. Each JSON comparison parses both strings with the supplied Gson and
 * substitutes a default-constructed setting when parsing throws or yields null. It then compares
 * only selected parts, so two unreadable strings compare equal to each other and to a default
 * setting. The weather app comparison hands its location lists to the list comparison in this
 * class, which matches entries by address regardless of order. No state is kept between calls.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.portfolio.platform.data.model.Ringtone;
import com.portfolio.platform.data.model.diana.weather.WeatherLocationWrapper;
import com.portfolio.platform.data.model.setting.CommuteTimeSetting;
import com.portfolio.platform.data.model.setting.SecondTimezoneSetting;
import com.portfolio.platform.data.model.setting.WeatherWatchAppSetting;

import java.util.Iterator;
import java.util.List;

/**
 * Holds all extension functions use for user customize setting
 */
public final class CustomizeSettingExtension {

    /**
     * True for null, the empty string, or exactly "{}"; any whitespace inside the braces, as in "{
     * }", makes the string count as non-empty.
     */
    public static final boolean isEmptySettingJson(String format) {
        return TextUtils.isEmpty(format) || Intrinsics.areEqual(format, "{}");
    }

    public static final boolean isCommuteTimeSettingEqual(String other, Gson gson, String format) {
        Intrinsics.checkParameterIsNotNull(gson, "gson");
        CommuteTimeSetting addressSetting;
        CommuteTimeSetting otherAddressSetting;
        try {
            // Gson returns null for a null or empty string and throws on malformed JSON; both
            // cases end in the default setting below.
            addressSetting = gson.fromJson(format, CommuteTimeSetting.class);
        } catch (Exception e) {
            FLogger.INSTANCE.getLocal().d("CustomizeSettingExtension", "exception when parse commute time");
            addressSetting = null;
        }
        if (addressSetting == null) {
            // The default has an empty address, an empty format and no toll avoidance, so a
            // missing setting equals one saved with those values.
            addressSetting = new CommuteTimeSetting("", "", false);
        }
        try {
            otherAddressSetting = gson.fromJson(other, CommuteTimeSetting.class);
        } catch (Exception e) {
            FLogger.INSTANCE.getLocal().d("CustomizeSettingExtension", "exception when parse other commute time");
            otherAddressSetting = null;
        }
        if (otherAddressSetting == null) {
            otherAddressSetting = new CommuteTimeSetting("", "", false);
        }
        // Equality uses only the address, the avoid-tolls flag and the format; any other content
        // of the two settings is ignored.
        return Intrinsics.areEqual(addressSetting.getAddress(), otherAddressSetting.getAddress()) && addressSetting.getAvoidTolls() == otherAddressSetting.getAvoidTolls() && Intrinsics.areEqual(addressSetting.getFormat(), otherAddressSetting.getFormat());
    }

    public static final boolean isRingtoneSettingEqual(String format, Gson gson, String other) {
        Intrinsics.checkParameterIsNotNull(gson, "gson");
        Ringtone ringtone;
        Ringtone otherRingtone;
        try {
            ringtone = gson.fromJson(format, Ringtone.class);
        } catch (Exception e) {
            FLogger.INSTANCE.getLocal().d("CustomizeSettingExtension", "exception when parse ringPhoneSetting");
            ringtone = null;
        }
        if (ringtone == null) {
            // Both names are null in the default, so two missing or unreadable ringtone settings
            // compare equal.
            ringtone = new Ringtone(null, null);
        }
        try {
            otherRingtone = gson.fromJson(other, Ringtone.class);
        } catch (Exception e) {
            FLogger.INSTANCE.getLocal().d("CustomizeSettingExtension", "exception when parse otherRingPhoneSetting");
            otherRingtone = null;
        }
        if (otherRingtone == null) {
            otherRingtone = new Ringtone(null, null);
        }
        // Only the ringtone name decides equality.
        return Intrinsics.areEqual(otherRingtone.getRingtoneName(), ringtone.getRingtoneName());
    }

    /**
     * The lists are equal when their sizes match and every address in wrappers appears somewhere
     * in other, in any order. Duplicates are not counted, so [A, A] against [A, B] gives true
     * while [A, B] against [A, A] gives false.
     */
    public static final boolean isWeatherLocationWrapperListEqual(List<WeatherLocationWrapper> wrappers, List<WeatherLocationWrapper> other) {
        boolean found;
        Intrinsics.checkParameterIsNotNull(wrappers, "$this$isWeatherLocationWrapperListEquals");
        Intrinsics.checkParameterIsNotNull(other, "other");
        // A size mismatch returns at once, before any address is compared.
        if (other.size() != wrappers.size()) {
            return false;
        }
        boolean allFound = true;
        for (WeatherLocationWrapper weatherLocationWrapper : wrappers) {
            Iterator<WeatherLocationWrapper> iterator = other.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    found = false;
                    break;
                }
                WeatherLocationWrapper next = iterator.next();
                // Intrinsics.areEqual treats two null addresses as equal.
                if (Intrinsics.areEqual(weatherLocationWrapper.getAddress(), next.getAddress())) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                // The loop keeps going after a miss instead of returning, which gives the same
                // result.
                allFound = false;
            }
        }
        return allFound;
    }

    public static final boolean isSecondTimezoneSettingEqual(String format, Gson gson, String other) {
        Intrinsics.checkParameterIsNotNull(gson, "gson");
        SecondTimezoneSetting otherSetting;
        SecondTimezoneSetting setting;
        try {
            otherSetting = gson.fromJson(other, SecondTimezoneSetting.class);
        } catch (Exception e) {
            FLogger.INSTANCE.getLocal().d("CustomizeSettingExtension", "exception when parse otherSecondTzSetting");
            otherSetting = null;
        }
        if (otherSetting == null) {
            // A missing or unreadable setting becomes one built from empty strings and 0.
            otherSetting = new SecondTimezoneSetting("", "", 0, "");
        }
        try {
            setting = gson.fromJson(format, SecondTimezoneSetting.class);
        } catch (Exception e) {
            FLogger.INSTANCE.getLocal().d("CustomizeSettingExtension", "exception when parse secondTzSetting");
            setting = null;
        }
        if (setting == null) {
            setting = new SecondTimezoneSetting("", "", 0, "");
        }
        // Equality here is whatever SecondTimezoneSetting.equals defines, unlike the
        // field-by-field checks in the other methods.
        return Intrinsics.areEqual(otherSetting, setting);
    }

    public static final boolean isWeatherWatchAppSettingEqual(String format, Gson gson, String other) {
        Intrinsics.checkParameterIsNotNull(gson, "gson");
        WeatherWatchAppSetting otherSetting;
        WeatherWatchAppSetting setting;
        try {
            otherSetting = gson.fromJson(other, WeatherWatchAppSetting.class);
        } catch (Exception e) {
            FLogger.INSTANCE.getLocal().d("CustomizeSettingExtension", "exception when parse other weather watch app");
            otherSetting = null;
        }
        if (otherSetting == null) {
            otherSetting = new WeatherWatchAppSetting();
        }
        try {
            setting = gson.fromJson(format, WeatherWatchAppSetting.class);
        } catch (Exception e) {
            FLogger.INSTANCE.getLocal().d("CustomizeSettingExtension", "exception when parse weather watch app");
            setting = null;
        }
        if (setting == null) {
            setting = new WeatherWatchAppSetting();
        }
        // Only the location lists are compared, by address; any other content of the two settings
        // is not looked at.
        return isWeatherLocationWrapperListEqual(setting.getLocations(), otherSetting.getLocations());
    }
}
