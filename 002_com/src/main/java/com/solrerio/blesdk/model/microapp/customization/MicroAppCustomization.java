/*
 * Abstract base for micro app customizations. Subclasses supply a type count and a parameter
 * frame, and getData prefixes these with the micro app handle and a total length.
 * setMicroAppHandle must be called before getData, which otherwise throws a null pointer error.
 */
package com.solrerio.blesdk.model.microapp.customization;

import android.os.Parcelable;

import com.solrerio.blesdk.contract.JSONAbleObject;
import com.solrerio.blesdk.obfuscated.DeclarationHandle;
import kotlin.jvm.internal.Intrinsics;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * This class is base representation of a micro app customization.
 */
public abstract class MicroAppCustomization extends JSONAbleObject implements Parcelable {

    /**
     * micro app handle
     */
    public DeclarationHandle microAppHandle;

    /**
     * getData writes this as one byte, so only its low eight bits reach the data.
     */
    public abstract int numberOfCustomizationType$blesdk_productionRelease();

    /**
     * For inner logic.
     */
    public abstract byte[] parameters$blesdk_productionRelease();

    public final DeclarationHandle getMicroAppHandle() {
        return this.microAppHandle;
    }

    public final void setMicroAppHandle(DeclarationHandle declarationHandle) {
        this.microAppHandle = declarationHandle;
    }

    /**
     * Builds the customization data: the micro app handle, the total size, the number of
     * customization types and the parameters.
     */
    public final byte[] getData$blesdk_productionRelease() {
        DeclarationHandle declarationHandle = this.microAppHandle;
        if (declarationHandle != null) {
            // The length covers the handle, two bytes for the length field itself, one for the
            // type count, and the parameters. A 2-byte handle with the 3-byte goal-tracking frame
            // gives 8. parameters is called again when writing, so it must return the same length
            // both times.
            int length = declarationHandle.toByteArray().length + 3 + parameters$blesdk_productionRelease().length;
            ByteBuffer byteBuffer = ByteBuffer.allocate(length);
            Intrinsics.checkExpressionValueIsNotNull(byteBuffer, "ByteBuffer.allocate(size)");
            byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
            DeclarationHandle handle = this.microAppHandle;
            if (handle != null) {
                byteBuffer.put(handle.toByteArray());
                // Written little-endian, so a length of 8 becomes 0x08 0x00.
                byteBuffer.putShort((short) length);
                byteBuffer.put((byte) numberOfCustomizationType$blesdk_productionRelease());
                byteBuffer.put(parameters$blesdk_productionRelease());
                byte[] bytes = byteBuffer.array();
                Intrinsics.checkExpressionValueIsNotNull(bytes, "byteBuffer.array()");
                return bytes;
            }
            Intrinsics.checkNotNull(null);
            throw null;
        }
        Intrinsics.checkNotNull(null);
        throw null;
    }
}
