/*
 * Wraps a two-byte file handle whose high byte is the file type and whose low byte is the file
 * index, keeping both the packed short and the split bytes. Either constructor yields the same
 * three fields. toJSONObject reports those fields together with a readable name from
 * Companion.describe.
 */
package com.solrerio.blesdk.device.data.file;

import com.solrerio.blesdk.contract.JSONAbleObject;
import com.solrerio.blesdk.obfuscated.NumbersKt;
import com.solrerio.blesdk.obfuscated.JsonUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.solrerio.blesdk.setting.JSONKey;

import java.nio.ByteBuffer;

import org.json.JSONObject;

public final class FileHandle extends JSONAbleObject {
    public static final Companion Companion = new Companion(null);
    private final short fileHandle;
    private final byte fileIndex;
    private final byte fileType;

    public FileHandle(byte fileType, byte fileIndex) {
        // ByteBuffer is big-endian by default, so fileType 0x12 and fileIndex 0x34 pack into
        // 0x1234; getShort(0) reads at index 0 whatever position the puts advanced to.
        this(ByteBuffer.allocate(2).put(fileType).put(fileIndex).getShort(0));
    }

    public FileHandle(short fileHandle) {
        this.fileHandle = fileHandle;
        // Splits the handle the same big-endian way, so 0x1234 gives fileType 0x12 and fileIndex
        // 0x34; packing then splitting round-trips any pair, negative bytes included.
        ByteBuffer putShort = ByteBuffer.allocate(2).putShort(this.fileHandle);
        Intrinsics.checkExpressionValueIsNotNull(putShort, "ByteBuffer.allocate(2).putShort(fileHandle)");
        this.fileType = putShort.get(0);
        this.fileIndex = putShort.get(1);
    }

    public final short getFileHandle$blesdk_productionRelease() {
        return this.fileHandle;
    }

    public final byte getFileIndex() {
        return this.fileIndex;
    }

    public final byte getFileType() {
        return this.fileType;
    }

    @Override
    public JSONObject toJSONObject() {
        // The innermost call runs first, so keys are added in the order type, index, handle,
        // description.
        return JsonUtils.putJsonKey(JsonUtils.putJsonKey(JsonUtils.putJsonKey(JsonUtils.putJsonKey(new JSONObject(), JSONKey.FILE_TYPE, NumbersKt.toHexString2(this.fileType)), JSONKey.FILE_INDEX, NumbersKt.toHexString2(this.fileIndex)), JSONKey.FILE_HANDLE, NumbersKt.toHexString(this.fileHandle)), JSONKey.FILE_HANDLE_DESCRIPTION, Companion.describe(this.fileHandle));
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final String describe(short s) {
            String str;
            // Four fixed handles get hard-coded names; every other value is looked up with
            // FileType.Companion.fromFileHandle, and a missing type or log name gives "unknown".
            if (s != 256) {
                if (s != 23131) {
                    switch (s) {
                        case 1792:
                            return "asset_background_file";
                        case 1793:
                            return "asset_notification_icon_file";
                        case 1794:
                            return "asset_localization_file";
                        default:
                            FileType type = FileType.Companion.fromFileHandle(s);
                            return (type == null || (str = type.getLogName$blesdk_productionRelease()) == null) ? "unknown" : str;
                    }
                } else {
                    return "legacy_ota";
                }
            } else {
                return "legacy_activity_file";
            }
        }
    }
}
