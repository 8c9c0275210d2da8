/*
 * Bare constants for a sync result: already in progress, or one of five failure reasons.
 */
package com.portfolio.platform.enums;

public enum SyncResponseCode {
    SYNC_IS_IN_PROGRESS,
    FAIL_DUE_TO_LACK_PERMISSION,
    FAIL_DUE_TO_PENDING_WORKOUT,
    FAIL_DUE_TO_INVALID_REQUEST,
    FAIL_DUE_TO_SYNC_FAIL,
    FAIL_DUE_TO_USER_DENY_STOP_WORKOUT
}
