/*
 * A BaseView contract that also accepts a variable list of permission codes.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.enums.PermissionCodes;

public interface PermissionErrorView<T> extends BaseView<T> {

    void setPermissions(PermissionCodes... permissionCodes);
}
