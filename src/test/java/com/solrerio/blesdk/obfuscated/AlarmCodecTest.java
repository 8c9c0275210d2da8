/*
 * Encodes two alarms into a file for the alarm handle, checks the file's size and length field,
 * decodes it back and compares each alarm's class and bytes. This is done under one version on
 * each side of the CRC switch. It then checks that isValidFile accepts the file but rejects one
 * with a flipped data bit or with another file type.
 */
package com.solrerio.blesdk.obfuscated;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solrerio.blesdk.device.data.Version;
import com.solrerio.blesdk.device.data.alarm.Alarm;
import com.solrerio.blesdk.device.data.alarm.OneShotAlarm;
import com.solrerio.blesdk.device.data.alarm.RepeatedAlarm;
import com.solrerio.blesdk.device.data.enumerate.Weekday;

import java.util.EnumSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The alarm file SetAlarmsPhase sends: header, 3 bytes an alarm, CRC, and back through decodeChecked. */
@RunWith(RobolectricTestRunner.class)
public class AlarmCodecTest {

    /**
     * Little-endian, this handle is written as 00 0A, so byte 1 of the file holds 0x0A. Setting
     * that byte to 0x09 makes the file another type.
     */
    private static final short ALARM_HANDLE = 0x0A00;

    private static Alarm[] alarms() {
        return new Alarm[]{
                new RepeatedAlarm((byte) 7, (byte) 30, EnumSet.of(Weekday.MONDAY, Weekday.FRIDAY)),
                new OneShotAlarm((byte) 22, (byte) 5, Weekday.SUNDAY)};
    }

    @Test
    public void alarmsRoundTripUnderBothCrcVariants() {
        // Version 1.0 is checked with CRC32, 2.0 (the CRC32C minimum) with CRC32C.
        for (Version version : new Version[]{new Version((byte) 1, (byte) 0), new Version((byte) 2, (byte) 0)}) {
            byte[] file = AlarmCodec.INSTANCE.encodeFile(ALARM_HANDLE, version, alarms());
            // Two alarms of 3 bytes each give 12 header bytes + 6 + 4 CRC bytes = 22, and byte 8
            // holds the payload length, 6.
            assertEquals(12 + 2 * 3 + 4, file.length);
            assertEquals(6, file[8]);
            Alarm[] decoded = AlarmCodec.INSTANCE.decodeChecked(file);
            assertEquals(2, decoded.length);
            for (int i = 0; i < 2; i++) {
                assertEquals(alarms()[i].getClass(), decoded[i].getClass());
                // Comparing class as well as bytes shows that the decoder tells repeated and
                // one-shot alarms apart.
                assertArrayEquals(alarms()[i].getData(), decoded[i].getData());
            }
        }
    }

    @Test
    public void aFileWithAChangedByteOrAnotherTypeIsRefused() {
        byte[] file = AlarmCodec.INSTANCE.encodeFile(ALARM_HANDLE, new Version((byte) 2, (byte) 0), alarms());
        assertTrue(AlarmCodec.INSTANCE.isValidFile(file));
        byte[] changed = file.clone();
        // Byte 13 lies inside the first alarm's bytes (offsets 12 to 14), so flipping a bit there
        // leaves the stored CRC wrong.
        changed[13] ^= 1;
        assertFalse(AlarmCodec.INSTANCE.isValidFile(changed));
        byte[] otherType = file.clone();
        otherType[1] = 0x09; // NOTIFICATION
        assertFalse(AlarmCodec.INSTANCE.isValidFile(otherType));
    }
}
