/*
 * Declares one entry point that performs injection into a given HomeFragment.
 */
package com.solrerio.blesdk.obfuscated;

public interface HybridCustomizeCallback {
    void inject(HomeFragment homeFragment);
}
