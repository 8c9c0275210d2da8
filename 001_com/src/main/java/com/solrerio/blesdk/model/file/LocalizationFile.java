/*
 * Wraps the raw bytes of a localization file and, at construction, parses a little-endian file
 * handle, a two-byte version and a locale string out of its header, rejecting data shorter than 22
 * bytes. Only the raw bytes travel through a Parcel, and restoring hands them back to the
 * byte-array constructor, so the header is validated and parsed again each time. toJSONObject
 * reports the handle as hex, the version, the locale, a CRC32C over the whole array and the array
 * length.
 */
package com.solrerio.blesdk.model.file;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrerio.blesdk.contract.JSONAbleObject;
import com.solrerio.blesdk.device.data.Version;
import com.solrerio.blesdk.obfuscated.ArrayUtils3;
import com.solrerio.blesdk.obfuscated.BleConstants;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.solrerio.blesdk.obfuscated.JsonUtils;
import com.solrerio.blesdk.obfuscated.NumbersKt;
import com.solrerio.blesdk.setting.JSONKey;
import com.solrerio.blesdk.utils.Crc32Calculator;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.json.JSONObject;

public final class LocalizationFile extends JSONAbleObject implements Parcelable {

    public static final int MINIMUM_DATA_SIZE = 22;
    public static final Creator CREATOR = new Creator(null);
    /**
     * Kept as passed, not copied, and getData returns this same array. Changing it later alters
     * the CRC and size reported by toJSONObject but not the already parsed handle, version or
     * locale.
     */
    private final byte[] data;
    private final short fileHandle;
    private final String localeString;
    private final Version fileVersion;

    /**
     * @throws IllegalArgumentException if data.length < 22
     * @param data localization file data; the file handle is read from bytes 0-1 (little endian)
     *             and the locale string from bytes 12-16
     */
    public LocalizationFile(byte[] data) throws IllegalArgumentException {
        Intrinsics.checkParameterIsNotNull(data, "data");
        this.data = data;
        // Runs before any reads, which reach index 16. Bytes after 16 are not read here but still
        // count toward the 22-byte minimum.
        this.validateDataSize();

        // Example: bytes 0x34 0x12 give the handle 0x1234. Because the value is a signed short,
        // handles above 0x7FFF come out negative.
        fileHandle = ByteBuffer.wrap(ArrayUtils3.copyOfRange(data, 0, 2)).order(ByteOrder.LITTLE_ENDIAN).getShort(0);
        // Bytes 2 and 3 go to Version as raw signed bytes.
        fileVersion = new Version(data[2], data[3]);
        byte[] localization =
                ArrayUtils3.copyOfRange(data, 12, 17);
        // The bytes are decoded as UTF-8 with no trimming, so trailing zero bytes would remain in
        // the string.
        localeString = new String(localization, BleConstants.INSTANCE.getUtf8Charset());
    }

    public LocalizationFile(Parcel parcel, DefaultConstructorMarker defaultConstructorMarker) {
        this(parcel);
    }

    public static void localeString$annotations() {
    }

    public final byte[] getData() {
        return data;
    }

    public final short getFileHandle$blesdk_productionRelease() {
        return fileHandle;
    }

    public final String getLocaleString() {
        return localeString;
    }

    public final Version getFileVersion() {
        return fileVersion;
    }

    @Override
    public JSONObject toJSONObject() {
        // The CRC32C is recomputed from the full array on every call.
        return JsonUtils.putJsonKey(
                JsonUtils.putJsonKey(
                        JsonUtils.putJsonKey(
                                JsonUtils.putJsonKey(
                                        JsonUtils.putJsonKey(
                                                new JSONObject(),
                                                JSONKey.FILE_HANDLE, NumbersKt.toHexString(fileHandle)),
                                        JSONKey.FILE_VERSION, fileVersion.toString()),
                                JSONKey.LANGUAGE_CODE, localeString),
                        JSONKey.FILE_CRC_C, Crc32Calculator.INSTANCE.calculate(data, Crc32Calculator.CrcType.CRC32C)),
                JSONKey.FILE_SIZE, data.length);
    }

    private void validateDataSize() throws IllegalArgumentException {
        boolean isValid = data.length >= MINIMUM_DATA_SIZE;
        if (!isValid) {
            throw new IllegalArgumentException(
                    "data.size(" + data.length + ") is not equal or larger than " + MINIMUM_DATA_SIZE);
        }
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A null parcel is skipped without error. Only the byte array is written, and flags are
        // not used.
        if (parcel != null) {
            parcel.writeByteArray(this.data);
        }
    }

    private LocalizationFile(Parcel parcel) {
        // Goes through the public constructor, so a restored instance repeats the size check and
        // the header parsing.
        this(readData(parcel));
    }

    private static byte[] readData(Parcel parcel) {
        byte[] byteArray = parcel.createByteArray();
        // A null array is never passed on; Intrinsics.checkNotNull(null) throws instead.
        if (byteArray == null) {
            Intrinsics.checkNotNull(null);
        }
        return byteArray;
    }

    public static final class Creator implements Parcelable.Creator<LocalizationFile> {
        private Creator() {
        }

        public Creator(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public LocalizationFile[] createArray(int size) {
            return new LocalizationFile[size];
        }

        public LocalizationFile readFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            return new LocalizationFile(parcel, null);
        }

        @Override
        public LocalizationFile createFromParcel(Parcel parcel) {
            return readFromParcel(parcel);
        }

        @Override
        public LocalizationFile[] newArray(int size) {
            return createArray(size);
        }
    }

}
