/*
 * Page view data carried in a blips request and written by Gson; navigatorLanguage and pageTitle
 * use explicit names, and value is written under its field name. Instances are made only through
 * the nested Builder, and equals and hashCode cover all three fields and allow nulls in each.
 */
package com.zendesk.sdk.network.impl;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

class BlipsPageView {
    @SerializedName("navigatorLanguage")
    private String navigatorLanguage;

    @SerializedName("pageTitle")
    private String pageTitle;

    private Map<String,Object> value;

    private BlipsPageView(Builder builder) {
        this.navigatorLanguage = builder.navigatorLanguage;
        this.pageTitle = builder.pageTitle;
        this.value = builder.value;
    }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            BlipsPageView that = (BlipsPageView) o;

            if (navigatorLanguage != null ? !navigatorLanguage.equals(that.navigatorLanguage) : that.navigatorLanguage != null)
                return false;
            if (pageTitle != null ? !pageTitle.equals(that.pageTitle) : that.pageTitle != null)
                return false;
            return value != null ? value.equals(that.value) : that.value == null;
        }

        String getNavigatorLanguage() {
        return navigatorLanguage;
    }

    String getPageTitle() {
        return pageTitle;
    }

    Map<String, Object> getValue() {
        return value;
    }

        /**
         * Combines the three field hashes with multiplier 31, using 0 for null: with every field
         * null the result is 0, and with only pageTitle set to a string whose hash is h it is
         * 31·h.
         */
        @Override
        public int hashCode() {
            int result = navigatorLanguage != null ? navigatorLanguage.hashCode() : 0;
            result = 31 * result + (pageTitle != null ? pageTitle.hashCode() : 0);
            result = 31 * result + (value != null ? value.hashCode() : 0);
            return result;
        }

        /**
         * Fields left unset stay null in the built view, which equals and hashCode handle.
         */
        static class Builder {
        private String navigatorLanguage;
        private String pageTitle;
        private Map<String, Object> value;

        BlipsPageView build() {
            return new BlipsPageView(this);
        }

        /**
         * Copies all three fields from an existing view; the map is assigned by reference, so the
         * new view holds the same map object as the source.
         */
        public Builder from(BlipsPageView value) {
            this.navigatorLanguage = value.navigatorLanguage;
            this.pageTitle = value.pageTitle;
            this.value = value.value;
            return this;
        }

        Builder withNavigatorLanguage(String value) {
            this.navigatorLanguage = value;
            return this;
        }

        Builder withPageTitle(String value) {
            this.pageTitle = value;
            return this;
        }

        Builder withValue(Map<String, Object> value) {
            this.value = value;
            return this;
        }
    }
}
