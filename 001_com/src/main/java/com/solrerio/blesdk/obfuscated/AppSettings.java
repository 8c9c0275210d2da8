package com.solrerio.blesdk.obfuscated;

/**
 * Settings of the running app that pick its servers. The backend environment is 0 (chosen by the
 * build type), 1 (staging) or another value (production); nothing in the app changes it.
 */
public final class AppSettings {

    private final int backendEnvironment = 0;

    public int getBackendEnvironment() {
        return backendEnvironment;
    }
}
