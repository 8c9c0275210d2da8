/*
 * Builds a 12-byte little-endian custom command whose last three bytes are chosen by
 * BackgroundRequestType, and carries that type through a Parcel or renders it as JSON. Every
 * command takes its id byte from one static counter shared by all instances, which the nested
 * Companion hands out and can reset.
 */
package com.evlaria.frameworks.buttonservice.model.customrequest;

import android.os.Parcel;

import com.google.gson.Gson;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ForceBackgroundRequest extends CustomRequest {

    public static final Companion Companion = new Companion();
    private static byte requestId = 0;
    /**
     * Must be non-null before getCustomCommand is called, because a switch on a null enum throws
     * NullPointerException.
     */
    private BackgroundRequestType backgroundRequestType;

    public ForceBackgroundRequest(BackgroundRequestType backgroundRequestType) {
        super();
        this.backgroundRequestType = backgroundRequestType;
    }

    public final BackgroundRequestType getBackgroundRequestType() {
        return this.backgroundRequestType;
    }

    @Override
    public byte[] getCustomCommand() {
        // Twelve bytes is exactly what gets written: nine single bytes here, then a flag byte and
        // a two-byte short from the switch.
        ByteBuffer buffer = ByteBuffer.allocate(12);
        // Only putShort is affected; for example 511 (0x01FF) is stored as 0xFF followed by 0x01.
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.put((byte) 2);
        // Values above 127 wrap to negative Java bytes but keep the same bits, so this stores
        // 0xF1.
        buffer.put((byte) 241);
        buffer.put((byte) 82);
        buffer.put((byte) 78);
        buffer.put((byte) 0);
        buffer.put((byte) 1);
        buffer.put((byte) 6);
        // Each call consumes a new id, so two calls on the same instance yield arrays that differ
        // in this byte.
        buffer.put(Companion.getRequestId());
        buffer.put((byte) 3);
        // Each enum constant has its own case; the GET_ cases write flag byte 0 and the SET_ cases
        // write 1.
        switch (this.backgroundRequestType) {
            case GET_ACTIVITY_FILE:
                buffer.put((byte) 0);
                buffer.putShort((short) 511);
                break;
            case GET_HW_LOG:
                buffer.put((byte) 0);
                buffer.putShort((short) 767);
                break;
            case SET_MUSIC_CONTROL_ANDROID:
                buffer.put((byte) 1);
                buffer.putShort((short) 1024);
                break;
            case SET_UI_SCRIPT:
                buffer.put((byte) 1);
                buffer.putShort((short) 1280);
                break;
            case SET_BACKGROUND_AND_COMPLICATION_IMAGE:
                buffer.put((byte) 1);
                buffer.putShort((short) 1792);
                break;
            case SET_NOTIFICATION_IMAGE:
                buffer.put((byte) 1);
                buffer.putShort((short) 1793);
                break;
            case SET_LOCALIZATION_FILE:
                buffer.put((byte) 1);
                buffer.putShort((short) 1794);
                break;
            case SET_CONFIG_FILE:
                buffer.put((byte) 1);
                buffer.putShort((short) 2048);
                break;
            case GET_CONFIG_FILE:
                buffer.put((byte) 0);
                buffer.putShort((short) 2303);
                break;
            case SET_NOTIFICATION_ANDROID:
                buffer.put((byte) 1);
                buffer.putShort((short) 2304);
                break;
            case SET_MULTI_ALARM:
                buffer.put((byte) 1);
                buffer.putShort((short) 2560);
                break;
            case GET_MULTI_ALARM:
                buffer.put((byte) 0);
                buffer.putShort((short) 2815);
                break;
            case GET_INFO_FILE:
                buffer.put((byte) 0);
                buffer.putShort((short) 3071);
                break;
            case SET_NOTIFICATION_FILTER:
                buffer.put((byte) 1);
                buffer.putShort((short) 3072);
                break;
            case GET_NOTIFICATION_FILTER:
                buffer.put((byte) 0);
                buffer.putShort((short) 3327);
                break;
            case SET_WATCH_PARAMS_FILE:
                buffer.put((byte) 1);
                buffer.putShort((short) 3584);
                break;
            case SET_OTA_BOOT_LOADER:
                buffer.put((byte) 1);
                buffer.putShort((short) 2);
                break;
            case SET_OTA_APPLICATION:
                buffer.put((byte) 1);
                buffer.putShort((short) 1);
                break;
        }
        byte[] array = buffer.array();
        return array;
    }

    @Override
    public String toString() {
        // Gson skips static fields, so the shared request id never appears in this output.
        String json = new Gson().toJson(this);
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // The ordinal is stored, so reordering the enum's constants changes what earlier parcels
        // decode to.
        parcel.writeInt(this.backgroundRequestType.ordinal());
    }

    private ForceBackgroundRequest(Parcel parcel) {
        // An int outside 0..17 makes values()[...] throw ArrayIndexOutOfBoundsException.
        this.backgroundRequestType = BackgroundRequestType.values()[parcel.readInt()];
    }

    public final void setBackgroundRequestType(BackgroundRequestType backgroundRequestType) {
        this.backgroundRequestType = backgroundRequestType;
    }

    public enum BackgroundRequestType {
        SET_OTA_APPLICATION,
        SET_OTA_BOOT_LOADER,
        GET_ACTIVITY_FILE,
        GET_HW_LOG,
        SET_MUSIC_CONTROL_ANDROID,
        SET_UI_SCRIPT,
        SET_BACKGROUND_AND_COMPLICATION_IMAGE,
        SET_NOTIFICATION_IMAGE,
        SET_LOCALIZATION_FILE,
        SET_CONFIG_FILE,
        GET_CONFIG_FILE,
        SET_NOTIFICATION_ANDROID,
        SET_MULTI_ALARM,
        GET_MULTI_ALARM,
        GET_INFO_FILE,
        SET_NOTIFICATION_FILTER,
        GET_NOTIFICATION_FILTER,
        SET_WATCH_PARAMS_FILE,
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * Returns the current value and then advances; reaching 127 resets the counter, so ids
         * cycle through 0..126. Trace: a counter of 126 returns 126, becomes 127 and is reset to
         * 0, so the next call returns 0. After setRequestId(127) the call returns 127 and the byte
         * overflows to -128, which skips the reset, so negative ids follow.
         */
        public final byte getRequestId() {
            byte id = ForceBackgroundRequest.requestId++;
            if (ForceBackgroundRequest.requestId >= (byte) 127) {
                /* Reset to 0 when this reaches 127*/
                ForceBackgroundRequest.requestId = (byte) 0;
            }
            return id;
        }

        public final void setRequestId(byte b) {
            ForceBackgroundRequest.requestId = b;
        }
    }
}
