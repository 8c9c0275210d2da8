/*
 * Checks the file a ring-phone response builds by assembling the expected bytes field by field and
 * comparing them with getData. It then writes three response subclasses to a Parcel and reads them
 * back with the base MicroAppResponse.CREATOR. Both tests share one event whose raw bytes feed the
 * file.
 */
package com.solrerio.blesdk.model.microapp.response;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.solrerio.blesdk.device.data.Version;
import com.solrerio.blesdk.model.microapp.instruction.CloseInstr;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.zip.CRC32;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The micro-app answer file the app sends back to the watch, and the parcel that carries it. */
@RunWith(RobolectricTestRunner.class)
public class MicroAppResponseTest {

    /**
     * Nine raw bytes, of which only the first eight are copied into the response file.
     */
    private static final MicroAppEvent EVENT = new MicroAppEvent(new byte[]{1, 0x34, 0x12, 2, 3, 4, 5, 6, 7});

    @Test
    public void fileHoldsMetaEventHeaderInstructionSectionAndCrc() {
        byte[] data = new MicroAppRingPhoneResponse(EVENT, new Version((byte) 2, (byte) 1)).getData();

        byte[] close = new CloseInstr().getData();
        // The 11 header bytes are 3 lead bytes plus 8 event bytes. A 3-byte section header (0xFF
        // and a 2-byte length) and the close instruction follow, and the 4 CRC bytes are checked
        // separately.
        ByteBuffer expected = ByteBuffer.allocate(11 + 3 + close.length).order(ByteOrder.LITTLE_ENDIAN);
        // The lead bytes 2 and 1 are the version passed in. The section length counts its own 3
        // header bytes plus the close instruction, and it is little-endian because of the buffer's
        // byte order.
        expected.put(new byte[]{2, 1, 0x08}).put(Arrays.copyOfRange(EVENT.getData$blesdk_productionRelease(), 0, 8))
                .put((byte) 0xFF).putShort((short) (3 + close.length)).put(close);
        byte[] contents = expected.array();
        CRC32 crc = new CRC32();
        // Unlike the commute-time entries, this CRC covers everything before it, the header
        // included.
        crc.update(contents);

        assertEquals(contents.length + 4, data.length);
        assertArrayEquals(contents, Arrays.copyOf(data, contents.length));
        assertEquals((int) crc.getValue(), ByteBuffer.wrap(data, contents.length, 4).order(ByteOrder.LITTLE_ENDIAN).getInt());
    }

    @Test
    public void responsesComeBackFromAParcelAsTheirOwnClass() {
        Version version = new Version((byte) 1, (byte) 0);
        for (MicroAppResponse response : new MicroAppResponse[]{new MicroAppRingPhoneResponse(EVENT, version),
                new MicroAppCommuteTimeResponse(EVENT, version, 8, 45), new MicroAppErrorResponse(EVENT, version, true)}) {
            Parcel parcel = Parcel.obtain();
            response.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            MicroAppResponse read = MicroAppResponse.CREATOR.createFromParcel(parcel);
            // Matching classes show that the base creator picked the right subclass. Comparing
            // getData checks the contents without relying on equals.
            assertEquals(response.getClass(), read.getClass());
            assertArrayEquals(response.getData(), read.getData());
            parcel.recycle();
        }
    }
}
