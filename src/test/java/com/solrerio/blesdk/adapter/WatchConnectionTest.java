/*
 * Drives the SDK end to end against a watch object under Robolectric. Each test builds a watch
 * with its own serial and MAC and gets a Device either from a scan or from retrieveDevice. It
 * brings the Device to CONNECTED by advancing the main looper, then sends a command and inspects
 * what the watch received. SDK work queued on the main looper runs only when runFor idles it, so
 * connection, transfers and retries all complete inside those calls. Only the scan tests need the
 * permission and location setup.
 */
package com.solrerio.blesdk.adapter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.le.ScanCallback;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;

import com.solrerio.blesdk.StandInWatch;
import com.solrerio.blesdk.adapter.filter.DeviceScanFilter;
import com.solrerio.blesdk.device.Device;
import com.solrerio.blesdk.device.data.alarm.Alarm;
import com.solrerio.blesdk.device.data.alarm.OneShotAlarm;
import com.solrerio.blesdk.device.data.alarm.RepeatedAlarm;
import com.solrerio.blesdk.device.data.enumerate.Weekday;
import com.solrerio.blesdk.obfuscated.AlarmCodec;
import com.solrerio.blesdk.obfuscated.AlarmSender;
import com.solrerio.blesdk.obfuscated.ConnectionStatus;
import com.solrerio.blesdk.obfuscated.FileHandleMapper;
import com.solrerio.blesdk.device.data.file.FileType;
import com.solrerio.blesdk.obfuscated.SdkManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/** The SDK's scan finds the stand-in watch, a Device of it gets connected, and a command reaches it. */
@RunWith(RobolectricTestRunner.class)
public class WatchConnectionTest {
    /**
     * Set by each test before use. The assertions read the files and write log that the SDK left
     * on it.
     */
    private StandInWatch watch;

