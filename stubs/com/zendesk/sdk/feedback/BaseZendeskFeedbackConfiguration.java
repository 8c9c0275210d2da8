/* Stand-in for the Zendesk support SDK (not served by any registry): only the members the app and its Zendesk pieces call */
package com.zendesk.sdk.feedback;

import java.util.List;

public abstract class BaseZendeskFeedbackConfiguration implements ZendeskFeedbackConfiguration {
    @Override
    public String getAdditionalInfo() {
        return null;
    }

    @Override
    public List<String> getTags() {
        return null;
    }
}
