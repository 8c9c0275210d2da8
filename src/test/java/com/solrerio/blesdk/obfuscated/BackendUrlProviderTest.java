package com.solrerio.blesdk.obfuscated;

import static org.junit.Assert.assertEquals;

import com.portfolio.platform.PortfolioApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The API base URL that AppModule hands to ApiServiceManager: chosen by API version or server
 * type from the settings that AppConfig reads (src/main/assets/production.properties).
 */
@RunWith(RobolectricTestRunner.class)
public class BackendUrlProviderTest {

    @Test
    public void apiVersionAndTypePickTheirBaseUrl() {
        PortfolioApp app = (PortfolioApp) RuntimeEnvironment.getApplication();
        BackendUrlProvider provider = BackendUrlProvider.INSTANCE;
        assertEquals("http://localhost:48080/v1", provider.getBackendUrlForVersion(app, 0, "1"));
        assertEquals("http://localhost:48080/v2", provider.getBackendUrlForVersion(app, 0, "2"));
        assertEquals("http://localhost:48080/v2.1", provider.getBackendUrlForVersion(app, 0, "2.1"));
        // A server type wins over the version.
        assertEquals("http://localhost:48080/v2", provider.getBackendUrlForVersion(app, 1, "1"));
        assertEquals("http://localhost:48080/v2.1", provider.getBackendUrlForType(app, 2));
        assertEquals("", provider.getBackendUrlForType(app, 3));
    }
}
