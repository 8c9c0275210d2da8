/* Stand-in for Google Fit (play-services-fitness, not served by any registry; Google Fit is a Google account service and is not rebuilt): only the members the first commit calls */
package com.google.android.gms.fitness.data;

/** The hardware a data source reads from. */
public final class Device {
    private final String manufacturer;
    private final String model;
    private final String uid;
    private final int type;

    public Device(String manufacturer, String model, String uid, int type) {
        this.manufacturer = manufacturer;
        this.model = model;
        this.uid = uid;
        this.type = type;
    }

    @Override
    public String toString() {
        return manufacturer + ":" + model + ":" + uid + ":" + type;
    }
}
