/* Stand-in for the Zendesk support SDK (not served by any registry): only the members the app and its Zendesk pieces call */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.network.SdkOptions;

import java.util.Arrays;
import java.util.List;

import okhttp3.ConnectionSpec;

class DefaultSdkOptions implements SdkOptions {
    @Override
    public ServiceOptions getServiceOptions() {
        return new ServiceOptions() {
            @Override
            public List<ConnectionSpec> getConnectionSpecs() {
                return Arrays.asList(ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT);
            }
        };
    }
}
