/* Stand-in for the Zendesk support SDK (not served by any registry): only the members the app and its Zendesk pieces call */
package com.zendesk.sdk.network;

import java.util.List;

import okhttp3.ConnectionSpec;

public interface SdkOptions {
    ServiceOptions getServiceOptions();

    interface ServiceOptions {
        List<ConnectionSpec> getConnectionSpecs();
    }
}
