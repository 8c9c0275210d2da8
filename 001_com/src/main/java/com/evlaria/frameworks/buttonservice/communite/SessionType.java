package com.evlaria.frameworks.buttonservice.communite;

/**
 * How a session stands against the others queued for one watch: a connect or sync, one the user
 * waits for (UI), an urgent or special one, or one that runs in the background.
 */
public enum SessionType {
    CONNECT,
    SYNC,
    UI,
    URGENT,
    SPECIAL,
    BACK_GROUND
}
