/*
 * Shows the explore-watch screen: an ExploreWatchFragment bound to an ExplorePresenter through
 * ExploreViewModule. Whether the screen runs as part of onboarding travels as the
 * IS_ONBOARDING_FLOW extra, which start sets and onCreate reads.
 */
package com.portfolio.platform.uirenew.onboarding.exploreWatch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.solrerio.blesdk.obfuscated.BaseActivity
import com.solrerio.blesdk.obfuscated.ExploreContract
import com.solrerio.blesdk.obfuscated.ExplorePresenter
import com.solrerio.blesdk.obfuscated.ExploreViewModule
import com.solrerio.blesdk.obfuscated.ExploreWatchFragment
import com.jawbone.upplatformsdk.R
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp

class ExploreWatchActivity : BaseActivity() {
    lateinit var presenter: ExplorePresenter

    /**
     * Back presses are swallowed, so the back key never closes this screen.
     */
    override fun onBackPressed() {
        /*Do nothing*/
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_holder)
        val existingFragment = supportFragmentManager.findFragmentById(R.id.content) as ExploreWatchFragment?
        val isOnboarding = intent?.getBooleanExtra("IS_ONBOARDING_FLOW", false) ?: false
        val ewf = existingFragment ?: ExploreWatchFragment.companion.newInstance(isOnboarding).apply {
            addFragment(this, "ExploreWatchFragment", R.id.content)
        }
        val appComponent = PortfolioApp.instance.applicationComponent
        appComponent.plus(ExploreViewModule(ewf as ExploreContract.View2)).inject(this)
    }

    companion object {
        fun start(context: Context, isOnboarding: Boolean) {
            // The whole launch sits inside the also block on FLogger.local, so it runs right after
            // the debug log line.
            FLogger.local.also {
                it.d("ExploreWatchActivity", "start - isOnboarding=$isOnboarding")
                val intent = Intent(context, ExploreWatchActivity::class.java)
                val bundle = Bundle()
                bundle.putBoolean("IS_ONBOARDING_FLOW", isOnboarding)
                intent.putExtras(bundle)
                context.startActivity(intent)
            }
        }
    }
}
