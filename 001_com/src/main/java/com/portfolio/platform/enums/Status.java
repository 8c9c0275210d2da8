package com.portfolio.platform.enums;

/**
 * Encapsulates transient statuses of various ongoing or requested data fetches e.g. DATABASE_LOADING, NETWORK_LOADING.
 */

public enum Status {
    /**
     * SUCCESS and ERROR report an outcome; the loading values report work still underway.
     */
    SUCCESS,
    ERROR,
    DATABASE_LOADING,
    NETWORK_LOADING
}
