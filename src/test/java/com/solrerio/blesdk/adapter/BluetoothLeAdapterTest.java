/*
 * Checks, under Robolectric, that the SDK singleton is initialised with the test application
 * before each test. It then checks that the adapter singleton turns a serial number and MAC
 * address into a Device, keeps one Device per serial, refuses a malformed serial, and hands out a
 * capability only when the device's type lists it. Each test uses its own serial numbers, so a
 * device cached by one test is never the one the other test checks.
 */
package com.solrerio.blesdk.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.solrerio.blesdk.device.Device;
import com.solrerio.blesdk.device.DeviceType;
import com.solrerio.blesdk.obfuscated.BackgroundImageSender;
import com.solrerio.blesdk.obfuscated.HandMovingSender;
import com.solrerio.blesdk.obfuscated.SdkManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** SdkManager.init, then BluetoothLeAdapter.retrieveDevice and the device type's capabilities. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothLeAdapterTest {

    @Before
    public void initSdk() {
        // init needs an Application. The assertion stops every later step from running without a
        // context.
        Application app = RuntimeEnvironment.getApplication();
        SdkManager.INSTANCE.init(app);
        assertTrue(SdkManager.INSTANCE.hasApplicationContext());
    }

    @Test
    public void retrieveDeviceGivesTheDeviceOfThatMacAndSerial() {
        // The serial decides the device type. This D serial is expected to yield DIANA, while the
        // L serial in the other test yields a type without BackgroundImageSender.
        Device device = BluetoothLeAdapter.INSTANCE.retrieveDevice("D000000001", "AA:BB:CC:DD:EE:11");
        assertNotNull(device);
        assertEquals("AA:BB:CC:DD:EE:11", device.getDeviceInformation().getMacAddress());
        assertEquals(DeviceType.DIANA, device.getDeviceInformation().getDeviceType());
        // The serial's MAC is cached: a later call with another MAC gives the same device.
        assertSame(device, BluetoothLeAdapter.INSTANCE.retrieveDevice("D000000001", "AA:BB:CC:DD:EE:12"));
        // A MAC used nowhere else is paired with the malformed serial "D-1", and the adapter must
        // refuse it with IllegalArgumentException.
        try {
            BluetoothLeAdapter.INSTANCE.retrieveDevice("D-1", "AA:BB:CC:DD:EE:13");
            fail("an invalid serial number is refused");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void aCapabilityIsGivenOnlyWhenTheDeviceTypeListsIt() {
        Device diana = BluetoothLeAdapter.INSTANCE.retrieveDevice("D000000002", "AA:BB:CC:DD:EE:21");
        Device slim = BluetoothLeAdapter.INSTANCE.retrieveDevice("L000000002", "AA:BB:CC:DD:EE:22");
        // getCapability returns the device object itself when its type supports the capability,
        // and null otherwise, so callers must check for null before using the result.
        assertSame(diana, diana.getCapability(BackgroundImageSender.class));
        assertNull(slim.getCapability(BackgroundImageSender.class));
        assertSame(slim, slim.getCapability(HandMovingSender.class));
    }
}
