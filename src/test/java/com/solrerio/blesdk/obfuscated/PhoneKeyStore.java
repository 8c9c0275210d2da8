package com.solrerio.blesdk.obfuscated;

import com.solrerio.blesdk.StandInKeyStore;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Puts the stand-in for the phone's key store (StandInKeyStore) in place before every test's
 * application (a Robolectric plugin, META-INF/services): KeyStoreHelper, which the log-out path
 * reaches, takes the key store once for the JVM, and any test's forced logout may be the first.
 */
public final class PhoneKeyStore implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        StandInKeyStore.install();
    }
}
