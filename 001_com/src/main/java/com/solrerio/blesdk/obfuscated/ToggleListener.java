package com.solrerio.blesdk.obfuscated;

/**
 * Callback for an on/off control. It receives the new state.
 */
public interface ToggleListener {
    void onToggle(boolean enabled);
}
