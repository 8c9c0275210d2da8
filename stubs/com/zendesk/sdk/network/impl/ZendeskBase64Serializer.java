/* Stand-in for the Zendesk support SDK (not served by any registry): only the members the app and its Zendesk pieces call */
package com.zendesk.sdk.network.impl;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

class ZendeskBase64Serializer implements Serializer {
    private final Serializer serializer;

    ZendeskBase64Serializer(Serializer serializer) {
        this.serializer = serializer;
    }

    @Override
    public String serialize(Object object) {
        return Base64.encodeToString(serializer.serialize(object).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
