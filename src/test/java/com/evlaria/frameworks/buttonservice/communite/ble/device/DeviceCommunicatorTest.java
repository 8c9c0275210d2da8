package com.evlaria.frameworks.buttonservice.communite.ble.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.communite.ble.BleCommunicator;
import com.evlaria.frameworks.buttonservice.communite.ble.ICalibrationSession;
import com.evlaria.frameworks.buttonservice.communite.ble.IPairDeviceSession;
import com.evlaria.frameworks.buttonservice.model.SkipFirmwareData;
import com.evlaria.frameworks.buttonservice.model.CalibrationEnums;
import com.evlaria.frameworks.buttonservice.model.FirmwareData;
import com.evlaria.frameworks.buttonservice.model.InactiveNudgeData;
import com.evlaria.frameworks.buttonservice.model.UserBiometricData;
import com.evlaria.frameworks.buttonservice.model.UserDisplayUnit;
import com.evlaria.frameworks.buttonservice.model.UserProfile;
import com.evlaria.frameworks.buttonservice.model.alarm.AlarmSetting;
import com.evlaria.frameworks.buttonservice.model.calibration.HandCalibrationObj;
import com.evlaria.frameworks.buttonservice.model.microapp.mapping.MicroAppMapping;
import com.evlaria.frameworks.buttonservice.model.microapp.mapping.customization.BLENonCustomization;
import com.evlaria.frameworks.buttonservice.model.notification.AppNotificationFilter;
import com.evlaria.frameworks.buttonservice.model.notification.AppNotificationFilterSettings;
import com.evlaria.frameworks.buttonservice.model.notification.FNotification;
import com.evlaria.frameworks.buttonservice.model.notification.NotificationBaseObj;
import com.evlaria.frameworks.buttonservice.model.watchapp.mapping.WatchAppMappingSettings;
import com.evlaria.frameworks.buttonservice.model.watchapp.mapping.WeatherWatchAppMapping;
import com.evlaria.frameworks.buttonservice.utils.DevicePreferenceUtils;
import com.evlaria.frameworks.buttonservice.utils.FirmwareUtils;
import com.evlaria.frameworks.common.enums.Gesture;
import com.solrerio.blesdk.StandInWatch;
import com.solrerio.blesdk.device.data.alarm.Alarm;
import com.solrerio.blesdk.device.data.file.FileType;
import com.solrerio.blesdk.obfuscated.AlarmCodec;
import com.solrerio.blesdk.obfuscated.FileHandleMapper;
import com.solrerio.blesdk.obfuscated.SdkManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * The communicator that ButtonService hosts runs each session family through BleAdapterImpl and the
 * SDK to the stand-in watch and hands its end back to the service: remove the watch, then
 * connect, pairing, sync, alarms, notification filters, presets, calibration and OTA. The service's part
 * (answering the sessions' asks as the app does) is played here.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceCommunicatorTest {
    private final List<String> results = new ArrayList<>();
    private DeviceCommunicator communicator;

    private final BleCommunicator.CommunicationResultCallback service = new BleCommunicator.CommunicationResultCallback() {
        @Override
        public void onCommunicatorResult(CommunicateMode communicateMode, String serial, int failureCode,
                                         ArrayList<Integer> requiredPermissionCodes, Bundle extraInfo) {
            results.add(communicateMode + " " + serial + " " + failureCode);
        }

        @Override
        public void onGattConnectionStateChanged(String serial, int state) {
        }

        @Override
        public void onOtaProgressUpdated(String serial, float progress) {
        }

        @Override
        public void onDeviceAppsRequest(int deviceEventId, Bundle extraInfo, String serial) {
        }

        @Override
        public void onAskForApp(String serial, String action, CommunicateMode communicateMode, Bundle extraInfo) {
            // the app has no key stored for this watch yet
            if (BleCommunicator.ASK_CURRENT_SECRET_KEY.equals(action)) {
                communicator.onReceiveCurrentSecretKey(null);
            } else if (BleCommunicator.ASK_RANDOM_KEY.equals(action)) {
                communicator.onReceiveServerRandomKey(new byte[]{1, 2, 3, 4, 5, 6, 7, 8}, 0);
            } else if (BleCommunicator.ASK_LATEST_FIRMWARE.equals(action)) {
                // as ButtonService hands the app's answers to the pairing session: no newer firmware, the link is stored
                ((IPairDeviceSession) communicator.getCurrentSession()).updateFirmware(new SkipFirmwareData());
            } else if (BleCommunicator.ASK_LINK_SERVER.equals(action)) {
                ((IPairDeviceSession) communicator.getCurrentSession()).onLinkServerSuccess(true, 0);
            }
        }
    };

    @Before
    public void initSdk() {
        SdkManager.INSTANCE.init(RuntimeEnvironment.getApplication());
    }

    private static void runFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The connect session (its mode is RECONNECT) brings the watch to CONNECTED and sets its time. */
    private DeviceCommunicator connectedTo(StandInWatch watch) {
        communicator = new DeviceCommunicator(RuntimeEnvironment.getApplication(), watch.serial, watch.mac, service);
        communicator.startConnectionDeviceSession(false);
        runFor(20);
        assertEquals(Arrays.asList("RECONNECT " + watch.serial + " 0"), results);
        results.clear();
        return communicator;
    }

    @Test
    public void aWatchOutOfReachEndsTheConnectSessionWithAFailure() {
        StandInWatch watch = new StandInWatch("D0W0000017", "AA:BB:CC:00:57:17");
        watch.inRange = false;
        communicator = new DeviceCommunicator(RuntimeEnvironment.getApplication(), watch.serial, watch.mac, service);
        communicator.startConnectionDeviceSession(false);
        runFor(120);

        // the device information could not be read: the SDK's wait for the connection timed out
        assertEquals(Arrays.asList("RECONNECT " + watch.serial + " 1201"), results);
    }

    /** OTA: the firmware file the app keeps (its MD5 checked) goes to the watch, which restarts and is connected again. */
    @Test
    public void otaPutsTheFirmwareOnTheWatch() throws Exception {
        StandInWatch watch = new StandInWatch("D0W0000018", "AA:BB:CC:00:57:18");
        byte[] firmware = new byte[3000];
        new Random(1).nextBytes(firmware);
        File file = FirmwareUtils.INSTANCE.getFirmwareFile(RuntimeEnvironment.getApplication(), "DN1.0.2.4r");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), firmware);
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(firmware)));
        connectedTo(watch).startOtaSession(new FirmwareData("DN1.0.2.4r", "DN.1.0", md5, false), profile());
        runFor(120);

        assertEquals(Arrays.asList("OTA " + watch.serial + " 0"), results);
        // the OTA file (type 0) at the handle of any index (0xFF)
        assertArrayEquals(firmware, watch.file((short) 0x00FF));
        // made ready twice: on connecting, and after the restart (it asks the optimal payload each time)
        assertEquals(2, Collections.frequency(watch.writes, "DC 01F128"));
    }

    private byte[] fileOn(StandInWatch watch, FileType type) {
        return watch.file(FileHandleMapper.INSTANCE.getFileHandle(watch.mac, type));
    }

    @Test
    public void unlinkClosesTheConnectionAndReportsSuccessThenRunsTheNextQueuedSession() {
        DeviceCommunicator communicator = new DeviceCommunicator(RuntimeEnvironment.getApplication(),
                "D0F0000001", "AA:BB:CC:DD:EE:FF", service);

        communicator.startUnlinkSession();
        communicator.startUnlinkSession();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("UNLINK D0F0000001 0", "UNLINK D0F0000001 0"), results);
    }

    private static UserProfile profile() {
        return new UserProfile(new UserBiometricData(30, UserBiometricData.BiometricGender.MALE, 1.75f, 70f,
                UserBiometricData.BiometricWearingPosition.LEFT_WRIST), 5000, 1200, 30, 10, 2000, 800, 90000,
                new UserDisplayUnit(UserDisplayUnit.TemperatureUnit.C, UserDisplayUnit.DistanceUnit.KM), 420, 20, 200, 200,
                new InactiveNudgeData((byte) 9, (byte) 0, (byte) 18, (byte) 0, (short) 60, false), true, 0, 0, 1L);
    }

    /**
     * Pairing runs the whole link: connect, key exchange (this watch refuses it, as a watch without
     * it does), the watch's files read and erased, firmware check, settings (the device config file
     * with the time and the user's data) and the link stored.
     */
    @Test
    public void pairingLinksTheWatchAndPutsItsSettings() {
        StandInWatch watch = new StandInWatch("D0W0000012", "AA:BB:CC:00:57:12");
        communicator = new DeviceCommunicator(RuntimeEnvironment.getApplication(), watch.serial, watch.mac, service);
        communicator.startPairingSession(profile());
        runFor(40);

        assertEquals(Arrays.asList("LINK " + watch.serial + " 0"), results);
        assertTrue(fileOn(watch, FileType.DEVICE_CONFIG).length > 12);
    }

    @Test
    public void syncReadsTheWatchsActivityAndEndsWell() {
        StandInWatch watch = new StandInWatch("D0W0000013", "AA:BB:CC:00:57:13");
        connectedTo(watch).startSyncingSession(profile());
        runFor(40);

        assertEquals(Arrays.asList("SYNC " + watch.serial + " 0"), results);
        // the activity files (type 1) were listed
        assertTrue(watch.writes.contains("FTC 02FF01"));
    }

    @Test
    public void alarmsReachTheWatchAsItsAlarmFile() {
        StandInWatch watch = new StandInWatch("D0W0000011", "AA:BB:CC:00:57:11");
        connectedTo(watch).startSetMultipleAlarmsSession(Arrays.asList(new AlarmSetting(7, 30)));
        runFor(10);

        assertEquals(Arrays.asList("SET_LIST_ALARM " + watch.serial + " 0"), results);
        Alarm[] alarms = AlarmCodec.INSTANCE.decodeChecked(fileOn(watch, FileType.ALARM));
        assertEquals(1, alarms.length);
        assertEquals(7, alarms[0].getData()[1] & 0x1F);
    }

    /** The vibration strength read from a paired watch (its device config file) ends under its own mode, not as a step read. */
    @Test
    public void theVibrationStrengthReadEndsUnderItsOwnMode() {
        StandInWatch watch = new StandInWatch("D0W0000019", "AA:BB:CC:00:57:19");
        communicator = new DeviceCommunicator(RuntimeEnvironment.getApplication(), watch.serial, watch.mac, service);
        communicator.startPairingSession(profile());
        runFor(40);
        results.clear();
        communicator.startGetVibrationStrengthSession();
        runFor(10);

        assertEquals(Arrays.asList("GET_VIBRATION_STRENGTH " + watch.serial + " 0"), results);
    }

    /**
     * Button mappings that the hybrid watch refuses each time end the session with a failure and are
     * not kept as sent: the same mappings, set again once the watch takes them, reach it.
     */
    @Test
    public void linkMappingsThatTheWatchRefusedAreSentAgainNextTime() {
        StandInWatch watch = new StandInWatch("W0W0000020", "AA:BB:CC:00:57:20");
        watch.model = "HW.0.0";
        List<MicroAppMapping> mappings = Collections.singletonList(new MicroAppMapping(Gesture.SAM_BT1_SINGLE_PRESS,
                "ring-my-phone", new String[]{"AQABAQAAAAAAAAE="}, new BLENonCustomization(), 1000L));
        connectedTo(watch);
        watch.refusesFiles = true;
        communicator.startSetLinkMappingSession(mappings);
        runFor(60);
        assertEquals(Arrays.asList("SET_LINK_MAPPING " + watch.serial + " 1338"), results);
        assertTrue(DevicePreferenceUtils.getAutoMapping(RuntimeEnvironment.getApplication(), watch.serial).isEmpty());

        results.clear();
        watch.refusesFiles = false;
        communicator.startSetLinkMappingSession(mappings);
        runFor(20);
        assertEquals(Arrays.asList("SET_LINK_MAPPING " + watch.serial + " 0"), results);
        // the micro-app mapping file (type 6)
        assertTrue(watch.file((short) 0x0600) != null);
    }

    @Test
    public void notificationFiltersReachTheWatchAsItsFilterFile() {
        StandInWatch watch = new StandInWatch("D0W0000014", "AA:BB:CC:00:57:14");
        connectedTo(watch).startSetNotificationFilterSettings(new AppNotificationFilterSettings(Arrays.asList(new AppNotificationFilter(
                new FNotification("Messages", 0L, (byte) 1, "com.example.messages", 0, "", NotificationBaseObj.ANotificationType.TEXT))), 1L));
        runFor(20);

        assertEquals(Arrays.asList("SET_NOTIFICATION_FILTERS " + watch.serial + " 0"), results);
        assertTrue(fileOn(watch, FileType.NOTIFICATION_FILTER).length > 12);
    }

    @Test
    public void presetAppsReachTheWatchAsItsButtonConfig() {
        StandInWatch watch = new StandInWatch("D0W0000015", "AA:BB:CC:00:57:15");
        connectedTo(watch).startSetPresetApps(new WatchAppMappingSettings(new WeatherWatchAppMapping(),
                new WeatherWatchAppMapping(), new WeatherWatchAppMapping(), 1L), null, null);
        runFor(20);

        assertEquals(Arrays.asList("SET_PRESET_APPS_DATA " + watch.serial + " 0"), results);
        // the UI script file (type 5), index 0
        String config = new String(watch.file((short) 0x0500), StandardCharsets.UTF_8);
        assertTrue(config, config.contains("\"master._.config.buttons\"") && config.contains("\"weatherApp\""));
    }

    @Test
    public void calibrationTakesTheHandsMovesOneAndGivesThemBack() {
        StandInWatch watch = new StandInWatch("D0W0000016", "AA:BB:CC:00:57:16");
        connectedTo(watch).startCalibrationSession();
        runFor(5);
        ICalibrationSession session = (ICalibrationSession) communicator.getCurrentSession();
        session.handleResetHandsPosition();
        runFor(5);
        int before = watch.writes.size();
        session.handleMoveHandRequest(new HandCalibrationObj(CalibrationEnums.HandId.HOUR, CalibrationEnums.MovingType.DISTANCE,
                CalibrationEnums.Direction.CLOCKWISE, CalibrationEnums.Speed.FULL, 30));
        runFor(5);
        session.handleApplyHandsPosition();
        runFor(5);
        session.handleReleaseHandControl();
        runFor(5);

        String s = " " + watch.serial + " 0";
        assertEquals(Arrays.asList("ENTER_CALIBRATION" + s, "RESET_HAND" + s, "MOVE_HAND" + s, "APPLY_HAND_POSITION" + s,
                "EXIT_CALIBRATION" + s), results);
        // move hands (02 15 03), one hand: the hour hand (1) clockwise (1) by 30 degrees at full speed
        assertEquals("DC 02150301011E000101", watch.writes.get(before));
    }
}
