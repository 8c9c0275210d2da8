/*
 * Shows one permission screen in the content area and connects it to its presenter through the
 * app's injection component. onCreate reads the permission ids from the intent and picks the
 * notification-service fragment or the general permission fragment. It reuses a fragment already
 * attached there instead of adding a second one. It then passes that fragment as the view, with
 * the possibly trimmed list, to ItemListModule before injecting presenter. The companion's start
 * builds the intent that carries the list.
 */
package com.portfolio.platform.uirenew.permission

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import com.solrerio.blesdk.obfuscated.AllowNotificationServiceFragment
import com.solrerio.blesdk.obfuscated.BaseActivity
import com.solrerio.blesdk.obfuscated.ItemListContract
import com.solrerio.blesdk.obfuscated.ItemListModule
import com.solrerio.blesdk.obfuscated.PermissionFragment
import com.solrerio.blesdk.obfuscated.PermissionPresenter
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.R
import javax.inject.Inject

class PermissionActivity : BaseActivity() {

    @Inject
    lateinit var presenter: PermissionPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_empty)
        // Portrait is forced only below API 26 (Android O); on O and later this call is skipped.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // The extra is required: a launch that did not go through start and lacks
        // "EXTRA_LIST_PERMISSIONS" throws a NullPointerException here.
        val permissions = intent.getIntegerArrayListExtra("EXTRA_LIST_PERMISSIONS")!!
        // When permission 10 is requested, only that one is kept and shown on its own screen
        val view = if (permissions.contains(10)) {
            // The apply is bound to newInstance(), so addFragment runs only when no fragment was
            // found; a reused fragment is not added twice.
            val fragment = supportFragmentManager.findFragmentById(R.id.content) as AllowNotificationServiceFragment? ?: AllowNotificationServiceFragment.companion.newInstance()
                .apply {
                    addFragment(this, "AllowNotificationServiceFragment", R.id.content)
                }
            // Trimming happens in place after the fragment is chosen, so [3, 10, 7] becomes [10]
            // and the module receives only that id.
            permissions.removeAll { it != 10 }
            fragment
        } else {
            supportFragmentManager.findFragmentById(R.id.content) as PermissionFragment? ?: PermissionFragment.newInstance(
            )
                .apply {
                    addFragment(this, PermissionFragment.TAG, R.id.content)
                }
        }
        val portfolioApp = PortfolioApp.instance
        // Injection comes after the fragment is attached, so presenter cannot be used before this
        // line; both fragment types must implement ItemListContract.View2 or the cast throws.
        portfolioApp.applicationComponent.plus(ItemListModule(view as ItemListContract.View2, permissions)).inject(this)
    }

    companion object PermissionLauncher {
        /** The launcher as Java callers name it. */
        @JvmField
        val launcher = this

        fun start(context: Context, listPermissions: ArrayList<Int>) {
            Intent(context, PermissionActivity::class.java).apply {
                putIntegerArrayListExtra("EXTRA_LIST_PERMISSIONS", listPermissions)
                // With SINGLE_TOP, launching while this activity is already on top reuses that
                // instance, so onCreate does not run again for that launch.
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                context.startActivity(this)
            }
        }
    }
}
