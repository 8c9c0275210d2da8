package com.solrerio.blesdk.obfuscated;

/**
 * A home or dashboard page that its host tells whether it is the tab on screen.
 */
public interface ToggleListener {
    void onVisibilityChanged(boolean isVisible);
}
