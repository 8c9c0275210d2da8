/*
 * Converts device configuration items to and from the payload of a DEVICE_CONFIG file. Encoding
 * concatenates each item's own serialized bytes in array order. Decoding walks the payload as a
 * run of records, each a little-endian 16-bit key, a one-byte length and that many content bytes,
 * and builds a map from each key to the item its matching CREATOR decodes. Records that fail to
 * decode are logged and skipped, so one bad record does not stop the rest. The single instance is
 * used through BaseFileCodec's raw type, so entries and results pass as Object and are cast here.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.collections.ArraysKt;

import kotlin.jvm.internal.Intrinsics;

import com.solrerio.blesdk.device.data.config.BatteryConfig;
import com.solrerio.blesdk.device.data.config.BiometricProfile;
import com.solrerio.blesdk.device.data.config.CurrentHeartRateConfig;
import com.solrerio.blesdk.device.data.config.DailyActiveMinuteGoalConfig;
import com.solrerio.blesdk.device.data.config.DailyCalorieConfig;
import com.solrerio.blesdk.device.data.config.DailyCalorieGoalConfig;
import com.solrerio.blesdk.device.data.config.DailyDistanceConfig;
import com.solrerio.blesdk.device.data.config.DailySleepConfig;
import com.solrerio.blesdk.device.data.config.DailyStepConfig;
import com.solrerio.blesdk.device.data.config.DailyStepGoalConfig;
import com.solrerio.blesdk.device.data.config.DailyTotalActiveMinuteConfig;
import com.solrerio.blesdk.device.data.config.DeviceConfigItem;
import com.solrerio.blesdk.device.data.config.DeviceConfigKey;
import com.solrerio.blesdk.device.data.config.DisplayUnitConfig;
import com.solrerio.blesdk.device.data.config.DoNotDisturbScheduleConfig;
import com.solrerio.blesdk.device.data.config.HeartRateModeConfig;
import com.solrerio.blesdk.device.data.config.InactiveNudgeConfig;
import com.solrerio.blesdk.device.data.config.SecondTimezoneOffsetConfig;
import com.solrerio.blesdk.device.data.config.TimeConfig;
import com.solrerio.blesdk.device.data.config.VibeStrengthConfig;
import com.solrerio.blesdk.device.data.file.FileType;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;

import kotlin.NoWhenBranchMatchedException;

public final class DeviceConfigFileHandler extends BaseFileCodec {
    /**
     * The only instance, because the constructor is private.
     */
    public static final DeviceConfigFileHandler instance = new DeviceConfigFileHandler();
    private static final FileType fileType = FileType.DEVICE_CONFIG;

    private DeviceConfigFileHandler() {
    }

    @Override
    protected final FileType getFileType() {
        return fileType;
    }

    /**
     * Produces a plain concatenation with no separators or count, so any framing that
     * parseConfigItems reads back must come from each item's own bytes. An empty array gives an
     * empty payload.
     */
    public byte[] encodeConfigItems(DeviceConfigItem[] entries) {
        try {
            Intrinsics.checkNotNullParameter(entries, "entries");
            DeviceConfigItem[] configDataArray = entries;
            ByteArrayOutputStream entryData = new ByteArrayOutputStream();
            for (DeviceConfigItem element : configDataArray) {
                entryData.write(element.getDataConfig$blesdk_productionRelease());
            }
            byte[] byteArray = entryData.toByteArray();
            Intrinsics.checkNotNullExpressionValue(byteArray, "entryData.toByteArray()");
            return byteArray;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public byte[] encodeEntries(Object entries) {
        // A non-null argument that is not a DeviceConfigItem array fails here with
        // ClassCastException.
        return encodeConfigItems((DeviceConfigItem[]) entries);
    }

    @Override
    public Object decodeFile(byte[] fileData) {
        return parseConfigItems(fileData);
    }

    public HashMap<DeviceConfigKey, DeviceConfigItem> parseConfigItems(byte[] data) {
        Intrinsics.checkNotNullParameter(data, "data");
        int entriesStartIndex = 12;
        // Despite its name, this holds the payload length. For a 25-byte file it is 25 - 12 - 4 =
        // 9, and the copy below takes bytes 12 through 20.
        int entriesEndIndex = data.length - entriesStartIndex - 4;
        byte[] entriesData = ArraysKt.copyOfRange(data, entriesStartIndex, entriesEndIndex + entriesStartIndex);
        ByteBuffer entriesDataBuffer = ByteBuffer.wrap(entriesData).order(ByteOrder.LITTLE_ENDIAN);
        HashMap map = new HashMap();
        int offset = 0;
        // Each record needs at least its 3-byte prefix. With 9 payload bytes, only offsets 0 to 6
        // can start a record, and a trailing 1 or 2 bytes are ignored.
        while (offset + 3 <= entriesEndIndex) {
            short id = entriesDataBuffer.getShort(offset);
            int lengthOffset = offset + 2;
            // The mask reads the length as unsigned, 0 to 255, so a byte of 0xC8 means 200 rather
            // than -56.
            int length = entriesDataBuffer.get(lengthOffset) & 0xFF;
            // When the key resolves to null, the record is not stored, but its length still moves
            // the offset past it at the end of the loop.
            DeviceConfigKey it = DeviceConfigKey.Companion.fromId(id);
            try {
                int startIndex = lengthOffset + 1;
                // Content runs from offset + 3 for length bytes. If that passes the end of the
                // payload, copyOfRange throws and the catch logs it; the advanced offset then
                // fails the loop test, so parsing ends.
                byte[] content = ArraysKt.copyOfRange(entriesData, startIndex, length + startIndex);
                DeviceConfigItem item;
                if (it == null) {
                    item = null;
                } else {
                    // Each key's content goes to its own CREATOR. The factory method names differ
                    // by type, but each one receives only the content bytes, without the 3-byte
                    // prefix.
                    switch (it) {
                        case SECOND_TIMEZONE_OFFSET: {
                            item = SecondTimezoneOffsetConfig.CREATOR.fromRawData(content);
                            break;
                        }
                        case DISPLAY_UNIT: {
                            item = DisplayUnitConfig.CREATOR.fromRawData(content);
                            break;
                        }
                        case DAILY_SLEEP: {
                            item = DailySleepConfig.CREATOR.decodeFromBytes(content);
                            break;
                        }
                        case HEART_RATE_MODE: {
                            item = HeartRateModeConfig.CREATOR.fromRawData(content);
                            break;
                        }
                        case BATTERY: {
                            item = BatteryConfig.CREATOR.fromByteArray(content);
                            break;
                        }
                        case TIME: {
                            item = TimeConfig.CREATOR.fromRawData(content);
                            break;
                        }
                        case DO_NOT_DISTURB_SCHEDULE: {
                            item = DoNotDisturbScheduleConfig.CREATOR.fromRawData(content);
                            break;
                        }
                        case VIBE_STRENGTH: {
                            item = VibeStrengthConfig.CREATOR.fromRawData(content);
                            break;
                        }
                        case INACTIVE_NUDGE: {
                            item = InactiveNudgeConfig.CREATOR.fromData(content);
                            break;
                        }
                        case DAILY_DISTANCE: {
                            item = DailyDistanceConfig.CREATOR.fromData(content);
                            break;
                        }
                        case DAILY_ACTIVE_MINUTE_GOAL: {
                            item = DailyActiveMinuteGoalConfig.CREATOR.fromData(content);
                            break;
                        }
                        case DAILY_TOTAL_ACTIVE_MINUTE: {
                            item = DailyTotalActiveMinuteConfig.CREATOR.decodeFromBytes(content);
                            break;
                        }
                        case DAILY_CALORIE_GOAL: {
                            item = DailyCalorieGoalConfig.CREATOR.fromData(content);
                            break;
                        }
                        case DAILY_CALORIE: {
                            item = DailyCalorieConfig.CREATOR.fromData(content);
                            break;
                        }
                        case DAILY_STEP_GOAL: {
                            item = DailyStepGoalConfig.CREATOR.decodeFromBytes(content);
                            break;
                        }
                        case DAILY_STEP: {
                            item = DailyStepConfig.CREATOR.decodeFromBytes(content);
                            break;
                        }
                        case BIOMETRIC_PROFILE: {
                            item = BiometricProfile.CREATOR.fromByteArray(content);
                            break;
                        }
                        case CURRENT_HEART_RATE: {
                            item = CurrentHeartRateConfig.CREATOR.fromRawData(content);
                            break;
                        }
                        // A key with no case here throws. That exception is caught and logged
                        // below, and the record is dropped.
                        default: {
                            throw new NoWhenBranchMatchedException();
                        }
                    }
                }
                // A later record with the same key replaces the earlier one in the map; a factory
                // result of null adds nothing.
                if (it != null && item != null) {
                    map.put(it, item);
                }
            } catch (Exception e) {
                // Any decoding failure is logged, and parsing continues with the next record
                // instead of failing the whole file.
                SdkLogThread.INSTANCE.logException(e);
            }
            // Example: key bytes 0A 00, length 02 and content AA BB give key id 10 with two
            // content bytes, and the next record starts 5 bytes later.
            offset += length + 3;
        }
        return map;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
