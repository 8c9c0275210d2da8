/*
 * Registers an in-memory JCA provider named "AndroidKeyStore", so code asking for that key store,
 * or for an AES key generator from it, runs on a plain JVM. Generator puts each key it makes into
 * the shared static map under the alias read from its parameter spec, and Store reads, lists and
 * deletes entries in that same map, so a key generated once can later be fetched by alias. install
 * must run before the first lookup, and entries last for the whole JVM unless deleted.
 */
package com.solrerio.blesdk;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

/**
 * Test stand-in for the phone's key store (a device facility that Robolectric lacks): the
 * "AndroidKeyStore" provider, holding in memory the AES keys that its key generator makes under the
 * alias of the KeyGenParameterSpec, as the platform's does.
 */
public final class StandInKeyStore extends Provider {
    /**
     * Shared by every Generator and Store instance; ConcurrentHashMap rejects null keys, so
     * generating a key with no alias set throws NullPointerException.
     */
    private static final Map<String, SecretKey> KEYS = new ConcurrentHashMap<>();

    private StandInKeyStore() {
        super("AndroidKeyStore", "1.0", "stand-in for the phone's key store");
        // The JCA builds these classes by reflection from the "Type.Algorithm" entries, so both
        // must stay public static with no-argument constructors.
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyGenerator.AES", Generator.class.getName());
    }

    /** Registers the provider once for the JVM. */
    public static synchronized void install() {
        // The check, under the method's lock, keeps repeated installs from adding a second
        // provider with the same name.
        if (Security.getProvider("AndroidKeyStore") == null) {
            Security.addProvider(new StandInKeyStore());
        }
    }

    public static final class Generator extends KeyGeneratorSpi {
        private String alias;

        /**
         * Leaves alias as it was: a key generated after this form of init goes under the previous
         * alias, or fails if none was ever set.
         */
        @Override
        protected void engineInit(SecureRandom random) {
        }

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            try {
                // KeyGenParameterSpec, read by name: the sandbox that registered this provider may not be the caller's
                alias = (String) params.getClass().getMethod("getKeystoreAlias").invoke(params);
            } catch (ReflectiveOperationException e) {
                // A spec without getKeystoreAlias, such as a plain AES parameter spec, ends up
                // here.
                throw new IllegalArgumentException(e);
            }
        }

        @Override
        protected void engineInit(int keySize, SecureRandom random) {
        }

        @Override
        protected SecretKey engineGenerateKey() {
            try {
                // SunJCE is named explicitly so the lookup cannot come back to this provider's own
                // AES generator.
                SecretKey key = KeyGenerator.getInstance("AES", "SunJCE").generateKey();
                // A later key under the same alias replaces the earlier one.
                KEYS.put(alias, key);
                return key;
            } catch (java.security.GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static final class Store extends KeyStoreSpi {
        @Override
        public KeyStore.Entry engineGetEntry(String alias, KeyStore.ProtectionParameter protection) {
            SecretKey key = KEYS.get(alias);
            return key != null ? new KeyStore.SecretKeyEntry(key) : null;
        }

        @Override
        public Key engineGetKey(String alias, char[] password) {
            return KEYS.get(alias);
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            return null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return null;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            return null;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            // Only secret keys can be held; any other key type fails this cast with
            // ClassCastException.
            KEYS.put(alias, (SecretKey) key);
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineDeleteEntry(String alias) {
            KEYS.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            return Collections.enumeration(KEYS.keySet());
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return KEYS.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return KEYS.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return KEYS.containsKey(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        /**
         * Load and store do nothing, so the required KeyStore.load(null) call succeeds and nothing
         * is written anywhere.
         */
        @Override
        public void engineStore(OutputStream stream, char[] password) {
        }

        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }
    }
}
