/*
 * Interface with no methods; FitnessApis exposes one shared HistoryApiImpl through it.
 */
package com.solrerio.blesdk.obfuscated;

public interface HistoryApi {
}
