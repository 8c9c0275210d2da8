package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.enums.PermissionCodes;

/**
 * A view that can ask for permissions and also receives its presenter through BaseView.
 */
public interface PermissionView<T> extends BaseView<T> {

    /**
     * @param permissionCodes Requested permissions
     */
    void requestPermissions(PermissionCodes... permissionCodes);
}
