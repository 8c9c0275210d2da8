/*
 * Serves as a base for fragments that raise permission prompts. Dialog results go up to the
 * hosting BaseActivity, and permission codes are collected into a list and handed to the
 * PermissionManager singleton, which shows errors for them.
 */
package com.solrerio.blesdk.obfuscated

import android.content.Intent
import com.portfolio.platform.enums.PermissionCodes
import java.util.ArrayList

abstract class BasePermissionFragment : BaseFragment(), AlertDialogFragment.DialogListener {

    /**
     * Forwards the dialog result to the hosting BaseActivity.
     */
    override fun onDialogFragmentResult(tag: String, position: Int, data: Intent?) {
        val parentActivity = activity
        // If the fragment is detached or sits in some other activity, the dialog result is dropped
        // without notice.
        if (parentActivity is BaseActivity) {
            (parentActivity as BaseActivity).onDialogFragmentResult(tag, position, data)
        }
    }

    fun requestPermissions(vararg permissions: PermissionCodes) {
        val permissionCodes: MutableList<PermissionCodes> = ArrayList<PermissionCodes>()
        for (permission in permissions) {
            permissionCodes.add(permission)
        }
        PermissionManager.instance.showPermissionErrors(context, ArrayList(permissionCodes))
    }

    companion object {
        private val TAG: String = BasePermissionFragment::class.java.simpleName
    }
}
