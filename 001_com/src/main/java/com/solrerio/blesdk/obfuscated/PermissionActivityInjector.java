/*
 * Declares one inject call that takes a PermissionActivity.
 */
package com.solrerio.blesdk.obfuscated;

public interface PermissionActivityInjector {

    void inject(com.portfolio.platform.uirenew.permission.PermissionActivity app);
}
