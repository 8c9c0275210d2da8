package com.solrerio.wearables.fsl.appfilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.AndroidConnectionSource;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppFilterProviderImpTest {

    @Test
    public void appFilterIsFoundByTypeWithinItsFamily() throws Exception {
        AppFilterProviderImp provider = new AppFilterProviderImp(RuntimeEnvironment.getApplication(), "appfilter.db");
        int sam = MFDeviceFamily.DEVICE_FAMILY_SAM.getValue();
        AppFilter appFilter = new AppFilter();
        appFilter.setType("com.example.mail");
        appFilter.setHour(5);
        appFilter.setDeviceFamily(sam);
        provider.getAllAppFilters(); // opens the database and creates its table
        SQLiteDatabase db = SQLiteDatabase.openDatabase(provider.getDbPath(), null, SQLiteDatabase.OPEN_READWRITE);
        Dao<AppFilter, Integer> dao = DaoManager.createDao(new AndroidConnectionSource(db), AppFilter.class);
        dao.create(appFilter);

        assertEquals(5, provider.getAppFilterMatchingType("com.example.mail", sam).getHour());
        assertNull(provider.getAppFilterMatchingType("com.example.mail", MFDeviceFamily.DEVICE_FAMILY_DIANA.getValue()));
        assertEquals(1, provider.getAllAppFilters(sam).size());
    }
}
