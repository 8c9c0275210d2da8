/*
 * Injects the dependencies of a HybridCustomizeEditActivity through its single inject method.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.uirenew.home.customize.hybrid.edit.HybridCustomizeEditActivity;

public interface HybridCustomizeEditComponent {

    void inject(HybridCustomizeEditActivity editActivity);
}
