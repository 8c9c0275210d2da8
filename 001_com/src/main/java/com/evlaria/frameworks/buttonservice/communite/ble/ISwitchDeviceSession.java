package com.evlaria.frameworks.buttonservice.communite.ble;

/** Switching the active watch: the session waits for the server to link the new one. */
public interface ISwitchDeviceSession {
    void onLinkServerSuccess(boolean isSuccess, int code);
}
