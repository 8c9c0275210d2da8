/*
 * Interface with one inject method that takes a ComplicationsFragment.
 */
package com.solrerio.blesdk.obfuscated;

public interface PresenterCallback {
    void inject(ComplicationsFragment presenter);
}
