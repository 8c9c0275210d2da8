/*
 * Declares a single operation, inject, which takes a DianaCustomizeEditFragment and returns
 * nothing.
 */
package com.solrerio.blesdk.obfuscated;

public interface CustomizeFragmentComponent {

    void inject(DianaCustomizeEditFragment fragment);
}
