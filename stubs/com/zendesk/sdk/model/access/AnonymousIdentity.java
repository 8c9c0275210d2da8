/* Stand-in for the Zendesk support SDK (not served by any registry): only the members the app and its Zendesk pieces call */
package com.zendesk.sdk.model.access;

public class AnonymousIdentity implements Identity {
    private String name;
    private String email;
    private final String sdkGuid = java.util.UUID.randomUUID().toString();

    public String getName() {
        return name;
    }

    public String getSdkGuid() {
        return sdkGuid;
    }

    public String getEmail() {
        return email;
    }

    public static class Builder {
        private final AnonymousIdentity identity = new AnonymousIdentity();

        public Builder withNameIdentifier(String name) {
            identity.name = name;
            return this;
        }

        public Builder withEmailIdentifier(String email) {
            identity.email = email;
            return this;
        }

        public Identity build() {
            return identity;
        }
    }
}
