package com.solrerio.blesdk.obfuscated;

public interface VoidTask {

    /**
     * Starts the work; the Unit result signals completion without any value.
     */
    ProgressTask<Unit> execute();
}
