/*
 * Device subtype that reports a fixed OTA reset time of 30000.
 */
package com.evlaria.frameworks.buttonservice.model;

public class DianaDevice extends Device {

    private static final int DIANA_OTA_RESET_TIME = 30000;

    @Override
    public int getOTAResetTime() {
        return DIANA_OTA_RESET_TIME;
    }
}
