/*
 * Maps the GET and PUT actions to byte ids 0 and 1, read through getId$blesdk_productionRelease.
 */
package com.solrerio.blesdk.device.data.file;

public enum FileAction {
    GET((byte) 0),
    PUT((byte) 1);
    
    private final byte id;

    private FileAction(byte id) {
        this.id = id;
    }

    public final byte getId$blesdk_productionRelease() {
        return this.id;
    }
}
