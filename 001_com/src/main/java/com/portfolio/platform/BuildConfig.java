package com.portfolio.platform;

/**
 * The build's constants, as an Android build would generate them: this build is the release
 * build type (AppConfig reads production.properties for it).
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";

    private BuildConfig() {
    }
}
