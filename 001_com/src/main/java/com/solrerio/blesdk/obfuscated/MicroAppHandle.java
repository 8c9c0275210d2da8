/*
 * Packs a micro app handle into four bytes when it is constructed: the version, then the
 * declaration file id as a little-endian short, then the variation number. MicroAppReferenceFrame
 * reads these bytes through the getter.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class MicroAppHandle {
    private final byte[] data;
    private final short declarationFileId;
    private final byte version;
    private final byte variationNumber;

    public MicroAppHandle(short declarationFileId, byte version, byte variationNumber)
    {
        this.declarationFileId = declarationFileId;
        this.version = version;
        this.variationNumber = variationNumber;
        // Example: version 1, file id 0x0203 and variation 4 give [0x01, 0x03, 0x02, 0x04]. The
        // id's low byte comes first because of the little-endian order.
        final byte[] array = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).put(this.version)
                                                                                   .putShort(this.declarationFileId)
                                                                                   .put(this.variationNumber)
                                                                                   .array();
        Intrinsics.checkNotNullExpressionValue(array, "ByteBuffer.allocate(4)\n \u2026ber)\n            .array()");
        this.data = array;
    }

    /**
     * Returns the array itself, so any change made through it also changes what every frame built
     * afterwards copies.
     */
    public final byte[] getData$blesdk_productionRelease() {
        return data;
    }
}
