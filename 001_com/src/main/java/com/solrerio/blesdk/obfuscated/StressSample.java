package com.solrerio.blesdk.obfuscated;

/**
 * Stress sample held by the stress chart's sample lists.
 */
public class StressSample {
}
