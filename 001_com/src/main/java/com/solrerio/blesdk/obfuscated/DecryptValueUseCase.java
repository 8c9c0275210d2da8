/*
 * Decrypts a value stored under an alias name and reports the plain text through onSuccess, or
 * error code 600 through onError. The IV and ciphertext are read as Base64 strings from the shared
 * preferences manager, and the key comes from the key store helper under the same alias. On API 23
 * (Android M) and above the value is opened with AES-GCM; below that, RSA is used with a stored or
 * newly created key pair. The result travels only through the callbacks; run itself returns a
 * plain new Object in every case.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import android.os.Build;
import android.util.Base64;

import com.evlaria.frameworks.buttonservice.log.FLogger;

import java.security.KeyPair;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;

public final class DecryptValueUseCase extends
        UseCase<DecryptValueUseCase.DecryptValueRequestValues, DecryptValueUseCase.DecryptValueResponseValue,
                DecryptValueUseCase.DecryptValueErrorValue> {

    /**
     * Companion instance with no members of its own; it is only a static holder.
     */
    public static final DecryptValueUseCaseCompanion companion = new DecryptValueUseCaseCompanion(null);

    /**
     * Source of the IV and encrypted value for each alias; injected once and never reassigned.
     */
    private final SharedPreferencesManager mSharedPreferencesManager;

    public DecryptValueUseCase(SharedPreferencesManager mSharedPreferencesManager) {
        super();
        Intrinsics.checkParameterIsNotNull(mSharedPreferencesManager, "mSharedPreferencesManager");
        this.mSharedPreferencesManager = mSharedPreferencesManager;
    }

    @Override
    public Object run(DecryptValueRequestValues requestValues, Continuation<? super Object> continuation) {
        // The whole body sits in one try, so a missing key, bad Base64, wrong IV or failed
        // decryption all end in the same error callback rather than an exception thrown to the
        // caller.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String iv = this.mSharedPreferencesManager.getIv(requestValues.getAliasName());
                String encryptedValue = this.mSharedPreferencesManager.getEncryptedValue(requestValues.getAliasName());
                KeyStore.SecretKeyEntry secretKeyEntry =
                        KeyStoreHelper.INSTANCE.getSecretKeyEntry(requestValues.getAliasName());
                // GCM with a 128-bit tag: doFinal checks the tag, so a wrong key, a wrong IV or
                // altered ciphertext throws and is reported as error 600 instead of yielding
                // garbage text.
                Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                // The IV stored for this alias must be the one used when the value was encrypted;
                // it is decoded from Base64 here.
                GCMParameterSpec spec = new GCMParameterSpec(128, Base64.decode(iv, Base64.DEFAULT));
                cipher.init(Cipher.DECRYPT_MODE, secretKeyEntry.getSecretKey(), spec);
                FLogger.INSTANCE.getLocal()
                        .d("DecryptValueKeyStoreUseCase",
                                "Start decrypt with iv " + iv + " encryptedValue " + encryptedValue);
                byte[] decryptedByteArray = cipher.doFinal(Base64.decode(encryptedValue, Base64.DEFAULT));
                String decryptedValue = new String(decryptedByteArray, Charsets.UTF_8);
                FLogger.INSTANCE.getLocal()
                        .d("DecryptValueKeyStoreUseCase", "Decrypted success");

                onSuccess(new DecryptValueResponseValue(decryptedValue));
            } else {
                String encryptedValue = this.mSharedPreferencesManager.getEncryptedValue(requestValues.getAliasName());
                // Below API 23 the alias names an RSA key pair; when none exists, one is created
                // under that alias before decrypting.
                KeyPair keyPair = KeyStoreHelper.INSTANCE.getKeyPair(requestValues.getAliasName());
                if (keyPair == null) {
                    keyPair = KeyStoreHelper.INSTANCE.createKeyPair(requestValues.getAliasName());
                }
                // RSA with PKCS#1 padding: the private key decrypts the whole Base64-decoded block
                // in a single doFinal call, so the stored ciphertext must fit one RSA block.
                Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                cipher.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
                byte[] decryptedByte = cipher.doFinal(Base64.decode(encryptedValue, Base64.DEFAULT));
                String decryptedValue = new String(decryptedByte, Charsets.UTF_8);
                FLogger.INSTANCE.getLocal()
                        .d("DecryptValueKeyStoreUseCase", "Decrypted success");
                onSuccess(new DecryptValueResponseValue(decryptedValue));
            }
        } catch (Exception e) {
            FLogger.INSTANCE.getLocal()
                    .e("DecryptValueKeyStoreUseCase", "Exception when decrypt value " + e);
            // Every failure maps to code 600 with an empty message; the exception itself only
            // reaches the log.
            onError(new DecryptValueErrorValue(600, ""));
        }
        // Callers get the outcome from onSuccess or onError; this return value carries nothing.
        return new Object();
    }

    @Override
    public String getTag() {
        return "DecryptValueKeyStoreUseCase";
    }

    /**
     * Error payload: a numeric code and a message that must not be null.
     */
    public static final class DecryptValueErrorValue implements UseCase.ErrorValues {

        private final int errorCode;
        private final String errorMessage;

        public DecryptValueErrorValue(int errorCode, String errorMessage) {
            Intrinsics.checkParameterIsNotNull(errorMessage, "errorMessage");
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
        }
    }

    /**
     * Carries the alias that names both the key store entry and the preference entries to read.
     */
    public static final class DecryptValueRequestValues implements UseCase.RequestValues {
        private final String aliasName;

        public DecryptValueRequestValues(String aliasName) {
            Intrinsics.checkParameterIsNotNull(aliasName, "aliasName");
            this.aliasName = aliasName;
        }

        public final String getAliasName() {
            return this.aliasName;
        }
    }

    /**
     * Holds the decrypted text; the constructor rejects null.
     */
    public static final class DecryptValueResponseValue implements UseCase.ResponseValue {
        private final String decryptedValue;

        public DecryptValueResponseValue(String decryptedValue) {
            Intrinsics.checkParameterIsNotNull(decryptedValue, "decryptedValue");
            this.decryptedValue = decryptedValue;
        }

        public final String getDecryptedValue() {
            return this.decryptedValue;
        }
    }

    public static final class DecryptValueUseCaseCompanion {
        private DecryptValueUseCaseCompanion() {}

        public DecryptValueUseCaseCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
