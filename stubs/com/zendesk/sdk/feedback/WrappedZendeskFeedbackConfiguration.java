/* Stand-in for the Zendesk support SDK (not served by any registry): only the members the app and its Zendesk pieces call */
package com.zendesk.sdk.feedback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The configuration as an Intent extra: its values copied, so it travels as plain data. */
public class WrappedZendeskFeedbackConfiguration implements ZendeskFeedbackConfiguration, Serializable {
    private final String additionalInfo;
    private final String requestSubject;
    private final ArrayList<String> tags;

    public WrappedZendeskFeedbackConfiguration(ZendeskFeedbackConfiguration configuration) {
        this.additionalInfo = configuration.getAdditionalInfo();
        this.requestSubject = configuration.getRequestSubject();
        this.tags = configuration.getTags() == null ? null : new ArrayList<>(configuration.getTags());
    }

    @Override
    public String getAdditionalInfo() {
        return additionalInfo;
    }

    @Override
    public String getRequestSubject() {
        return requestSubject;
    }

    @Override
    public List<String> getTags() {
        return tags;
    }
}
