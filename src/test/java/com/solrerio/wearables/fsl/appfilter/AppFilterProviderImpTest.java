package com.solrerio.wearables.fsl.appfilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppFilterProviderImpTest {

    @Test
    public void appFilterIsFoundByTypeWithinItsFamily() {
        AppFilterProviderImp provider = new AppFilterProviderImp(RuntimeEnvironment.getApplication(), "appfilter.db");
        int sam = MFDeviceFamily.DEVICE_FAMILY_SAM.getValue();
        AppFilter appFilter = new AppFilter();
        appFilter.setType("com.example.mail");
        appFilter.setHour(5);
        appFilter.setDeviceFamily(sam);
        provider.saveAppFilter(appFilter);

        assertEquals(5, provider.getAppFilterMatchingType("com.example.mail", sam).getHour());
        assertNull(provider.getAppFilterMatchingType("com.example.mail", MFDeviceFamily.DEVICE_FAMILY_DIANA.getValue()));
        assertEquals(1, provider.getAllAppFilters(sam).size());

        provider.removeAppFilter(appFilter);
        assertEquals(0, provider.getAllAppFilters().size());
    }
}
