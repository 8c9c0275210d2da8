/*
 * Contract with a single method that supplies a byte array on request.
 */
package com.solrerio.blesdk.obfuscated;

public interface DataProvider {

    byte[] getData();
}
