package com.portfolio.platform.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.net.Uri;

import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.portfolio.platform.PortfolioApp;
import com.solrerio.wearables.fsl.appfilter.AppFilter;
import com.solrerio.wearables.fsl.appfilter.AppFilterProvider;
import com.solrerio.blesdk.obfuscated.ProviderManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** App uninstalled: the manifest's receiver drops the removed package's notification filter. */
@RunWith(RobolectricTestRunner.class)
public class AppPackageRemoveReceiverTest {

    @Test
    public void fullyRemovedPackageLosesItsFilter() throws Exception {
        int sam = MFDeviceFamily.DEVICE_FAMILY_SAM.getValue();
        AppFilterProvider filters = ProviderManager.Companion.getInstance().getAppFilterProvider();
        AppFilter appFilter = new AppFilter();
        appFilter.setType("com.example.mail");
        appFilter.setDeviceFamily(sam);
        filters.saveAppFilter(appFilter);
        assertNotNull(filters.getAppFilterMatchingType("com.example.mail", sam));

        PortfolioApp app = PortfolioApp.Companion.getInstance();
        Intent removed = new Intent(Intent.ACTION_PACKAGE_FULLY_REMOVED, Uri.parse("package:com.example.mail"));
        // Robolectric registers the manifest's receivers with their actions only (not the
        // "package" data scheme), so sendBroadcast of this intent reaches none: the broadcast is
        // handed to the receiver the manifest declares for its action, as Android would.
        List<BroadcastReceiver> receivers = shadowOf(app).getReceiversForIntent(removed);
        assertEquals(1, receivers.size());
        receivers.get(0).onReceive(app, removed);
        for (int i = 0; i < 50 && filters.getAppFilterMatchingType("com.example.mail", sam) != null; i++) {
            Thread.sleep(50);
        }
        assertNull(filters.getAppFilterMatchingType("com.example.mail", sam));
    }
}
