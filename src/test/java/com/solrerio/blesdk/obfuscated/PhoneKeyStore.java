package com.solrerio.blesdk.obfuscated;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.security.Provider;
import java.security.Security;

/**
 * Test stand-in for the phone's key store (AndroidKeyStore), which the JVM under Robolectric lacks:
 * the JDK's PKCS12 store, in memory. Installed before every test's application (a Robolectric
 * plugin, META-INF/services), as KeyStoreHelper, which the log-out path reaches, takes it once.
 */
public final class PhoneKeyStore implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        if (Security.getProvider("AndroidKeyStore") != null) {
            return;
        }
        Security.addProvider(new Provider("AndroidKeyStore", "1.0", "the phone's key store, in memory") {
            {
                Service pkcs12 = Security.getProvider("SUN").getService("KeyStore", "PKCS12");
                putService(new Service(this, "KeyStore", "AndroidKeyStore", pkcs12.getClassName(), null, null) {
                    @Override
                    public Object newInstance(Object constructorParameter) throws java.security.NoSuchAlgorithmException {
                        return pkcs12.newInstance(constructorParameter);
                    }
                });
            }
        });
    }
}
