/*
 * Encodes one micro app button and its reference frames as a byte array that is built once, in the
 * constructor. The layout is a button id byte, a frame-count byte, then each frame's bytes in list
 * order. Each MicroAppReferenceFrame supplies its own bytes, and each of those wraps a
 * MicroAppHandle.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

import com.solrerio.blesdk.model.microapp.enumerate.MicroAppButton;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

public final class MicroAppButtonFrames {
    private final byte[] data;
    private final MicroAppButton microAppButton;
    private final List<MicroAppReferenceFrame> microAppReferenceFrames;

    public MicroAppButtonFrames(MicroAppButton microAppButton, List<MicroAppReferenceFrame> microAppReferenceFrames) {
        Intrinsics.checkNotNullParameter(microAppButton, "microAppButton");
        Intrinsics.checkNotNullParameter(microAppReferenceFrames, "microAppReferenceFrames");
        this.microAppButton = microAppButton;
        this.microAppReferenceFrames = microAppReferenceFrames;
        // Frames are joined in list order. Each MicroAppReferenceFrame is five bytes, so two
        // frames give 10 bytes and the buffer below is 12: [button id, 2, frame 1, frame 2]. An
        // empty list gives just [button id, 0].
        byte[] array = new byte[0];
        for (MicroAppReferenceFrame microAppReferenceFrame : this.microAppReferenceFrames) {
            array = ByteArraysKt.concatenate(array, microAppReferenceFrame.getData());
        }
        final ByteBuffer order = ByteBuffer.allocate(array.length + 2).order(ByteOrder.LITTLE_ENDIAN);
        Intrinsics.checkNotNullExpressionValue(order, "ByteBuffer.allocate(2 + \u2026(ByteOrder.LITTLE_ENDIAN)");
        order.put(this.microAppButton.getId$blesdk_productionRelease());
        // Only single bytes are written here, so the little-endian order set above does not change
        // the output. The count keeps only the low eight bits of the list size.
        order.put((byte)microAppReferenceFrames.size());
        order.put(array);
        final byte[] array2 = order.array();
        Intrinsics.checkNotNullExpressionValue(array2, "byteBuffer.array()");
        this.data = array2;
    }

    public final byte[] getData() {
        return data;
    }
}
