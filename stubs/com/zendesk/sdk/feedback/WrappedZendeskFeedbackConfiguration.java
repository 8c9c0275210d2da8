/* Stand-in for the Zendesk support SDK (not served by any registry): only the members the app and its Zendesk pieces call */
package com.zendesk.sdk.feedback;

import java.io.Serializable;

/** The configuration as an Intent extra: its values copied, so it travels as plain data. */
public class WrappedZendeskFeedbackConfiguration implements ZendeskFeedbackConfiguration, Serializable {
    private final String additionalInfo;
    private final String requestSubject;

    public WrappedZendeskFeedbackConfiguration(ZendeskFeedbackConfiguration configuration) {
        this.additionalInfo = configuration.getAdditionalInfo();
        this.requestSubject = configuration.getRequestSubject();
    }

    @Override
    public String getAdditionalInfo() {
        return additionalInfo;
    }

    @Override
    public String getRequestSubject() {
        return requestSubject;
    }
}
