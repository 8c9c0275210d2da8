/*
 * Hosts one fragment in the content container and injects a presenter built around it. onCreate
 * must first find or add the fragment, because the module passed to the subcomponent takes that
 * fragment as the presenter's view.
 */
package com.portfolio.platform.uirenew.home.alerts.diana.details.notificationapps

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.solrerio.blesdk.obfuscated.BaseActivity
import com.solrerio.blesdk.obfuscated.AppNotificationsContract
import com.solrerio.blesdk.obfuscated.AppNotificationsModule
import com.solrerio.blesdk.obfuscated.NotificationAppsFragment
import com.solrerio.blesdk.obfuscated.NotificationAppsPresenter
import com.jawbone.upplatformsdk.R
import com.portfolio.platform.PortfolioApp
import javax.inject.Inject

class NotificationAppsActivity : BaseActivity() {

    /**
     * Set by inject(this) at the end of onCreate; being lateinit, reading it before then throws.
     */
    @Inject
    lateinit var presenter: NotificationAppsPresenter

    companion object {
        fun start(fragment: Fragment) {
            val intent = Intent(fragment.context, NotificationAppsActivity::class.java)
            // If this activity is already on top of the task, the existing instance gets the
            // intent instead of a new one being created.
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            fragment.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_holder)
        var view: NotificationAppsFragment? = supportFragmentManager.findFragmentById(R.id.content) as NotificationAppsFragment?
        if (view == null) {
            view = NotificationAppsFragment.newInstance()
            addFragment(view, NotificationAppsFragment.TAG, R.id.content)
        }
        PortfolioApp.instance.applicationComponent
            .plus(AppNotificationsModule(view as AppNotificationsContract.AppNotificationsView))
            .inject(this)
    }
}
