package com.evlaria.frameworks.buttonservice.communite.ble.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.communite.ble.BleCommunicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Job 16 (remove the watch): the communicator that ButtonService hosts runs the unlink session
 * through BleAdapterImpl and hands its end back to the service.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceCommunicatorTest {
    private final List<String> results = new ArrayList<>();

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
        }
    };

    @Test
    public void unlinkClosesTheConnectionAndReportsSuccessThenRunsTheNextQueuedSession() {
        DeviceCommunicator communicator = new DeviceCommunicator(RuntimeEnvironment.getApplication(),
                "D0F0000001", "AA:BB:CC:DD:EE:FF", service);

        communicator.startUnlinkSession();
        communicator.startUnlinkSession();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("UNLINK D0F0000001 0", "UNLINK D0F0000001 0"), results);
    }
}
