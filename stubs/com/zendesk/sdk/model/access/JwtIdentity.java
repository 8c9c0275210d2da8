/* Stand-in for the Zendesk support SDK (not served by any registry): only the members the app and its Zendesk pieces call */
package com.zendesk.sdk.model.access;

public class JwtIdentity implements Identity {
    private String token;

    public JwtIdentity(String token) {
        this.token = token;
    }

    public String getJwtUserIdentifier() {
        return token;
    }
}
