package com.solrerio.blesdk.obfuscated;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import com.solrerio.blesdk.device.data.Version;
import com.solrerio.blesdk.device.data.notification.NotificationFilter;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The notification filter file SetNotificationFilterPhase sends: each filter's entries after its length. */
@RunWith(RobolectricTestRunner.class)
public class NotificationFilterFileHandlerTest {

    @Test
    public void eachFilterIsWrittenAsLengthThenIdLengthValueEntries() {
        NotificationFilter[] filters = {
                new NotificationFilter(0x11223344L, (byte) 5),
                new NotificationFilter(0xA0B0C0D0L, (byte) 6)};
        byte[] file = NotificationFilterFileHandler.instance.encodeFile((short) 0x0C00, new Version((byte) 2, (byte) 0), filters);
        assertTrue(NotificationFilterFileHandler.instance.isValidFile(file));

        // CRC (01, 4 bytes, low byte first), group (02) and the default priority 255 (04): 12 entry bytes each.
        byte[] expected = {
                12, 0, 1, 4, 0x44, 0x33, 0x22, 0x11, 2, 1, 5, 4, 1, (byte) 0xFF,
                12, 0, 1, 4, (byte) 0xD0, (byte) 0xC0, (byte) 0xB0, (byte) 0xA0, 2, 1, 6, 4, 1, (byte) 0xFF};
        assertArrayEquals(expected, Arrays.copyOfRange(file, 12, file.length - 4));
    }

    @Test
    public void aPriorityPastTheOneByteFieldIsLeftOutInsteadOfWrapped() {
        NotificationFilter[] filters = {new NotificationFilter(0x11223344L, (byte) 5).setPriority((short) 300)};
        byte[] file = NotificationFilterFileHandler.instance.encodeFile((short) 0x0C00, new Version((byte) 2, (byte) 0), filters);

        // 300 does not fit the priority byte, so only the CRC and group entries go out (not 300's low byte, 0x2C).
        byte[] expected = {9, 0, 1, 4, 0x44, 0x33, 0x22, 0x11, 2, 1, 5};
        assertArrayEquals(expected, Arrays.copyOfRange(file, 12, file.length - 4));
    }
}
