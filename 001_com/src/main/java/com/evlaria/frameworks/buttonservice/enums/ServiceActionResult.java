package com.evlaria.frameworks.buttonservice.enums;

/**
 * The outcome of a command to the button service, sent by ordinal in the result broadcast
 * (ButtonService.SERVICE_ACTION_RESULT).
 */
public enum ServiceActionResult {
    SUCCEEDED,
    FAILED,
    UNALLOWED_ACTION,
    ASK_FOR_LINK_SERVER,
    CONNECTED_SUCCEED,
    LINK_FAILED,
    PAIRED_SUCCESS,
    PAIRED_FAIL,
    PAIRED_API_LEVEL_SUCCESS,
    PAIRED_API_LEVEL_SUCCESSED,
    UNLINK_SUCCEED
}
