package com.solrerio.blesdk.obfuscated;

/**
 * Interface with no methods; FitnessApis chooses its implementation by platform version.
 */
public interface ScopeHelper {
}
