/*
 * Callback that receives a MicroAppEvent2 through its single onEvent method.
 */
package com.solrerio.blesdk.obfuscated;

public interface EventCallback {
    void onEvent(MicroAppEvent2 microAppEvent);
}
