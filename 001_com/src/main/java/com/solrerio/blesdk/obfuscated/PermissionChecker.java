/*
 * Checks a permission for a process in two stages and returns 0 when granted, -1 when denied, and
 * -2 when the permission is held but a nonzero noteProxyOp result refuses its app operation.
 * checkSelfPermission and checkCallingPermission only choose the pid, uid and package handed to
 * checkPermission.
 */
package com.solrerio.blesdk.obfuscated;

import android.content.Context;
import android.os.Binder;
import android.os.Process;

public final class PermissionChecker {

    public static int checkPermission(Context context, String permission, int pid, int uid, String packageName) {
        if (context.checkPermission(permission, pid, uid) == -1) {
            return -1;
        }
        String permissionToOp = AppOpsCompat.permissionToOp(permission);
        // No app operation is tied to this permission, so the plain grant decides.
        if (permissionToOp == null) {
            return 0;
        }
        String resolvedPackageName = packageName;
        // Without a package, the first package under the uid is used; a uid with none counts as
        // denied.
        if (resolvedPackageName == null) {
            String[] packagesForUid = context.getPackageManager().getPackagesForUid(uid);
            if (packagesForUid == null) {
                return -1;
            }
            if (packagesForUid.length <= 0) {
                return -1;
            }
            resolvedPackageName = packagesForUid[0];
        }
        return AppOpsCompat.noteProxyOp(context, permissionToOp, resolvedPackageName) != 0 ? -2 : 0;
    }

    public static int checkSelfPermission(Context context, String permission) {
        return checkPermission(context, permission, Process.myPid(), Process.myUid(), context.getPackageName());
    }

    public static int checkCallingPermission(Context context, String permission) {
        String packageName;
        // Calls from this same process use the app's own package; other callers are resolved from
        // their uid.
        if (Binder.getCallingPid() == Process.myPid()) {
            packageName = context.getPackageName();
        } else {
            packageName = null;
        }
        return checkPermission(context, permission, Binder.getCallingPid(), Binder.getCallingUid(), packageName);
    }
}
