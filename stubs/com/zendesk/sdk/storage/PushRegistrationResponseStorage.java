/* Stand-in for the Zendesk support SDK (not served by any registry): only the members the app and its Zendesk pieces call */
package com.zendesk.sdk.storage;

import com.zendesk.sdk.model.push.PushRegistrationResponse;

public interface PushRegistrationResponseStorage extends UserStorage {
    PushRegistrationResponse getPushRegistrationResponse();

    boolean hasStoredPushRegistrationResponse();

    void removePushRegistrationResponse();

    void storePushRegistrationResponse(PushRegistrationResponse pushRegistrationResponse);
}
