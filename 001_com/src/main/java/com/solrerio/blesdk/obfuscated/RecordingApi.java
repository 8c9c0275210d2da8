/*
 * Interface with no methods; FitnessApis exposes a shared RecordingApiImpl through it.
 */
package com.solrerio.blesdk.obfuscated;

public interface RecordingApi {
}
