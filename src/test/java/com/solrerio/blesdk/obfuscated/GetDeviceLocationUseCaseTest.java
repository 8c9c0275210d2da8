/*
 * Seeds one stored location by writing a row straight into the location provider's database file
 * through an ORMLite DAO. It then runs GetDeviceLocationUseCase twice through UseCaseAnswer. The
 * first run asks for the seeded serial and expects the success type carrying the stored latitude,
 * longitude and time; the second asks for a serial with no row and expects the failure type.
 */
package com.solrerio.blesdk.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.AndroidConnectionSource;
import com.j256.ormlite.dao.DaoManager;
import com.solrerio.wearables.fsl.location.DeviceLocation;
import com.solrerio.wearables.fsl.location.LocationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Find device, off the server path: the last location stored for the shown watch is what
 * GetDeviceLocationUseCase answers; a watch with none stored gets the failure (the screen stops).
 */
@RunWith(RobolectricTestRunner.class)
public class GetDeviceLocationUseCaseTest {

    @Test
    public void storedLocationOfTheWatchIsAnswered() throws Exception {
        LocationProvider locations = ProviderManager.getInstance().getLocationProvider();
        locations.getDeviceLocation("none"); // opens the store and creates its table
        // Writes on a second connection to the provider's own database file, which works only once
        // the table exists, hence the lookup on the line above.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(locations.getDbPath(), null, SQLiteDatabase.OPEN_READWRITE);
        DaoManager.createDao(new AndroidConnectionSource(db), DeviceLocation.class)
                .create(new DeviceLocation("D0F0123456", 48.85, 2.35, 1700000000000L));

        Object found = UseCaseAnswer.of(new GetDeviceLocationUseCase(),
                new GetDeviceLocationUseCase.GetDeviceLocationRequest("D0F0123456"));
        // The cast throws ClassCastException if the answer is anything but the success type, so it
        // doubles as the success check.
        DeviceLocation location = ((GetDeviceLocationUseCase.GetDeviceLocationSuccess) found).getDeviceLocation();
        assertEquals(48.85, location.getLatitude(), 0);
        assertEquals(2.35, location.getLongitude(), 0);
        assertEquals(1700000000000L, location.getTimeStamp());

        Object missing = UseCaseAnswer.of(new GetDeviceLocationUseCase(),
                new GetDeviceLocationUseCase.GetDeviceLocationRequest("W0F0999999"));
        // A serial with no stored row must yield the failure type rather than a success with empty
        // values.
        assertTrue(missing instanceof GetDeviceLocationUseCase.GetDeviceLocationFailure);
    }
}
