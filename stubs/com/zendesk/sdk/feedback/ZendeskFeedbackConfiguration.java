/* Stand-in for the Zendesk support SDK (not served by any registry): only the members the app and its Zendesk pieces call */
package com.zendesk.sdk.feedback;

import java.io.Serializable;
import java.util.List;

public interface ZendeskFeedbackConfiguration extends Serializable {
    String getAdditionalInfo();

    String getRequestSubject();

    List<String> getTags();
}
