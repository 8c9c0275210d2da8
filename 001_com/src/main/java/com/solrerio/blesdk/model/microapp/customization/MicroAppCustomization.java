/*
 * Base for micro-app customizations that builds the full byte frame for one customization: the
 * handle bytes, a two-byte little-endian size, a count byte, then the subclass's parameter bytes.
 * Subclasses supply only the count and the parameters. The handle must be set through
 * setMicroAppHandle before getData is called.
 */
package com.solrerio.blesdk.model.microapp.customization;

import android.os.Parcelable;

import com.solrerio.blesdk.contract.JSONAbleObject;
import com.solrerio.blesdk.obfuscated.MicroAppHandle;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class MicroAppCustomization extends JSONAbleObject implements Parcelable {

    /*   Byte[] data =
         microAppHandle: handle data
         size: 2 byte
         numberOfCustomizationType: 1 byte
         parameters: data of customization
    */
    private MicroAppHandle microAppHandle;

    public abstract byte[] parameters$blesdk_productionRelease();

    public abstract int numberOfCustomizationType$blesdk_productionRelease();

    public final byte[] getData() {
        // If the handle was never set, the call below throws NullPointerException.
        MicroAppHandle microAppHandle = this.microAppHandle;
        int PREFIX_FRAME_LENGTH = 3;
        // The size counts the whole frame, including the handle. For example, a 2-byte handle plus
        // the 3 goal-tracking parameter bytes gives 2 + 3 + 3 = 8, written as bytes 08 00.
        int size = microAppHandle.getData$blesdk_productionRelease().length + PREFIX_FRAME_LENGTH + parameters$blesdk_productionRelease().length;
        ByteBuffer byteBuffer = ByteBuffer.allocate(size);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        byteBuffer.put(this.microAppHandle.getData$blesdk_productionRelease());                  // Micro app handle
        byteBuffer.putShort((short)size);                                   // Size (2 bytes)
        byteBuffer.put((byte)numberOfCustomizationType$blesdk_productionRelease()); // Number of Customization Type (1 byte)
        byteBuffer.put(parameters$blesdk_productionRelease());                                   // Customizations
        return byteBuffer.array();
   }

    public final MicroAppHandle getMicroAppHandle() {
        return microAppHandle;
    }

    public final void setMicroAppHandle(MicroAppHandle microAppHandle) {
        this.microAppHandle = microAppHandle;
    }
}
