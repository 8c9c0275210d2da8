/*
 * A component interface with one inject method for a HybridCustomizeEditFragment.
 */
package com.solrerio.blesdk.obfuscated;

public interface CategoryEditComponent {

    void inject(HybridCustomizeEditFragment hybridCustomizeEditFragment);
}
