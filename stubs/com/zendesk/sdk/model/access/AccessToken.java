/* Stand-in for the Zendesk support SDK (not served by any registry): only the members the app and its Zendesk pieces call */
package com.zendesk.sdk.model.access;

import java.io.Serializable;

public class AccessToken implements Serializable {
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