    @Before
    public void setUp() {
        SdkManager.INSTANCE.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Advances Robolectric's paused main looper by the given number of seconds, running every task
     * and delayed message due in that span.
     */
    private static void runFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * The result of isConnected is discarded. The helper relies on the ten seconds of looper time
     * that follow to reach CONNECTED, and fails the calling test otherwise.
     */
    private Device connected(Device device) {
        device.getCapability(ConnectionStatus.class).isConnected();
        runFor(10);
        assertEquals(Device.State.CONNECTED, device.getState());
        return device;
    }

    @Test
    public void theScanFindsTheWatchAndItsDeviceGetsConnected() {
        watch = new StandInWatch("D0W0000001", "AA:BB:CC:00:57:01");
        // Fine location is granted and location services are switched on before the scan starts,
        // the conditions Android BLE scanning commonly requires.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLocationEnabled(true);
        List<Device> found = new ArrayList<>();
        BluetoothLeAdapter.INSTANCE.startScan(new DeviceScanFilter(), new BluetoothLeAdapter.LeScanCallback() {
            @Override
            public void onDeviceFound(Device device, int rssi) {
                found.add(device);
            }

            @Override
            public void onStartScanFailed(ScanError scanError) {
                // Any start failure fails the test at once, carrying the scan error.
                throw new AssertionError(scanError);
            }
        });
        // One advertisement at RSSI -60 must already have reached onDeviceFound when advertise
        // returns, since found is checked without idling the looper.
        watch.advertise(-60);

        assertEquals(1, found.size());
        assertEquals(watch.serial, found.get(0).getDeviceInformation().getSerialNumber());
        connected(found.get(0));
        // The scanned Device is the same object that retrieveDevice returns for that serial and
        // MAC, so a scan result and a lookup share one cached instance.
        assertSame(found.get(0), BluetoothLeAdapter.INSTANCE.retrieveDevice(watch.serial, watch.mac));
        // After connecting, the device information carries the model number that this watch
        // reports.
        assertEquals("DN.1.0", found.get(0).getDeviceInformation().getModelNumber());
    }

    /** A scan that the phone's Bluetooth failed is over: the caller's next scan starts a new one and finds the watch. */
    @Test
    public void aScanStartedAgainAfterThePlatformFailedItFindsTheWatch() {
        watch = new StandInWatch("D0W0000004", "AA:BB:CC:00:57:04");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLocationEnabled(true);
        List<Device> found = new ArrayList<>();
        List<ScanError> failures = new ArrayList<>();
        BluetoothLeAdapter.LeScanCallback callback = new BluetoothLeAdapter.LeScanCallback() {
            @Override
            public void onDeviceFound(Device device, int rssi) {
                found.add(device);
            }

            @Override
            public void onStartScanFailed(ScanError scanError) {
                failures.add(scanError);
            }
        };
        BluetoothLeAdapter.INSTANCE.startScan(new DeviceScanFilter(), callback);
        // The watch fails the running scan with SCAN_FAILED_INTERNAL_ERROR, and the callback must
        // record exactly one failure.
        watch.failScans(ScanCallback.SCAN_FAILED_INTERNAL_ERROR);
        assertEquals(1, failures.size());

        // The same callback object is reused, so the adapter has to accept it again after the
        // failure.
        BluetoothLeAdapter.INSTANCE.startScan(new DeviceScanFilter(), callback);
        watch.advertise(-60);
        assertEquals(1, found.size());
        BluetoothLeAdapter.INSTANCE.stopScan(callback);
    }

    @Test
    public void alarmsReachTheWatchAsTheAlarmFileTheSdkBuilt() {
        watch = new StandInWatch("D0W0000002", "AA:BB:CC:00:57:02");
        // No scan is needed here: retrieveDevice builds the Device from the serial and MAC
        // directly, so no location setup is done.
        Device device = connected(BluetoothLeAdapter.INSTANCE.retrieveDevice(watch.serial, watch.mac));
        Alarm[] alarms = {new RepeatedAlarm((byte) 7, (byte) 30, EnumSet.of(Weekday.MONDAY)),
                new OneShotAlarm((byte) 22, (byte) 5, Weekday.SUNDAY)};
        device.getCapability(AlarmSender.class).sendAlarms(alarms);
        runFor(5);

        // The watch stores files by handle. FileHandleMapper gives the handle the SDK used for
        // this MAC's alarm file, and decodeChecked turns its bytes back into alarms.
        byte[] file = watch.file(FileHandleMapper.INSTANCE.getFileHandle(watch.mac, FileType.ALARM));
        Alarm[] received = AlarmCodec.INSTANCE.decodeChecked(file);
        assertEquals(2, received.length);
        // Only the second alarm is compared byte for byte. Finding the one-shot alarm at index 1
        // also shows that the order is kept.
        assertArrayEquals(alarms[1].getData(), received[1].getData());
    }

    /**
     * Alarms changed four times in a row: the later sends wait behind the first, and as each one
     * ends the scheduler starts the next, so every send succeeds.
     */
    @Test
    public void alarmsSentFourTimesInARowAllSucceed() {
        watch = new StandInWatch("D0W0000004", "AA:BB:CC:00:57:04");
        Device device = connected(BluetoothLeAdapter.INSTANCE.retrieveDevice(watch.serial, watch.mac));
        List<Object> done = new ArrayList<>();
        // All four sends are issued before any looper time passes, so sends two to four start
        // while the first is still in flight.
        for (int hour = 6; hour <= 9; hour++) {
            device.getCapability(AlarmSender.class).sendAlarms(new Alarm[]{new OneShotAlarm((byte) hour, (byte) 0, Weekday.MONDAY)})
                    .onSuccess(unit -> { done.add(unit); return kotlin.Unit.INSTANCE; });
        }
        // Fifteen seconds gives the four transfers time to run one after another.
        runFor(15);

        assertEquals(4, done.size());
    }

    /**
     * A file that reaches the watch changed fails its CRC at the end of the transfer: the SDK finds
     * the last good offset (VERIFY_DATA probes) and sends the rest again, and the watch holds the file.
     */
    @Test
    public void aFileGarbledOnTheWayIsSentAgainFromTheLastGoodOffset() {
        watch = new StandInWatch("D0W0000003", "AA:BB:CC:00:57:03");
        Device device = connected(BluetoothLeAdapter.INSTANCE.retrieveDevice(watch.serial, watch.mac));
        Alarm[] alarms = {new RepeatedAlarm((byte) 6, (byte) 45, EnumSet.of(Weekday.TUESDAY))};
        // The watch corrupts the next data it receives, so the first transfer's CRC check at the
        // end fails.
        watch.garbleNextData = true;
        device.getCapability(AlarmSender.class).sendAlarms(alarms);
        runFor(10);

        // The write log must contain "FTC 06", the text this test takes as evidence that the
        // recovery probes were sent. The stored file must then decode to the original alarm,
        // showing that the resent tail completed it.
        assertTrue(watch.writes.toString().contains("FTC 06"));
        byte[] file = watch.file(FileHandleMapper.INSTANCE.getFileHandle(watch.mac, FileType.ALARM));
        assertArrayEquals(alarms[0].getData(), AlarmCodec.INSTANCE.decodeChecked(file)[0].getData());
    }
}
