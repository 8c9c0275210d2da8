/*
 * Serves a current-time GATT service with a current-time characteristic, which can be read and
 * notified, and a read-only local-time-information characteristic. Reads encode the clock on
 * demand through the companion's encoders. An inner broadcast receiver is registered in onStart
 * and unregistered in onStop. On a time or time-zone change it logs the event, picks an adjust
 * reason and pushes a freshly encoded current time to subscribers. Registration uses the
 * delegate's context, so the delegate must provide one before onStart.
 */
package com.solrerio.blesdk.gattserver.service;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.solrerio.blesdk.gattserver.request.ReadCharacteristicRequest;
import com.solrerio.blesdk.log.sdklog.EventType;
import com.solrerio.blesdk.log.sdklog.SdkLogEntry;
import com.solrerio.blesdk.log.sdklog.SystemEventName;
import com.solrerio.blesdk.obfuscated.BleConstants;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.solrerio.blesdk.obfuscated.JsonUtils;
import com.solrerio.blesdk.obfuscated.LogSink;
import com.solrerio.blesdk.obfuscated.Logger;
import com.solrerio.blesdk.obfuscated.SdkLogger;
import com.solrerio.blesdk.setting.JSONKey;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONObject;

public final class CurrentTimeService extends GattService {
    /**
     * Holds stateless helpers that map Calendar fields to the enums below and build the byte
     * values both characteristics return.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * One receiver instance per service, created in the constructor, so register and unregister
     * always refer to the same object.
     */
    public final TimeChangeReceiver timeChangeReceiver;

