/*
 * Enumerates three outcomes for an operation: still running, succeeded, or failed.
 */
package com.portfolio.platform.data;

public enum Status {
    RUNNING,
    SUCCESS,
    FAILED
}
