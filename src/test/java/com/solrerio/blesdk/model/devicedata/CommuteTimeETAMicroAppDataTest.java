/*
 * Checks CommuteTimeETAMicroAppData through its two outward forms. The first is the file it builds
 * from a handle and a file version, compared with a file assembled here around
 * MicroAppCommuteTimeResponse's entry bytes. The second is a Parcel round trip that must give back
 * an equal object. The same event bytes, micro-app version 1.2 and the values 8 and 45 feed both
 * the data object and the reference response, so the entry bytes must match exactly.
 */
package com.solrerio.blesdk.model.devicedata;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.solrerio.blesdk.device.data.Version;
import com.solrerio.blesdk.device.event.request.CommuteTimeETAMicroAppRequest;
import com.solrerio.blesdk.model.microapp.response.MicroAppCommuteTimeResponse;
import com.solrerio.blesdk.model.microapp.response.MicroAppEvent;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.zip.CRC32;
import java.util.zip.CRC32C;
import java.util.zip.Checksum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The commute-time micro-app's ETA answer: a micro-app file around the response, checked by the CRC its version asks for,
 * and the parcel that carries it.
 */
@RunWith(RobolectricTestRunner.class)
public class CommuteTimeETAMicroAppDataTest {

    @Test
    public void answerIsAMicroAppFileWhoseCrcFollowsTheFileVersion() {
        MicroAppEvent event = new MicroAppEvent(new byte[]{1, 0x34, 0x12, 2, 3, 4, 5, 6, 7});
        Version microAppVersion = new Version((byte) 1, (byte) 2);
        CommuteTimeETAMicroAppData data = new CommuteTimeETAMicroAppData(
                new CommuteTimeETAMicroAppRequest((byte) 3, event), microAppVersion, 8, 45);
        byte[] entries = new MicroAppCommuteTimeResponse(event, microAppVersion, 8, 45).getData();

        // CRC32 below version 2.0, CRC32C from 2.0 on.
        for (int major = 1; major <= 2; major++) {
            // Majors 1 and 2 sit on either side of the CRC switch, and the handle 0x0601 must come
            // back as the file's first two bytes.
            byte[] file = data.getResponseData$blesdk_productionRelease((short) 0x0601, new Version((byte) major, (byte) 0));
            ByteBuffer buffer = ByteBuffer.wrap(file).order(ByteOrder.LITTLE_ENDIAN);
            Checksum crc = major < 2 ? new CRC32() : new CRC32C();
            crc.update(entries, 0, entries.length);

            // The layout is a 12-byte header, then the entries, then a 4-byte CRC computed over
            // the entries alone. For example, 20 entry bytes would give a 36-byte file.
            assertEquals(12 + entries.length + 4, file.length);
            assertEquals((short) 0x0601, buffer.getShort(0));
            // Byte 2 holds the major version passed in, and bytes 8 to 11 hold the entry length as
            // a little-endian int.
            assertEquals(major, file[2]);
            assertEquals(entries.length, buffer.getInt(8));
            assertArrayEquals(entries, Arrays.copyOfRange(file, 12, 12 + entries.length));
            // The CRC is cast to int because getValue returns the unsigned 32-bit value widened to
            // a long.
            assertEquals((int) crc.getValue(), buffer.getInt(12 + entries.length));
        }
    }

    @Test
    public void answerComesBackFromAParcel() {
        MicroAppEvent event = new MicroAppEvent(new byte[]{1, 0x34, 0x12, 2, 3, 4, 5, 6, 7});
        CommuteTimeETAMicroAppData data = new CommuteTimeETAMicroAppData(
                new CommuteTimeETAMicroAppRequest((byte) 3, event), new Version((byte) 1, (byte) 2), 8, 45);
        Parcel parcel = Parcel.obtain();
        data.writeToParcel(parcel, 0);
        // The read position must be rewound to 0, or createFromParcel would start reading after
        // the written data.
        parcel.setDataPosition(0);

        // Equality depends on the class's equals, so this checks that every field equals compares
        // survives the parcel.
        assertEquals(data, CommuteTimeETAMicroAppData.CREATOR.createFromParcel(parcel));
        parcel.recycle();
    }
}
