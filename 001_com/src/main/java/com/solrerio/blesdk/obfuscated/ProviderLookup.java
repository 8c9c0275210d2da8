/*
 * Contract for finding an HourNotification by two string keys.
 */
package com.solrerio.blesdk.obfuscated;

public interface ProviderLookup {
    HourNotification findHourNotification(String str, String str2);
}
