/* Stand-in for the Zendesk support SDK (not served by any registry): only the members the app and its Zendesk pieces call */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.feedback.ZendeskFeedbackConfiguration;
import com.zendesk.sdk.model.access.Identity;
import com.zendesk.sdk.model.request.CustomField;
import com.zendesk.sdk.storage.StorageStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The SDK's configuration: who asks (identity), the ticket fields the app fills in, and the
 * feedback requests sent through ContactZendeskActivity, which this stand-in keeps in memory.
 */
public final class ZendeskConfig {
    public static final ZendeskConfig INSTANCE = new ZendeskConfig();

    ZendeskConfigHelper zendeskConfigHelper;
    private Identity identity;
    private List<CustomField> customFields = new ArrayList<>();
    private final List<Request> requests = new ArrayList<>();

    private ZendeskConfig() {
        DaggerStubComponent.create().inject(this);
    }

    public StorageStore storage() {
        return zendeskConfigHelper.getStorageStore();
    }

    public void setIdentity(Identity identity) {
        this.identity = identity;
    }

    public Identity getIdentity() {
        return identity;
    }

    public void setCustomFields(List<CustomField> customFields) {
        this.customFields = customFields == null ? new ArrayList<CustomField>() : new ArrayList<>(customFields);
    }

    public List<CustomField> getCustomFields() {
        return Collections.unmodifiableList(customFields);
    }

    /** Keeps one feedback request with the identity and fields in force when it was sent. */
    public synchronized void submitRequest(ZendeskFeedbackConfiguration configuration, String description) {
        requests.add(new Request(identity, new ArrayList<>(customFields), configuration.getRequestSubject(),
                description, configuration.getAdditionalInfo()));
    }

    public synchronized List<Request> getRequests() {
        return new ArrayList<>(requests);
    }

    /** One feedback request as the support desk received it. */
    public static final class Request {
        public final Identity identity;
        public final List<CustomField> customFields;
        public final String subject;
        public final String description;
        public final String additionalInfo;

        Request(Identity identity, List<CustomField> customFields, String subject, String description,
                String additionalInfo) {
            this.identity = identity;
            this.customFields = customFields;
            this.subject = subject;
            this.description = description;
            this.additionalInfo = additionalInfo;
        }
    }
}
