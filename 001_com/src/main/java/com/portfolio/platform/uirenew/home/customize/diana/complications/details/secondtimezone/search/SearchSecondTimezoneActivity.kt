/*
 * Hosts the second-timezone search fragment and injects its presenter through a subcomponent built
 * around that fragment. It then passes the presenter the setting string from the launcher. It
 * saves no instance state of its own, so after recreation the setting is read again from the
 * intent.
 */
package com.portfolio.platform.uirenew.home.customize.diana.complications.details.secondtimezone.search

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.solrerio.blesdk.obfuscated.BaseActivity
import com.solrerio.blesdk.obfuscated.SearchSecondTimezoneContract
import com.solrerio.blesdk.obfuscated.SearchSecondTimezoneModule
import com.solrerio.blesdk.obfuscated.SearchSecondTimezonePresenter
import com.solrerio.blesdk.obfuscated.SecondTimezoneSearchFragment
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.R
import javax.inject.Inject

class SearchSecondTimezoneActivity : BaseActivity() {

    @Inject
    lateinit var presenter: SearchSecondTimezonePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        FLogger.local.d(TAG, "onCreate")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_default_fragment_holder)
        var secondTimezoneFragment = supportFragmentManager.findFragmentById(R.id.content) as SecondTimezoneSearchFragment?
        if (secondTimezoneFragment == null) {
            secondTimezoneFragment = SecondTimezoneSearchFragment.newInstance()
            addFragment(secondTimezoneFragment, SecondTimezoneSearchFragment.TAG, R.id.content)
        }
        val searchSecondTimezoneComponent = PortfolioApp.instance.applicationComponent.plus(SearchSecondTimezoneModule(secondTimezoneFragment as SearchSecondTimezoneContract.View2))
        searchSecondTimezoneComponent.inject(this)
        // Starts empty so that loadSetting is still called when intent is null.
        var setting = ""
        intent?.let {
            setting = it.getStringExtra("settings")
        }
        // Sits outside the intent block, so it runs on every onCreate, recreation included.
        presenter.loadSetting(setting)
    }

    companion object SearchSecondTimezoneLauncher {
        private const val TAG = "SearchSecondTimezoneActivity"

        fun launchWithSetting(fragment: Fragment, setting: String) {
            val hostFragment: Fragment = fragment
            val intent = Intent(hostFragment.context, SearchSecondTimezoneActivity::class.java)
            intent.putExtra("settings", setting)
            intent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            // Request code 100 marks this launch in the caller fragment's onActivityResult; the
            // flags reuse an existing instance rather than stacking another.
            fragment.startActivityForResult(intent, 100)
        }
    }
}
