package com.evlaria.frameworks.buttonservice.model;

/**
 * Makes the FirmwareData of a firmware file that the debug screen picks for a watch.
 */
public final class FirmwareFactory {
    private static final FirmwareFactory INSTANCE = new FirmwareFactory();

    private FirmwareFactory() {
    }

    public static FirmwareFactory getInstance() {
        return INSTANCE;
    }

    public FirmwareData createFirmwareData(String firmwareVersion, String deviceModel, String checkSum) {
        return new FirmwareData(firmwareVersion, deviceModel, checkSum);
    }
}
