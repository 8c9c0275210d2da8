/*
 * Entry point that injects the dependencies of a given MicroAppsFragment.
 */
package com.solrerio.blesdk.obfuscated;

public interface MicroAppsComponent {

    void inject(MicroAppsFragment microAppsFragment);
}
