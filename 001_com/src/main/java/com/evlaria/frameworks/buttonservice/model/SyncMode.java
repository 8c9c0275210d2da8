/*
 * Integer codes for sync modes, held as plain constants; NONE is -1 and the others are distinct
 * values from 10 to 15.
 */
package com.evlaria.frameworks.buttonservice.model;

public class SyncMode {
    public static final int SYNC_MODE_AUTO = 10;
    public static final int SYNC_MODE_CHECK_ACTIVE_WORKOUT = 15;
    public static final int SYNC_MODE_FULL = 13;
    public static final int SYNC_MODE_HWLOG = 14;
    public static final int SYNC_MODE_NONE = -1;
    public static final int SYNC_MODE_PULL = 12;
}
