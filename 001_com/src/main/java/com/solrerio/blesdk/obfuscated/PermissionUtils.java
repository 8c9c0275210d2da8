/*
 * Reports whether every permission in the array is granted to the context, via
 * ContextCompat.checkSelfPermission; an empty array yields true.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PermissionUtils {
    public static final PermissionUtils INSTANCE = new PermissionUtils();

    private PermissionUtils() {
    }

    public final boolean hasPermissions(
            Context context,
            String[] permissions) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        boolean hasPermission = true;
        for (String permission : permissions) {
            // Once one check fails, && skips checkSelfPermission for the remaining permissions,
            // and the result stays false.
            hasPermission = hasPermission && androidx.core.content.ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        }
        return hasPermission;
    }
}
