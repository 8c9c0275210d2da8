/*
 * Bare constants for whether a service is running, finished or not started.
 */
package com.portfolio.platform.enums;

public enum ServiceStatus {
    RUNNING,
    FINISHED,
    NOT_START
}
