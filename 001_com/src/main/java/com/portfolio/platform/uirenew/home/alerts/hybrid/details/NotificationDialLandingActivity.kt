/*
 * Hosts the dial landing fragment and connects it to its presenter: onCreate reuses or adds the
 * fragment, then builds a subcomponent from a module holding that fragment and the activity's
 * loader manager, and injects into this activity.
 */
package com.portfolio.platform.uirenew.home.alerts.hybrid.details

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.solrerio.blesdk.obfuscated.BaseActivity
import com.solrerio.blesdk.obfuscated.NotificationDialLandingContract
import com.solrerio.blesdk.obfuscated.NotificationDialLandingFragment
import com.solrerio.blesdk.obfuscated.NotificationDialLandingModule
import com.solrerio.blesdk.obfuscated.NotificationDialLandingPresenter
import com.jawbone.upplatformsdk.R
import com.portfolio.platform.PortfolioApp
import javax.inject.Inject

class NotificationDialLandingActivity : BaseActivity() {

    /**
     * Injected last in onCreate; it keeps the presenter referenced for as long as the activity
     * lives.
     */
    @Inject
    lateinit var mPresenter: NotificationDialLandingPresenter

    companion object {
        private val TAG = NotificationDialLandingActivity::class.java.simpleName
        fun start(fragment: Fragment) {
            val intent = Intent(fragment.context, NotificationDialLandingActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            fragment.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_holder)
        var view: NotificationDialLandingFragment? =
            supportFragmentManager.findFragmentById(R.id.content) as NotificationDialLandingFragment?
        if (view == null) {
            // Only runs on a fresh start; after recreation the restored fragment is found above
            // and this branch is skipped.
            view = NotificationDialLandingFragment.newInstance()
            addFragment(view, NotificationDialLandingFragment.TAG, R.id.content)
        }

        PortfolioApp.instance.applicationComponent
            .plus(NotificationDialLandingModule(view as NotificationDialLandingContract.View, supportLoaderManager))
            .inject(this)
    }
}
