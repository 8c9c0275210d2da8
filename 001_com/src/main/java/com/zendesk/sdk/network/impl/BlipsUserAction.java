/*
 * Holds one user action, made of a category, an action, a label and a map value, as an object
 * built only through its nested Builder, since the constructor is private. The Builder collects
 * fields through chained setters, or copies all of them from an existing action with from, and
 * build hands itself to the constructor. equals, hashCode and toString all cover the same four
 * fields and treat null as an ordinary value.
 */
package com.zendesk.sdk.network.impl;

import java.util.Map;

/**
 * This class represents the action a user took as posted to the Blips endpoint.
 */
class BlipsUserAction {

    /**
     * Category of the User Action
     */
    private String category;

    /**
     * Action taken in category
     */
    private String action;

    /**
     * Extra label to explain what the action was.
     */
    private String label;

    /**
     * Value of the action
     */
    private Map<String, Object> value;

    /**
     * Copies the builder's fields once at build time, so later builder calls don't change this
     * object; the map is shared by reference, not copied.
     */
    private BlipsUserAction(Builder builder) {
        this.category = builder.category;
        this.action = builder.action;
        this.label = builder.label;
        this.value = builder.value;
    }

    String getAction() {
        return action;
    }

    String getCategory() {
        return category;
    }

    String getLabel() {
        return label;
    }

    Map<String, Object> getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        BlipsUserAction that = (BlipsUserAction) o;

        // Each field is compared null-safely: two nulls match, a null and a non-null don't, and
        // the value maps are compared with Map.equals.
        if (category != null ? !category.equals(that.category) : that.category != null) {
            return false;
        }
        if (action != null ? !action.equals(that.action) : that.action != null) {
            return false;
        }
        if (label != null ? !label.equals(that.label) : that.label != null) {
            return false;
        }
        return value != null ? value.equals(that.value) : that.value == null;
    }

    @Override
    public int hashCode() {
        // Folds the four fields with multiplier 31, counting null as 0; for example, with only
        // category "a" set (hash 97), the result is 97 × 31³ = 2889727.
        int result = category != null ? category.hashCode() : 0;
        result = 31 * result + (action != null ? action.hashCode() : 0);
        result = 31 * result + (label != null ? label.hashCode() : 0);
        result = 31 * result + (value != null ? value.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("BlipsUserAction{");
        sb.append("category='").append(category).append('\'');
        sb.append(", action='").append(action).append('\'');
        sb.append(", label='").append(label).append('\'');
        sb.append(", value='").append(value).append('\'');
        sb.append('}');
        return sb.toString();
    }

    /**
     * Builder for the Blips User Action.
     *
     * @see BlipsUserAction
     */
    public static class Builder {
        private String category;
        private String action;
        private String label;
        private Map<String, Object> value;

        /**
         * Overwrites all four builder fields, including with nulls, so call it before the with
         * methods that should change the copy.
         */
        public Builder from(BlipsUserAction userAction) {
            this.category = userAction.category;
            this.action = userAction.action;
            this.label = userAction.label;
            this.value = userAction.value;

            return this;
        }

        public Builder withCategory(String category) {
            this.category = category;
            return this;
        }

        public Builder withAction(String action) {
            this.action = action;
            return this;
        }

        public Builder withLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder withValue(Map<String, Object> value) {
            this.value = value;
            return this;
        }

        /**
         * Each call makes a new action from the builder's current state, so one builder can
         * produce several actions.
         */
        public BlipsUserAction build() {
            return new BlipsUserAction(this);
        }
    }
}
