/*
 * Checks CustomRequest's parcel handling: a ForceBackgroundRequest written to a Parcel comes back
 * through CustomRequest.CREATOR as the same kind, and a parcel naming another class yields null.
 */
package com.evlaria.frameworks.buttonservice.model.customrequest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomRequestTest {

    @Test
    public void aForceBackgroundRequestCrossesAParcelAndEncodesItsTypeWithAFreshId() {
        // The id counter starts at 126 so that two commands show it wrapping: the first carries
        // 126 at index 7, the next carries 0.
        ForceBackgroundRequest.Companion.setRequestId((byte) 126);
        Parcel parcel = Parcel.obtain();
        new ForceBackgroundRequest(ForceBackgroundRequest.BackgroundRequestType.GET_HW_LOG).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);

        CustomRequest request = CustomRequest.CREATOR.createFromParcel(parcel);

        assertTrue(request instanceof ForceBackgroundRequest);
        assertArrayEquals(new byte[] {2, (byte) 241, 82, 78, 0, 1, 6, 126, 3, 0, (byte) 0xFF, 2}, request.getCustomCommand());
        // The id after 126 starts again at 0.
        assertEquals(0, request.getCustomCommand()[7]);
        parcel.recycle();
    }

    @Test
    public void aParcelNamingAClassOutsideTheRequestsGivesNoRequest() {
        Parcel parcel = Parcel.obtain();
        // Only a class name is written, and CREATOR gives null when that class, String here, is
        // not a request.
        parcel.writeString(String.class.getName());
        parcel.setDataPosition(0);

        assertNull(CustomRequest.CREATOR.createFromParcel(parcel));
        parcel.recycle();
    }
}
