/*
 * Holds the configuration that the SDK network code reads: application context, service URL, app
 * id, OAuth token, locale, development and COPPA flags, SDK options, ticket form id, custom fields
 * and user agent header. Instances have no setters and come only from the nested Builder. The
 * Builder's first constructor fills every optional value with a default and detects development
 * mode, and its second seeds a builder from an existing scope. To change a setting, call
 * newBuilder(), apply setters and call build(); this yields a new scope and leaves the old one as
 * it was.
 */
package com.zendesk.sdk.network.impl;

import android.content.Context;

import com.zendesk.util.CollectionUtils;
import com.zendesk.logger.Logger;
import com.zendesk.sdk.model.request.CustomField;
import com.zendesk.sdk.network.SdkOptions;
import com.zendesk.sdk.util.StageDetectionUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ApplicationScope {

    private static final String LOG_TAG = "ApplicationScope";

    private final Context applicationContext;

    private final String url;
    private final String appId;
    private final String oAuthToken;
    private final String userAgentHeader;

    private final Locale locale;

    private final boolean developmentMode;
    private final boolean coppaEnabled;

    private final SdkOptions sdkOptions;

    private final Long ticketFormId;
    private final List<CustomField> customFields;

    /**
     * Private, so a scope can only be made through Builder.build(); each field is taken straight
     * from the builder.
     */
    private ApplicationScope(Builder builder) {
        applicationContext = builder.applicationContext;
        url = builder.url;
        appId = builder.appId;
        oAuthToken = builder.oAuthToken;
        locale = builder.locale;
        coppaEnabled = builder.coppaEnabled;
        developmentMode = builder.developmentMode;
        sdkOptions = builder.sdkOptions;
        ticketFormId = builder.ticketFormId;
        customFields = builder.customFields;
        userAgentHeader = builder.userAgentHeader;
    }

    public String getAppId() {
        return appId;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    /**
     * Returns CollectionUtils.copyOf of the stored list rather than the field itself, and the
     * builder's second constructor reads the list through this method.
     */
    public List<CustomField> getCustomFields() {
        return CollectionUtils.copyOf(customFields);
    }

    public Locale getLocale() {
        return locale;
    }

    public String getOAuthToken() {
        return oAuthToken;
    }

    public SdkOptions getSdkOptions() {
        return sdkOptions;
    }

    public Long getTicketFormId() {
        return ticketFormId;
    }

    public String getUrl() {
        return url;
    }

    public String getUserAgentHeader() {
        return userAgentHeader;
    }

    public boolean isCoppaEnabled() {
        return coppaEnabled;
    }

    public boolean isDevelopmentMode() {
        return developmentMode;
    }

    /**
     * Starts a builder that already holds every value of this scope; context, url, appId, token
     * and development mode stay fixed because the builder keeps them in final fields with no
     * setters.
     */
    public Builder newBuilder() {
        return new Builder(this);
    }

    /**
     * Configuration for an application scope.
     *
     * This will provide access to:
     * - Application context
     * - Url
     * - AppId
     * - OAuth Client Id
     * - Application Locale
     */
    static class Builder {

        private final Context applicationContext;
        private final String url;
        private final String appId;
        private final String oAuthToken;

        private Locale locale;
        private final boolean developmentMode;
        private boolean coppaEnabled;

        private SdkOptions sdkOptions;

        private Long ticketFormId;
        private List<CustomField> customFields;

        private String userAgentHeader;

        /**
         * The four required values are stored without any null check; the rest get defaults: the
         * JVM default locale, COPPA off, a DefaultSdkOptions, no ticket form and an empty custom
         * field list.
         */
        Builder(final Context applicationContext,
                final String url,
                final String appId,
                final String oAuthToken) {
            this.applicationContext = applicationContext;
            this.url = url;
            this.appId = appId;
            this.oAuthToken = oAuthToken;
            // If stage detection throws any exception, the failure is logged and development mode
            // falls back to true, so a context that cannot be inspected is treated as a debug
            // build.
            boolean debug;
            try {
                debug = StageDetectionUtil.isDebug(this.applicationContext);
            } catch (Exception e) {
                Logger.f(LOG_TAG, "Unable to detect stage");
                debug = true;
            }
            this.developmentMode = debug;
            this.locale = Locale.getDefault();
            this.coppaEnabled = false;
            this.sdkOptions = new DefaultSdkOptions();
            this.ticketFormId = null;
            this.customFields = new ArrayList<>();
            this.userAgentHeader = "";
        }

        /**
         * Copies every value from the given scope, development mode included, instead of detecting
         * the stage again.
         */
        Builder(ApplicationScope applicationScope) {
            this.applicationContext = applicationScope.getApplicationContext();
            this.url = applicationScope.getUrl();
            this.appId = applicationScope.getAppId();
            this.oAuthToken = applicationScope.getOAuthToken();
            this.developmentMode = applicationScope.isDevelopmentMode();
            this.locale = applicationScope.getLocale();
            this.coppaEnabled = applicationScope.coppaEnabled;
            this.sdkOptions = applicationScope.getSdkOptions();
            this.ticketFormId = applicationScope.getTicketFormId();
            this.customFields = applicationScope.getCustomFields();
            this.userAgentHeader = applicationScope.getUserAgentHeader();
        }

        /**
         * Each call creates a new scope from the builder's current values, so one builder can
         * produce several scopes.
         */
        ApplicationScope build() {
            return new ApplicationScope(this);
        }

        Builder coppa(boolean coppaEnabled) {
            this.coppaEnabled = coppaEnabled;
            return this;
        }

        /**
         * Stores CollectionUtils.copyOf of the given list instead of the list itself.
         */
        Builder customFields(List<CustomField> customFields) {
            this.customFields = CollectionUtils.copyOf(customFields);
            return this;
        }

        /**
         * Like the other setters it has no null check; a null locale set here is later rejected by
         * the locale factory's Preconditions.checkNotNull.
         */
        Builder locale(Locale locale) {
            this.locale = locale;
            return this;
        }

        Builder sdkOptions(SdkOptions sdkOptions) {
            this.sdkOptions = sdkOptions;
            return this;
        }

        Builder ticketFormId(Long ticketFormId) {
            this.ticketFormId = ticketFormId;
            return this;
        }

        Builder userAgentHeader(String userAgentHeader) {
            this.userAgentHeader = userAgentHeader;
            return this;
        }
    }
}
