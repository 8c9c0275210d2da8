package com.solrerio.blesdk.obfuscated;

public interface PressedModeStarter {

    /**
     * Starts pressed mode through a cancellable task whose result carries no value.
     */
    CancellableTask<Unit> startPressedMode();
}
