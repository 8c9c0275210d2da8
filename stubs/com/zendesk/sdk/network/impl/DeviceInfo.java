/* Stand-in for the Zendesk support SDK (not served by any registry): only the members the app and its Zendesk pieces call */
package com.zendesk.sdk.network.impl;

import android.content.Context;
import android.os.Build;

class DeviceInfo {
    private final Context context;

    DeviceInfo(Context context) {
        this.context = context;
    }

    String getModel() {
        return Build.MODEL;
    }
}
