/*
 * Holds a user's settings: the accepted privacy and terms-of-service entries, consent and
 * notification flags, latest version strings and record identifiers and timestamps. Plain getters
 * and setters are the only access. There is no explicit constructor, so every reference field
 * starts as null and every flag as false until a setter or a deserializer fills it.
 */
package com.portfolio.platform.data.model;

import com.solrerio.blesdk.obfuscated.ExcludeField;

import java.util.List;

public final class UserSettings
{
    /**
     * These two lists are the only fields without ExcludeField; every other field carries it. Both
     * may be null, so callers must check before iterating.
     */
    private List<String> acceptedPrivacies;
    private List<String> acceptedTermsOfService;
    @ExcludeField
    private String createdAt;
    @ExcludeField
    private String id;
    /**
     * The three flags have getters named isEnableNotification, isLatestPrivacyAccepted and
     * isLatestTermsOfServiceAccepted. Their setters drop the "is" prefix, for example
     * setEnableNotification and setLatestPrivacyAccepted.
     */
    @ExcludeField
    private boolean isEnableNotification;
    @ExcludeField
    private boolean isLatestPrivacyAccepted;
    @ExcludeField
    private boolean isLatestTermsOfServiceAccepted;
    /**
     * The version strings sit beside the accepted lists. Nothing in this class compares them with
     * the lists or derives the accepted flags from them, so any such check has to be done by
     * callers.
     */
    @ExcludeField
    private String latestPrivacyVersion;
    @ExcludeField
    private String latestTermsOfServiceVersion;
    @ExcludeField
    private String uid;
    @ExcludeField
    private String updatedAt;
    
    public final List<String> getAcceptedPrivacies() {
        return this.acceptedPrivacies;
    }
    
    public final List<String> getAcceptedTermsOfService() {
        return this.acceptedTermsOfService;
    }
    
    public final String getCreatedAt() {
        return this.createdAt;
    }
    
    public final String getId() {
        return this.id;
    }
    
    public final String getLatestPrivacyVersion() {
        return this.latestPrivacyVersion;
    }
    
    public final String getLatestTermsOfServiceVersion() {
        return this.latestTermsOfServiceVersion;
    }
    
    public final String getUid() {
        return this.uid;
    }
    
    public final String getUpdatedAt() {
        return this.updatedAt;
    }
    
    public final boolean isEnableNotification() {
        return this.isEnableNotification;
    }
    
    public final boolean isLatestPrivacyAccepted() {
        return this.isLatestPrivacyAccepted;
    }
    
    public final boolean isLatestTermsOfServiceAccepted() {
        return this.isLatestTermsOfServiceAccepted;
    }
    
    /**
     * Stores the given list reference as it is. Later changes the caller makes to that list show
     * up through getAcceptedPrivacies.
     */
    public final void setAcceptedPrivacies(final List<String> acceptedPrivacies) {
        this.acceptedPrivacies = acceptedPrivacies;
    }
    
    public final void setAcceptedTermsOfService(final List<String> acceptedTermsOfService) {
        this.acceptedTermsOfService = acceptedTermsOfService;
    }
    
    public final void setCreatedAt(final String createdAt) {
        this.createdAt = createdAt;
    }
    
    public final void setEnableNotification(final boolean isEnableNotification) {
        this.isEnableNotification = isEnableNotification;
    }
    
    public final void setId(final String id) {
        this.id = id;
    }
    
    public final void setLatestPrivacyAccepted(final boolean isLatestPrivacyAccepted) {
        this.isLatestPrivacyAccepted = isLatestPrivacyAccepted;
    }
    
    public final void setLatestPrivacyVersion(final String latestPrivacyVersion) {
        this.latestPrivacyVersion = latestPrivacyVersion;
    }
    
    public final void setLatestTermsOfServiceAccepted(final boolean isLatestTermsOfServiceAccepted) {
        this.isLatestTermsOfServiceAccepted = isLatestTermsOfServiceAccepted;
    }
    
    public final void setLatestTermsOfServiceVersion(final String latestTermsOfServiceVersion) {
        this.latestTermsOfServiceVersion = latestTermsOfServiceVersion;
    }
    
    public final void setUid(final String uid) {
        this.uid = uid;
    }
    
    public final void setUpdatedAt(final String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
