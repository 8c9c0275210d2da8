/*
 * Wraps the raw bytes of a watch parameters file, rejects arrays shorter than 16 bytes, and
 * decodes a little-endian handle from bytes 0 and 1 and a Version from bytes 2 and 3. toJSONObject
 * reports those with a CRC32C over all bytes and the total length. Only the raw array goes into a
 * parcel, so unparceling reruns the constructor's check and decoding.
 */
package com.solrerio.blesdk.model.file;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrerio.blesdk.contract.JSONAbleObject;
import com.solrerio.blesdk.device.data.Version;
import kotlin.collections.ArraysKt;
import com.solrerio.blesdk.obfuscated.ByteUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.solrerio.blesdk.obfuscated.JsonUtils;
import com.solrerio.blesdk.setting.JSONKey;
import com.solrerio.blesdk.utils.Crc32Calculator;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.json.JSONObject;

/**
 * This class holds the data information of a watch parameters file.
 *
 */
public final class WatchParameterFile extends JSONAbleObject implements Parcelable {

    /**
     * Only the first four bytes are decoded, yet arrays of 4 to 15 bytes are still rejected.
     */
    public static final int MINIMUM_DATA_SIZE = 16;
    public final byte[] data;
    public final short fileHandle;
    public final Version watchParameterVersion;

    public final byte[] getData() {
        return this.data;
    }

    public final short getFileHandle$blesdk_productionRelease() {
        return this.fileHandle;
    }

    public final Version getWatchParameterVersion() {
        return this.watchParameterVersion;
    }

    public WatchParameterFile(byte[] data) throws IllegalArgumentException {
        Intrinsics.checkParameterIsNotNull(data, "data");
        this.data = data;
        // Runs before decoding, so a 10-byte array fails with "data.size(10) is not equal or
        // larger than 16" rather than an index error.
        checkDataSize();
        // Bytes 0x01, 0x80 give the short 0x8001, which is negative as a signed short;
        // toJSONObject reports it through toUnsigned.
        this.fileHandle = ByteBuffer.wrap(ArraysKt.copyOfRange(this.data, 0, 2)).order(ByteOrder.LITTLE_ENDIAN).getShort(0);
        this.watchParameterVersion = new Version(this.data[2], this.data[3]);
    }

    public final void checkDataSize() throws IllegalArgumentException {
        if (!(this.data.length >= 16)) {
            throw new IllegalArgumentException("data.size(" + this.data.length + ") is not equal or larger than " + MINIMUM_DATA_SIZE);
        }
    }

    public JSONObject toJSONObject() {
        // The checksum and size come from the array's current contents on each call, since the
        // array is stored without a copy.
        return JsonUtils.put(JsonUtils.put(JsonUtils.put(JsonUtils.put(new JSONObject(), JSONKey.FILE_HANDLE, ByteUtils.toUnsigned(this.fileHandle)), JSONKey.FILE_VERSION, this.watchParameterVersion.toString()), JSONKey.FILE_CRC_C, Crc32Calculator.INSTANCE.calculate(this.data, Crc32Calculator.CrcType.CRC32C)), JSONKey.FILE_SIZE, this.data.length);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        // A null parcel is ignored.
        if (parcel != null) {
            parcel.writeByteArray(this.data);
        }
    }

    public static final class Creator implements android.os.Parcelable.Creator<WatchParameterFile> {
        public Creator() {
        }

        public Creator(DefaultConstructorMarker marker) {
            this();
        }

        public WatchParameterFile createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            return new WatchParameterFile(parcel, null);
        }

        public WatchParameterFile[] newArray(int size) {
            return new WatchParameterFile[size];
        }
    }

    public static final Creator CREATOR = new Creator((DefaultConstructorMarker) null);

    public WatchParameterFile(Parcel parcel) {
        this(readData(parcel));
    }

    public WatchParameterFile(Parcel parcel, DefaultConstructorMarker marker) {
        this(parcel);
    }

    // Reads the file bytes; a parcel without them fails with a null pointer error.
    private static byte[] readData(Parcel parcel) {
        byte[] bytes = parcel.createByteArray();
        if (bytes == null) {
            Intrinsics.checkNotNull(null);
            throw null;
        }
        return bytes;
    }
}
