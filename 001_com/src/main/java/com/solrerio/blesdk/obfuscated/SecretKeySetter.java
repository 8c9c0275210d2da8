/*
 * Declares a single setter that receives a secret key as raw bytes.
 */
package com.solrerio.blesdk.obfuscated;

public interface SecretKeySetter {
    void setSecretKey(byte[] secretKey);
}
