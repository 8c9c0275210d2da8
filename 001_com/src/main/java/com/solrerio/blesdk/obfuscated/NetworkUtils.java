/*
 * Answers two connectivity questions from Android system services: whether Wi-Fi is connected and
 * whether an active network is usable. Each method picks its query by API level, using
 * NetworkCapabilities from API 23 (M) and the older WifiManager or NetworkInfo calls below that. A
 * null context or a missing service gives false instead of an exception.
 */
package com.solrerio.blesdk.obfuscated;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

public final class NetworkUtils {
    public static final NetworkUtils INSTANCE = new NetworkUtils();

    // Uses false for acceptAnyNetwork when bit 2 of the mask is set.
    public static boolean isNetworkAvailableDefault(NetworkUtils networkUtils, Context context, boolean acceptAnyNetwork, int mask, Object unused) {
        // Example: mask 3 (3 & 2 = 2) forces false, while mask 1 (1 & 2 = 0) keeps the caller's
        // value.
        if ((mask & 2) != 0) {
            acceptAnyNetwork = false;
        }
        return networkUtils.isNetworkAvailable(context, acceptAnyNetwork);
    }

    private NetworkUtils() {
    }

    public final boolean isWifiConnected(Context context) {

        // Below API 23 the Wi-Fi service is looked up on the application context, not on the
        // context passed in.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            WifiInfo wifiInfo;
            Object systemService = null;
            if (context != null) {
                Context applicationContext = context.getApplicationContext();
                if (applicationContext != null) {
                    systemService = applicationContext.getSystemService("wifi");
                }
            }
            WifiManager wifiManager = (WifiManager) systemService;
            if (wifiManager != null) {
                wifiInfo = wifiManager.getConnectionInfo();
                // Connected means Wi-Fi is enabled, connection info exists and its network id is
                // not -1; if any of these fails, the result is false.
                if (!wifiManager.isWifiEnabled() || wifiInfo == null || wifiInfo.getNetworkId() == -1) {
                    return false;
                } else {
                    return true;
                }
            } else {
                return false;
            }
        } else {
            // From API 23 only the currently active network is checked. The result is true when
            // its capabilities report transport 1, so a different active transport gives false.
            Object systemService = context != null ? context.getSystemService("connectivity") : null;
            NetworkCapabilities networkCapabilities = null;
            ConnectivityManager connectivityManager = (ConnectivityManager) systemService;
            if (connectivityManager != null) {
                Network network = connectivityManager.getActiveNetwork();
                if (network != null) {
                    networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                }
                // networkCapabilities stays null when there is no active network, which falls
                // through to false.
                if (networkCapabilities != null && networkCapabilities.hasTransport(1)) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
    }


    public final boolean isNetworkAvailable(final Context context, final boolean acceptAnyNetwork) {
        // context may be null; casting the resulting null service is allowed and leads to false on
        // both API paths.
        Object systemService = context != null ? context.getSystemService("connectivity") : null;
        ConnectivityManager connectivityManager = (ConnectivityManager) systemService;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network network;
            NetworkCapabilities networkCapabilities = null;
            if (connectivityManager != null) {
                network = connectivityManager.getActiveNetwork();
            } else {
                network = null;
            }
            if (network != null) {
                networkCapabilities = connectivityManager.getNetworkCapabilities(network);
            }
            // acceptAnyNetwork true accepts any active network that has capabilities; false also
            // requires capability 18.
            if (networkCapabilities != null && (acceptAnyNetwork || networkCapabilities.hasCapability(18))) {
                return true;
            }
        } else {
            NetworkInfo networkInfo2;
            if (connectivityManager != null) {
                networkInfo2 = connectivityManager.getActiveNetworkInfo();
            } else {
                networkInfo2 = null;
            }
            // Below API 23, a connected network counts; unless acceptAnyNetwork is true, it must
            // also not be roaming, matching capability 18 above.
            if (networkInfo2 != null && networkInfo2.isConnected() && (acceptAnyNetwork || !networkInfo2.isRoaming())) {
                return true;
            }
        }
        return false;
    }
}
