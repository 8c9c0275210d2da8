/*
 * Wraps the raw bytes of a localization file, rejects arrays that are too short, and decodes a
 * handle, a version and a locale string from fixed offsets. toJSONObject reports those fields
 * together with a CRC32C checksum and the byte count. Parceling writes only the raw array, and
 * reading goes back through the byte-array constructor, so the same size check and decoding run
 * again on the receiving side.
 */
package com.solrerio.blesdk.model.file;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrerio.blesdk.contract.JSONAbleObject;
import com.solrerio.blesdk.device.data.Version;
import kotlin.collections.ArraysKt;
import com.solrerio.blesdk.obfuscated.BleConstants;
import com.solrerio.blesdk.obfuscated.ByteUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.solrerio.blesdk.obfuscated.JsonUtils;
import com.solrerio.blesdk.setting.JSONKey;
import com.solrerio.blesdk.utils.Crc32Calculator;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

import org.json.JSONObject;

/**
 * This class holds the data information of a localization file.
 */
public final class LocalizationFile extends JSONAbleObject implements Parcelable {

    /**
     * The decoding reads up to index 16, so every array that checkDataSize accepts has all decoded
     * offsets in bounds.
     */
    public static final int MINIMUM_DATA_SIZE = 22;
    /**
     * Held as given without a copy and returned as is by getData, so later changes to it alter the
     * CRC reported by toJSONObject but not the fields already decoded.
     */
    public final byte[] data;
    public final short fileHandle;
    public final Version fileVersion;
    public final String localeString;

    public final byte[] getData() {
        return this.data;
    }

    public final short getFileHandle$blesdk_productionRelease() {
        return this.fileHandle;
    }

    public final Version getFileVersion$blesdk_productionRelease() {
        return this.fileVersion;
    }

    public final String getLocaleString() {
        return this.localeString;
    }

    public LocalizationFile(byte[] data) throws IllegalArgumentException {
        Intrinsics.checkParameterIsNotNull(data, "data");
        this.data = data;
        // Must run before the decoding below; otherwise a short array would fail with an index
        // error instead of this descriptive IllegalArgumentException.
        checkDataSize();
        // Bytes 0 and 1 form the handle in little-endian order, so bytes 0x34, 0x12 give 0x1234.
        this.fileHandle = ByteBuffer.wrap(ArraysKt.copyOfRange(this.data, 0, 2)).order(ByteOrder.LITTLE_ENDIAN).getShort(0);
        // Bytes 2 and 3 are passed to Version in that order.
        this.fileVersion = new Version(this.data[2], this.data[3]);
        Charset charset = BleConstants.INSTANCE.getUtf8Charset();
        // The end index is exclusive, so the locale is the five bytes at indexes 12 to 16, decoded
        // as UTF-8; bytes 4 to 11 are not decoded here.
        byte[] localeBytes = ArraysKt.copyOfRange(this.data, 12, 17);
        this.localeString = new String(localeBytes, charset);
    }

    public final void checkDataSize() throws IllegalArgumentException {
        if (!(this.data.length >= 22)) {
            throw new IllegalArgumentException("data.size(" + this.data.length + ") is not equal or larger than " + MINIMUM_DATA_SIZE);
        }
    }

    public JSONObject toJSONObject() {
        // The handle is emitted unsigned, so a stored short of -1 appears as 65535, and the
        // checksum is recomputed over the whole array on each call.
        return JsonUtils.put(JsonUtils.put(JsonUtils.put(JsonUtils.put(JsonUtils.put(new JSONObject(), JSONKey.FILE_HANDLE, ByteUtils.toUnsigned(this.fileHandle)), JSONKey.FILE_VERSION, this.fileVersion.toString()), JSONKey.LANGUAGE_CODE, this.localeString), JSONKey.FILE_CRC_C, Crc32Calculator.INSTANCE.calculate(this.data, Crc32Calculator.CrcType.CRC32C)), JSONKey.FILE_SIZE, this.data.length);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        // A null parcel is skipped without error.
        if (parcel != null) {
            parcel.writeByteArray(this.data);
        }
    }

    public static final class Creator implements android.os.Parcelable.Creator<LocalizationFile> {
        public Creator() {
        }

        public Creator(DefaultConstructorMarker marker) {
            this();
        }

        public LocalizationFile createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            return new LocalizationFile(parcel, null);
        }

        public LocalizationFile[] newArray(int size) {
            return new LocalizationFile[size];
        }
    }

    public static final Creator CREATOR = new Creator((DefaultConstructorMarker) null);

    public LocalizationFile(Parcel parcel) {
        this(readData(parcel));
    }

    public LocalizationFile(Parcel parcel, DefaultConstructorMarker marker) {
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
