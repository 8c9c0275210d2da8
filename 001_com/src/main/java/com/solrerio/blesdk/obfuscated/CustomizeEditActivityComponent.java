/*
 * Declares the injection point that fills a DianaCustomizeEditActivity's dependencies.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.uirenew.home.customize.diana.DianaCustomizeEditActivity;

public interface CustomizeEditActivityComponent {
    void inject(DianaCustomizeEditActivity dianaCustomizeEditActivity);
}
