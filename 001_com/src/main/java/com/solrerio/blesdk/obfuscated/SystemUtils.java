/*
 * Offers two static helpers that read device state from a Context: the screen width in pixels, and
 * whether any network is connected or connecting.
 */
package com.solrerio.blesdk.obfuscated;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class SystemUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static boolean isNetworkAvailable(Context context) {
        // "connectivity" is the value of Context.CONNECTIVITY_SERVICE. A null manager or a null
        // info array falls through to false.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService("connectivity");
        if (cm != null) {
            NetworkInfo[] netWorkInfo = cm.getAllNetworkInfo();
            if (netWorkInfo != null) {
                for (NetworkInfo ni : netWorkInfo) {
                    // CONNECTING counts as available, so this can return true before a network is
                    // actually usable.
                    if (ni.getState() == NetworkInfo.State.CONNECTED || ni.getState() == NetworkInfo.State.CONNECTING) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
