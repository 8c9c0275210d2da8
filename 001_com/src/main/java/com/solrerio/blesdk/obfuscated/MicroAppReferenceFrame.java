/*
 * Wraps a MicroAppHandle's four bytes followed by one zero byte, giving a five-byte frame that
 * MicroAppButtonFrames concatenates into a button's payload.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class MicroAppReferenceFrame {
    private final byte[] data;
    private final MicroAppHandle microAppHandle;

    public MicroAppReferenceFrame(MicroAppHandle microAppHandle) {
        Intrinsics.checkNotNullParameter(microAppHandle, "microAppHandle");
        this.microAppHandle = microAppHandle;
        // The handle's bytes are copied into a new buffer one byte longer, so later changes to the
        // handle's array do not reach this frame. Example: [v, idLo, idHi, var] becomes [v, idLo,
        // idHi, var, 0].
        final byte[] array = ByteBuffer.allocate(this.microAppHandle.getData$blesdk_productionRelease().length + 1).order(ByteOrder.LITTLE_ENDIAN).put(this.microAppHandle.getData$blesdk_productionRelease()).put((byte)0).array();
        Intrinsics.checkNotNullExpressionValue(array, "ByteBuffer.allocate(micr\u2026x00)\n            .array()");
        this.data = array;
    }

    public final byte[] getData() {
        return data;
    }
}
