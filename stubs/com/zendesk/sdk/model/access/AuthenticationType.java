/* Stand-in for the Zendesk support SDK (not served by any registry): only the members the app and its Zendesk pieces call */
package com.zendesk.sdk.model.access;

public enum AuthenticationType {
    ANONYMOUS("anonymous"),
    JWT("jwt");

    private final String authenticationType;

    AuthenticationType(String authenticationType) {
        this.authenticationType = authenticationType;
    }

    public String getAuthenticationType() {
        return authenticationType;
    }

    /** The type for a stored tag, or null for a tag this SDK does not know. */
    public static AuthenticationType getAuthType(String tag) {
        for (AuthenticationType type : values()) {
            if (type.authenticationType.equals(tag)) {
                return type;
            }
        }
        return null;
    }
}