    /**
     * Kept as an inner class so it can use the enclosing service's tag and its notification path.
     */
    private final class TimeChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            AdjustmentFlag adjustmentFlag;
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(intent, "intent");
            long currentTimeMillis = System.currentTimeMillis();
            long millisPerSecond = 1000;
            long seconds = currentTimeMillis / millisPerSecond;
            // Splits the current time into whole seconds and leftover milliseconds; for example,
            // 5123 ms gives 5 s and 123 ms.
            long milliseconds = currentTimeMillis - (seconds * millisPerSecond);
            // TimeZone.getOffset includes any daylight saving in effect and returns milliseconds,
            // so dividing by 1000 and then by 60 gives minutes; for example, 19800000 gives 330.
            int offset = (TimeZone.getDefault().getOffset(currentTimeMillis) / 1000) / 60;
            Logger logger = Logger.INSTANCE;
            String tag = CurrentTimeService.this.getTag();
            StringBuilder sb = new StringBuilder();
            sb.append("onTimeChanged: second=");
            sb.append(seconds);
            sb.append(", ");
            sb.append("millisecond=");
            sb.append(milliseconds);
            sb.append(", ");
            sb.append("timeZoneOffsetInMinute=");
            sb.append(offset);
            sb.append('.');
            logger.log(tag, sb.toString());
            LogSink sink = SdkLogger.INSTANCE;
            String logName = SystemEventName.TIME_CHANGED.getLogName$blesdk_productionRelease();
            EventType eventType = EventType.SYSTEM_EVENT;
            String uuid = UUID.randomUUID().toString();
            Intrinsics.a((Object) uuid, "UUID.randomUUID().toString()");
            // Logs a TIME_CHANGED system event with a new random UUID and a JSON payload of
            // seconds, milliseconds and zone offset in minutes.
            sink.log(new SdkLogEntry(logName, eventType, "", "", uuid, true, null, null, null, JsonUtils.put(JsonUtils.put(JsonUtils.put(new JSONObject(), JSONKey.SECOND, Long.valueOf(seconds)), JSONKey.MILLISECOND, Long.valueOf(milliseconds)), JSONKey.TIMEZONE_OFFSET_IN_MINUTE, Integer.valueOf(offset)), 448, null));
            String action = intent.getAction();
            if (action != null) {
                // The hash is compared first and equals then confirms the match, so TIME_SET gives
                // ADJUST_MANUAL and TIMEZONE_CHANGED gives ADJUST_TIMEZONE; any other or null
                // action falls to ADJUST_NONE.
                int hashCode = action.hashCode();
                if (hashCode != 502473491) {
                    if (hashCode == 505380757 && action.equals("android.intent.action.TIME_SET")) {
                        adjustmentFlag = AdjustmentFlag.ADJUST_MANUAL;
                    } else {
                        adjustmentFlag = AdjustmentFlag.ADJUST_NONE;
                    }
                } else if (action.equals("android.intent.action.TIMEZONE_CHANGED")) {
                    adjustmentFlag = AdjustmentFlag.ADJUST_TIMEZONE;
                } else {
                    adjustmentFlag = AdjustmentFlag.ADJUST_NONE;
                }
            } else {
                adjustmentFlag = AdjustmentFlag.ADJUST_NONE;
            }
            // The clock is read again here, so the notified time can be slightly later than the
            // logged one.
            CurrentTimeService.notifyTimeChanged(CurrentTimeService.this, System.currentTimeMillis(), adjustmentFlag);
        }
    }

    /**
     * Each value is a distinct bit; encodeCurrentTime writes the chosen flag's id as the last byte
     * of the current-time value.
     */
    public enum AdjustmentFlag {
        ADJUST_NONE((byte) 0),
        ADJUST_MANUAL((byte) 1),
        ADJUST_EXTERNAL((byte) 2),
        ADJUST_TIMEZONE((byte) 4),
        ADJUST_DST((byte) 8);
        
        public final byte id;

        AdjustmentFlag(byte b) {
            this.id = b;
        }

        public final byte getId$blesdk_productionRelease() {
            return this.id;
        }
    }

    /**
     * Ids run from Monday as 1 to Sunday as 7, with 0 for unknown; toBluetoothWeekday converts
     * Calendar's Sunday-first numbering to these ids.
     */
    public enum BluetoothWeekday {
        DAY_UNKNOWN((byte) 0),
        DAY_MONDAY((byte) 1),
        DAY_TUESDAY((byte) 2),
        DAY_WEDNESDAY((byte) 3),
        DAY_THURSDAY((byte) 4),
        DAY_FRIDAY((byte) 5),
        DAY_SATURDAY((byte) 6),
        DAY_SUNDAY((byte) 7);
        
        public final byte id;

        BluetoothWeekday(byte b) {
            this.id = b;
        }

        public final byte getId$blesdk_productionRelease() {
            return this.id;
        }
    }

    /**
     * Given the mapping in toDaySavingTimeOffset, each id is twice the number of 30-minute steps:
     * 0, 2 for half an hour, 4 for one hour, 8 for two; -1 is stored as 0xFF for unknown.
     */
    public enum DaySavingTimeOffset {
        DST_STANDARD((byte) 0),
        DST_HALF((byte) 2),
        DST_SINGLE((byte) 4),
        DST_DOUBLE((byte) 8),
        DST_UNKNOWN((byte) -1);
        
        public final byte id;

        DaySavingTimeOffset(byte b) {
            this.id = b;
        }

        public final byte getId$blesdk_productionRelease() {
            return this.id;
        }
    }

    public CurrentTimeService(GattService.Delegate delegate) {
        super("CurrentTimeService", BleConstants.INSTANCE.getCurrentTimeServiceUuid(), 0, delegate);
        Intrinsics.checkParameterIsNotNull(delegate, "delegate");
        // Properties 18 mean read plus notify and permission 1 means read; the client
        // characteristic configuration descriptor, which is readable and writable (17), lets a
        // client turn notifications on.
        BluetoothGattCharacteristic bluetoothGattCharacteristic = new BluetoothGattCharacteristic(BleConstants.INSTANCE.getCurrentTimeCharacteristicUuid(), 18, 1);
        bluetoothGattCharacteristic.addDescriptor(new BluetoothGattDescriptor(BleConstants.INSTANCE.getClientCharacteristicConfigDescriptorUuid(), 17));
        addCharacteristic(bluetoothGattCharacteristic);
        // Local time information is read-only (property 2, permission 1) and has no descriptor, so
        // it is never notified.
        addCharacteristic(new BluetoothGattCharacteristic(BleConstants.INSTANCE.getLocalTimeInformationCharacteristicUuid(), 2, 1));
        // Only created here; registration happens in onStart.
        this.timeChangeReceiver = new TimeChangeReceiver();
    }

    /**
     * Static bridge through which the inner receiver reaches applyAdjustment on the outer
     * instance.
     */
    public static final void notifyTimeChanged(CurrentTimeService currentTimeService, long timeInMillis, AdjustmentFlag adjustmentFlag) {
        currentTimeService.applyAdjustment(timeInMillis, adjustmentFlag);
    }

    public final void applyAdjustment(long timeInMillis, AdjustmentFlag adjustmentFlag) {
        // If the lookup by UUID finds nothing, nothing is sent. Otherwise the stored value is
        // replaced and then notified; reads encode a fresh time rather than using this stored
        // value.
        BluetoothGattCharacteristic characteristic = getCharacteristic(BleConstants.INSTANCE.getCurrentTimeCharacteristicUuid());
        if (characteristic != null) {
            characteristic.setValue(Companion.encodeCurrentTime(timeInMillis, adjustmentFlag));
            notifyCharacteristicChanged(characteristic);
        }
    }

    @Override
    public boolean onReadCharacteristic(ReadCharacteristicRequest readCharacteristicRequest) {
        Intrinsics.checkParameterIsNotNull(readCharacteristicRequest, "request");
        UUID uuid = readCharacteristicRequest.getCharacteristic$blesdk_productionRelease().getUuid();
        byte[] bArr = null;
        // Maps the UUID to 0 for current time, 1 for local time information, or null for any other
        // characteristic, which returns false without sending a response.
        Integer num = Intrinsics.a(uuid, BleConstants.INSTANCE.getCurrentTimeCharacteristicUuid()) ? 0 : Intrinsics.a(uuid, BleConstants.INSTANCE.getLocalTimeInformationCharacteristicUuid()) ? 1 : null;
        if (num != null) {
            int intValue = num.intValue();
            if (intValue == 0) {
                // Reads always report ADJUST_NONE; other adjust reasons appear only in
                // notifications sent by the receiver.
                bArr = Companion.encodeCurrentTime(System.currentTimeMillis(), AdjustmentFlag.ADJUST_NONE);
            } else if (intValue == 1) {
                bArr = Companion.encodeTimeZone(System.currentTimeMillis());
            }
            // The request's offset is not used, so the whole encoded value is sent with zeros for
            // the other two arguments.
            sendResponse(readCharacteristicRequest, 0, 0, bArr);
            return true;
        }
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The receiver is registered after the base start; onStop unregisters it after the base
        // stop.
        registerTimeReceiver();
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterTimeReceiver();
    }

    /**
     * Only these two actions are listened for, and they are the two the receiver maps to non-zero
     * flags.
     */
    public final IntentFilter createTimeFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.TIME_SET");
        intentFilter.addAction("android.intent.action.TIMEZONE_CHANGED");
        return intentFilter;
    }

    public final void registerTimeReceiver() {
        // Registration needs the delegate's context, so the delegate must supply it by the time
        // onStart runs.
        getDelegate().getContext().registerReceiver(this.timeChangeReceiver, createTimeFilter());
    }

    public final void unregisterTimeReceiver() {
        // On Android, unregistering a receiver that is not registered throws
        // IllegalArgumentException; catching it here means onStop does not fail even if
        // registration never happened.
        try {
            getDelegate().getContext().unregisterReceiver(this.timeChangeReceiver);
        } catch (Exception e) {
            SdkLogger.INSTANCE.logException(e);
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Calendar.DAY_OF_WEEK counts from 1 for Sunday to 7 for Saturday, so 1 becomes DAY_SUNDAY
         * (7) and 2 becomes DAY_MONDAY (1); values outside 1 to 7 give DAY_UNKNOWN.
         */
        public final BluetoothWeekday toBluetoothWeekday(int i) {
            if (i == 1) {
                return BluetoothWeekday.DAY_SUNDAY;
            }
            if (i == 2) {
                return BluetoothWeekday.DAY_MONDAY;
            }
            if (i == 3) {
                return BluetoothWeekday.DAY_TUESDAY;
            }
            if (i == 4) {
                return BluetoothWeekday.DAY_WEDNESDAY;
            }
            if (i == 5) {
                return BluetoothWeekday.DAY_THURSDAY;
            }
            if (i == 6) {
                return BluetoothWeekday.DAY_FRIDAY;
            }
            if (i != 7) {
                return BluetoothWeekday.DAY_UNKNOWN;
            }
            return BluetoothWeekday.DAY_SATURDAY;
        }

        /**
         * Takes a count of 30-minute steps: 0, 1, 2 and 4 map to standard, half, single and
         * double, and any other count, for example 3 for ninety minutes, gives DST_UNKNOWN.
         */
        public final DaySavingTimeOffset toDaySavingTimeOffset(int i) {
            if (i == 0) {
                return DaySavingTimeOffset.DST_STANDARD;
            }
            if (i == 1) {
                return DaySavingTimeOffset.DST_HALF;
            }
            if (i == 2) {
                return DaySavingTimeOffset.DST_SINGLE;
            }
            if (i != 4) {
                return DaySavingTimeOffset.DST_UNKNOWN;
            }
            return DaySavingTimeOffset.DST_DOUBLE;
        }

        public final byte[] encodeTimeZone(long timeInMillis) {
            // Fields 15 and 16 are Calendar.ZONE_OFFSET and DST_OFFSET. For example, +5:30 gives
            // 19800000 / 900000 = 22 in the first byte, and a one-hour DST gives 3600000 / 1800000
            // = 2, which maps to DST_SINGLE with id 4.
            Calendar instance = Calendar.getInstance();
            Intrinsics.a((Object) instance, "time");
            instance.setTimeInMillis(timeInMillis);
            // Zone offset in 15-minute steps, DST offset in 30-minute steps
            return new byte[]{(byte) (instance.get(15) / 900000), toDaySavingTimeOffset(instance.get(16) / 1800000).getId$blesdk_productionRelease()};
        }

        /**
         * Returns ten bytes in the local time of the default zone: year low byte, year high byte,
         * month, day, hour, minute, second, weekday, fractions of 1/256 second, adjust reason.
         * Month is Calendar.MONTH plus one because Calendar counts January as 0.
         */
        public final byte[] encodeCurrentTime(long timeInMillis, AdjustmentFlag adjustReason) {
            Intrinsics.checkParameterIsNotNull(adjustReason, "adjustReason");
            Calendar instance = Calendar.getInstance();
            Intrinsics.a((Object) instance, "time");
            instance.setTimeInMillis(timeInMillis);
            // Field 1 is Calendar.YEAR; the later fields are 2 MONTH, 5 DAY_OF_MONTH, 11
            // HOUR_OF_DAY, 12 MINUTE, 13 SECOND, 7 DAY_OF_WEEK and 14 MILLISECOND.
            int i = instance.get(1);
            // The year is split little-endian, e.g. 4660 (0x1234) gives 0x34 then 0x12. The
            // fraction byte counts 1/256 second, so 600 ms gives 153.
            return new byte[]{(byte) (i & 255), (byte) ((i >> 8) & 255), (byte) (instance.get(2) + 1), (byte) instance.get(5), (byte) instance.get(11), (byte) instance.get(12), (byte) instance.get(13), toBluetoothWeekday(instance.get(7)).getId$blesdk_productionRelease(), (byte) (instance.get(14) * 256 / 1000), adjustReason.getId$blesdk_productionRelease()};
        }
    }
}
