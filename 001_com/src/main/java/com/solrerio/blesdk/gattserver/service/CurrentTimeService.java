/*
 * Serves the current time and the local time zone to connected clients as a GATT service with two
 * readable characteristics, one of which can also notify. Reads are answered on demand by encoding
 * System.currentTimeMillis. Between onStart and onStop a broadcast receiver listens for clock and
 * time zone changes. It logs each change and pushes a freshly encoded current time to subscribers,
 * with a flag naming the kind of change. The shared TimeEncoder has no state. It turns a
 * millisecond timestamp into the ten-byte date-time value and the two-byte time zone value.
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
import com.solrerio.blesdk.obfuscated.DebugLogDispatcher;
import com.solrerio.blesdk.obfuscated.GattServiceBase;
import com.solrerio.blesdk.obfuscated.JsonUtils;
import com.solrerio.blesdk.obfuscated.SdkLogger;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.solrerio.blesdk.setting.JSONKey;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONObject;

public final class CurrentTimeService extends GattServiceBase {

    /**
     * TimeEncoder holds no fields, so one static instance serves both the receiver and read
     * handling.
     */
    public static final com.solrerio.blesdk.gattserver.service.CurrentTimeService.TimeEncoder encoder = new com.solrerio.blesdk.gattserver.service.CurrentTimeService.TimeEncoder(null);

    // Logs system time changes and pushes the new time to subscribed clients.
    private final BroadcastReceiver timeChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs on each matching broadcast while registered. The clock is read here for the log
            // and read again for the notification, so the two times can differ slightly.
            long currentTimeMillis = System.currentTimeMillis();
            long millisPerSecond = 1000;
            // Splits the time into whole seconds and the remainder; for example, 12345 ms gives
            // second 12 and millisecond 345.
            long second = currentTimeMillis / millisPerSecond;
            long millisecond = currentTimeMillis - millisPerSecond * second;
            // getOffset includes any daylight saving in effect at that instant. An offset of
            // 19800000 ms becomes 330 minutes, and zones west of UTC give negative minutes.
            int timeZoneOffsetInMinute = TimeZone.getDefault().getOffset(currentTimeMillis) / 1000 / 60;
            DebugLogDispatcher.debug(CurrentTimeService.this.getName(), "onTimeChanged: second=" + second + ", " + "millisecond=" + millisecond + ", " + "timeZoneOffsetInMinute=" + timeZoneOffsetInMinute + '.');
            String logName = SystemEventName.TIME_CHANGED.getLogName$blesdk_productionRelease();
            EventType eventType = EventType.SYSTEM_EVENT;
            // Each broadcast gets its own random event id.
            String eventId = UUID.randomUUID().toString();
            JSONObject details = JsonUtils.putJsonKey(JsonUtils.putJsonKey(JsonUtils.putJsonKey(new JSONObject(), JSONKey.SECOND, Long.valueOf(second)), JSONKey.MILLISECOND, Long.valueOf(millisecond)), JSONKey.TIMEZONE_OFFSET_IN_MINUTE, Integer.valueOf(timeZoneOffsetInMinute));
            // The mask 448 leaves the three null arguments at their default values.
            SdkLogger.log(new SdkLogEntry(logName, eventType, "", "", eventId, true, null, null, null, details, 448, null));
            String action = intent.getAction();
            com.solrerio.blesdk.gattserver.service.CurrentTimeService.AdjustmentFlag flag;
            // A manual clock change and a zone change set different flag values. Any other action
            // falls back to ADJUST_NONE.
            if ("android.intent.action.TIME_SET".equals(action)) {
                flag = com.solrerio.blesdk.gattserver.service.CurrentTimeService.AdjustmentFlag.ADJUST_MANUAL;
            } else if ("android.intent.action.TIMEZONE_CHANGED".equals(action)) {
                flag = com.solrerio.blesdk.gattserver.service.CurrentTimeService.AdjustmentFlag.ADJUST_TIMEZONE;
            } else {
                flag = com.solrerio.blesdk.gattserver.service.CurrentTimeService.AdjustmentFlag.ADJUST_NONE;
            }
            CurrentTimeService.this.sendCurrentTime(System.currentTimeMillis(), flag);
        }
    };

    /**
     * The ids are the single bits 1, 2, 4 and 8, with 0 for none. The code here sends only one
     * flag at a time.
     */
    public enum AdjustmentFlag {
        ADJUST_NONE((byte) 0),
        ADJUST_MANUAL((byte) 1),
        ADJUST_EXTERNAL((byte) 2),
        ADJUST_TIMEZONE((byte) 4),
        ADJUST_DST((byte) 8),
        ;


        private final byte id;

        private AdjustmentFlag(byte id) {
            this.id = id;
        }

        public final byte getId$blesdk_productionRelease() {
            return id;
        }
    }

    /**
     * Ids number Monday as 1 through Sunday as 7, with 0 for an unknown day. weekdayOf converts to
     * these from Calendar's numbering.
     */
    public enum BluetoothWeekday {
        DAY_UNKNOWN((byte) 0),
        DAY_MONDAY((byte) 1),
        DAY_TUESDAY((byte) 2),
        DAY_WEDNESDAY((byte) 3),
        DAY_THURSDAY((byte) 4),
        DAY_FRIDAY((byte) 5),
        DAY_SATURDAY((byte) 6),
        DAY_SUNDAY((byte) 7),
        ;


        private final byte id;

        private BluetoothWeekday(byte id) {
            this.id = id;
        }

        public final byte getId$blesdk_productionRelease() {
            return id;
        }
    }

    /**
     * Each id is the DST offset in quarter hours, which is twice the half-hour count that
     * dstOffsetOf receives. For example, one hour is 2 half hours and gives id 4. The 255 of
     * DST_UNKNOWN is stored as the byte -1 and goes out as 0xFF.
     */
    public enum DaySavingTimeOffset {
        DST_STANDARD((byte) 0),
        DST_HALF((byte) 2),
        DST_SINGLE((byte) 4),
        DST_DOUBLE((byte) 8),
        DST_UNKNOWN((byte) 255),
        ;


        private final byte id;

        private DaySavingTimeOffset(byte id) {
            this.id = id;
        }

        public final byte getId$blesdk_productionRelease() {
            return id;
        }
    }

    public CurrentTimeService(GattServiceBase.ServiceDelegate delegate) {
        // The base class receives the name, the service UUID and the delegate. The delegate later
        // supplies the Context used to register the receiver.
        super("CurrentTimeService", BleConstants.INSTANCE.getCurrentTimeServiceUuid(), 0, delegate);
        // Readable and notifying, with read permission only.
        BluetoothGattCharacteristic currentTime = new BluetoothGattCharacteristic(BleConstants.INSTANCE.getCurrentTimeCharacteristicUuid(), BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        // Clients enable notifications through this descriptor, which they may read and write.
        currentTime.addDescriptor(new BluetoothGattDescriptor(BleConstants.INSTANCE.getClientCharacteristicConfigDescriptorUuid(), BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        // Local time information is read-only, with no notify property and no descriptor.
        BluetoothGattCharacteristic localTimeInformation = new BluetoothGattCharacteristic(BleConstants.INSTANCE.getLocalTimeInformationCharacteristicUuid(), BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ);
        addCharacteristic(currentTime);
        addCharacteristic(localTimeInformation);
    }

    private final void registerTimeReceiver() {
        // Registers against the delegate's Context. It must be paired with unregisterTimeReceiver,
        // which onStop calls.
        getDelegate().getContext().registerReceiver(this.timeChangeReceiver, createTimeChangeFilter());
    }

    private final void unregisterTimeReceiver() {
        // On Android, unregistering a receiver that is not registered throws, for example when
        // onStop runs without onStart. The exception is logged and swallowed so that onStop does
        // not fail.
        try {
            getDelegate().getContext().unregisterReceiver(this.timeChangeReceiver);
        } catch (Exception e) {
            SdkLogger.logException(e);
        }
    }

    private final IntentFilter createTimeChangeFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.TIME_SET");
        intentFilter.addAction("android.intent.action.TIMEZONE_CHANGED");
        return intentFilter;
    }

    private final void sendCurrentTime(long time, com.solrerio.blesdk.gattserver.service.CurrentTimeService.AdjustmentFlag adjustmentFlag) {
        // Looks the characteristic up by UUID. If it is missing, nothing is encoded or sent.
        BluetoothGattCharacteristic bluetoothGattCharacteristic = getCharacteristic(BleConstants.INSTANCE.getCurrentTimeCharacteristicUuid());
        if (bluetoothGattCharacteristic != null) {
            // setValue must come before notifySubscribers, which is handed the characteristic that
            // now holds the new bytes.
            bluetoothGattCharacteristic.setValue(encoder.encodeDateTime(time, adjustmentFlag));
            notifySubscribers(bluetoothGattCharacteristic);
        }
    }

    @Override
    public boolean handleReadCharacteristic(com.solrerio.blesdk.gattserver.request.ReadCharacteristicRequest request) {
        byte[] value = null;
        Integer status = null;
        UUID uuid = request.getCharacteristic$blesdk_productionRelease().getUuid();
        // Current time reads report no adjustment, unlike the broadcast path, which names the
        // change that caused the push.
        if (Intrinsics.areEqual(uuid, BleConstants.INSTANCE.getCurrentTimeCharacteristicUuid())) {
            value = encoder.encodeDateTime(System.currentTimeMillis(), com.solrerio.blesdk.gattserver.service.CurrentTimeService.AdjustmentFlag.ADJUST_NONE);
            status = 0;
        } else if (Intrinsics.areEqual(uuid, BleConstants.INSTANCE.getLocalTimeInformationCharacteristicUuid())) {
            // The time zone value is computed from the time of the read, so it reflects the DST in
            // effect at that moment.
            value = encoder.encodeTimeZone(System.currentTimeMillis());
            status = 0;
        }
        // status stays null only for a UUID this service does not serve, and returning false
        // leaves such a request unanswered here. The response passes 0 for both status and offset.
        if (status == null) {
            return false;
        }
        sendResponse(request, 0, 0, value);
        return true;
    }

    @Override
    public void onStart() {
        // The base class starts before the receiver is registered. onStop mirrors this by stopping
        // the base class first and unregistering afterwards.
        super.onStart();
        registerTimeReceiver();
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterTimeReceiver();
    }

    public static final class TimeEncoder {
        private TimeEncoder() {
        }

        public TimeEncoder(DefaultConstructorMarker marker) {
            this();
        }

        // Maps Calendar.DAY_OF_WEEK (Sunday = 1) to the Bluetooth weekday numbering (Monday = 1).
        private final com.solrerio.blesdk.gattserver.service.CurrentTimeService.BluetoothWeekday weekdayOf(int calendarWeekday) {
            // Any value outside 1 to 7 gives DAY_UNKNOWN, whose id is 0.
            switch (calendarWeekday) {
                case 1:
                    return com.solrerio.blesdk.gattserver.service.CurrentTimeService.BluetoothWeekday.DAY_SUNDAY;
                case 2:
                    return com.solrerio.blesdk.gattserver.service.CurrentTimeService.BluetoothWeekday.DAY_MONDAY;
                case 3:
                    return com.solrerio.blesdk.gattserver.service.CurrentTimeService.BluetoothWeekday.DAY_TUESDAY;
                case 4:
                    return com.solrerio.blesdk.gattserver.service.CurrentTimeService.BluetoothWeekday.DAY_WEDNESDAY;
                case 5:
                    return com.solrerio.blesdk.gattserver.service.CurrentTimeService.BluetoothWeekday.DAY_THURSDAY;
                case 6:
                    return com.solrerio.blesdk.gattserver.service.CurrentTimeService.BluetoothWeekday.DAY_FRIDAY;
                case 7:
                    return com.solrerio.blesdk.gattserver.service.CurrentTimeService.BluetoothWeekday.DAY_SATURDAY;
                default:
                    return com.solrerio.blesdk.gattserver.service.CurrentTimeService.BluetoothWeekday.DAY_UNKNOWN;
            }
        }

        // The argument is the DST offset in units of half an hour.
        private final com.solrerio.blesdk.gattserver.service.CurrentTimeService.DaySavingTimeOffset dstOffsetOf(int dstOffset) {
            // Only 0, 1, 2 and 4 half hours map to a known value. Any other count, such as 3 for
            // one and a half hours, gives DST_UNKNOWN.
            switch (dstOffset) {
                case 0:
                    return com.solrerio.blesdk.gattserver.service.CurrentTimeService.DaySavingTimeOffset.DST_STANDARD;
                case 1:
                    return com.solrerio.blesdk.gattserver.service.CurrentTimeService.DaySavingTimeOffset.DST_HALF;
                case 2:
                    return com.solrerio.blesdk.gattserver.service.CurrentTimeService.DaySavingTimeOffset.DST_SINGLE;
                case 4:
                    return com.solrerio.blesdk.gattserver.service.CurrentTimeService.DaySavingTimeOffset.DST_DOUBLE;
                default:
                    return com.solrerio.blesdk.gattserver.service.CurrentTimeService.DaySavingTimeOffset.DST_UNKNOWN;
            }
        }

        // Time zone in units of 15 minutes, followed by the DST offset id.
        public final byte[] encodeTimeZone(long time) {
            // Calendar.getInstance uses the default time zone, so both bytes follow the current
            // system zone.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            long millLong = 60000L;
            // The zone offset is in ms. For UTC+5:30, 19800000 / 900000 gives 22, and for
            // UTC-5 it gives -20, sent as 0xEC.
            byte index = (byte) ((int) (((long) calendar.get(Calendar.ZONE_OFFSET)) / (15 * millLong)));
            // The DST offset is in ms. One hour, 3600000 / 1800000, gives 2, which maps
            // to DST_SINGLE with id 4.
            byte dst = (byte) ((int) (((long) calendar.get(Calendar.DST_OFFSET)) / (millLong * 30)));
            // dst is a byte and is widened back to int for the switch.
            com.solrerio.blesdk.gattserver.service.CurrentTimeService.DaySavingTimeOffset offset = dstOffsetOf(dst);
            return new byte[]{index, offset.getId$blesdk_productionRelease()};
        }

        // Year (little endian), month, day, hours, minutes, seconds, weekday, fractions of 1/256 s, adjust reason.
        public final byte[] encodeDateTime(long time, com.solrerio.blesdk.gattserver.service.CurrentTimeService.AdjustmentFlag adjustReason) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            int year = calendar.get(Calendar.YEAR);
            // The year is written as two bytes, low byte first; for example, 2000 is 0x07D0, which
            // gives 0xD0 then 0x07.
            byte yearLow = (byte) (year & 255);
            byte yearHigh = (byte) ((year >> 8) & 255);
            // Calendar months count from 0, so adding 1 gives 1 for January through 12 for
            // December.
            byte month = (byte) (calendar.get(Calendar.MONTH) + 1);
            byte day = (byte) calendar.get(Calendar.DAY_OF_MONTH);
            // The hour of day runs from 0 to 23.
            byte hour = (byte) calendar.get(Calendar.HOUR_OF_DAY);
            byte minute = (byte) calendar.get(Calendar.MINUTE);
            byte second = (byte) calendar.get(Calendar.SECOND);
            // Calendar's Sunday, which is 1, becomes the weekday id 7.
            byte weekday = weekdayOf(calendar.get(Calendar.DAY_OF_WEEK)).getId$blesdk_productionRelease();
            // Milliseconds are scaled to 256ths of a second, multiplying before dividing to keep
            // precision. For example, 500 ms gives 500*256/1000 = 128. 999 ms gives 255, which the
            // cast stores as the byte -1 and which goes out as 0xFF.
            byte fractions = (byte) (calendar.get(Calendar.MILLISECOND) * 256 / 1000);
            // Ten bytes in all.
            return new byte[]{yearLow, yearHigh, month, day, hour, minute, second, weekday, fractions, adjustReason.getId$blesdk_productionRelease()};
        }
    }
}
