/*
 * Names the permissions and system services the app checks, each as a String constant whose value
 * matches its name. The private constructor and INSTANCE make this a single non-instantiable
 * holder.
 */
package com.portfolio.platform.data;

public final class InAppPermission {
    public static final String ACCESS_FINE_LOCATION = "ACCESS_FINE_LOCATION";
    public static final String BLUETOOTH = "BLUETOOTH";
    public static final String CAMERA = "CAMERA";
    public static final InAppPermission INSTANCE = new InAppPermission();
    public static final String LOCATION_SERVICE = "LOCATION_SERVICE";
    public static final String NOTIFICATION_ACCESS = "NOTIFICATION_ACCESS";
    public static final String READ_CONTACTS = "READ_CONTACTS";
    public static final String READ_PHONE_STATE = "READ_PHONE_STATE";
    public static final String READ_SMS = "READ_SMS";
    public static final String WRITE_EXTERNAL_STORAGE = "WRITE_EXTERNAL_STORAGE";

    private InAppPermission() {
    }
}
