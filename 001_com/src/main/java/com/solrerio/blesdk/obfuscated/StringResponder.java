/*
 * Contract whose ota method takes raw bytes and yields a String through a ProgressTask.
 */
package com.solrerio.blesdk.obfuscated;

public interface StringResponder {

    ProgressTask<String> ota(byte[] stringData);
}
