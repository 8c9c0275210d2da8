/*
 * Hosts the default-address fragment and builds a dependency-injection subcomponent around it,
 * with the fragment as the view, so the presenter can be injected. It then passes the presenter
 * the address type and place that the launcher put in the intent. A caller fragment starts it with
 * one of the two companion launchers, which differ only in request code, so the caller's
 * onActivityResult can tell the two launches apart.
 */
package com.portfolio.platform.uirenew.home.customize.diana.complications.details.commutetime.settings

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.solrerio.blesdk.obfuscated.BaseActivity
import com.solrerio.blesdk.obfuscated.CommuteAddressContract
import com.solrerio.blesdk.obfuscated.CommuteDefaultAddressFragment
import com.solrerio.blesdk.obfuscated.CommuteTimeSettingsDefaultAddressPresenter
import com.solrerio.blesdk.obfuscated.CommuteTimeSettingsDefaultAddressModule
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.R
import javax.inject.Inject

class CommuteTimeSettingsDefaultAddressActivity : BaseActivity() {

    @Inject
    lateinit var mCommuteTimeSettingsDefaultAddressPresenter: CommuteTimeSettingsDefaultAddressPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_default_fragment_holder)
        // Looks up the fragment first because after recreation the fragment manager has already
        // restored it; adding one only when none exists keeps a single fragment in R.id.content.
        var commuteTimeSettingsFragment = supportFragmentManager.findFragmentById(R.id.content) as CommuteDefaultAddressFragment?
        if (commuteTimeSettingsFragment == null) {
            commuteTimeSettingsFragment = CommuteDefaultAddressFragment.newInstance()
            addFragment(commuteTimeSettingsFragment, CommuteDefaultAddressFragment.TAG, R.id.content)
        }
        // The module takes the fragment as the presenter's view, so injection can only run once
        // the fragment is known; the presenter field is usable only after inject(this).
        val commuteTimeSettingsDefaultAddressComponent = PortfolioApp.instance.applicationComponent.plus(CommuteTimeSettingsDefaultAddressModule(commuteTimeSettingsFragment as CommuteAddressContract.View))
        commuteTimeSettingsDefaultAddressComponent.inject(this)
        // With no bundle extra, updateAddress is never called; missing keys inside the bundle fall
        // back to the "Home" type and an empty place.
        intent.getBundleExtra("KEY_BUNDLE_SETTING_DEFAULT_ADDRESS")?.run {
            val addressType = getString("AddressType") ?: "Home"
            val place = getString("KEY_DEFAULT_PLACE") ?: ""
            mCommuteTimeSettingsDefaultAddressPresenter.updateAddress(addressType, place)
        }
    }

    companion object CommuteTimeSettingsDefaultAddressLauncher {
        fun launchWithBundle(fragment: Fragment, bundle: Bundle) {
            val hostFragment: Fragment = fragment
            val intent = Intent(hostFragment.context, CommuteTimeSettingsDefaultAddressActivity::class.java)
            intent.putExtra("KEY_BUNDLE_SETTING_DEFAULT_ADDRESS", bundle)
            fragment.startActivityForResult(intent, 111)
        }

        fun launchWithBundleAlt(fragment: Fragment, bundle: Bundle) {
            val hostFragment: Fragment = fragment
            val intent = Intent(hostFragment.context, CommuteTimeSettingsDefaultAddressActivity::class.java)
            intent.putExtra("KEY_BUNDLE_SETTING_DEFAULT_ADDRESS", bundle)
            fragment.startActivityForResult(intent, 112)
        }
    }
}
