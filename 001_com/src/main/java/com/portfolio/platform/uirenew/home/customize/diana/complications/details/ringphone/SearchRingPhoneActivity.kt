/*
 * Lets the user pick a ring sound in a hosted fragment whose presenter is injected through a
 * subcomponent that takes the fragment as its view. The launcher passes the current ringtone name
 * to seed the presenter. The chosen Ringtone is saved to and restored from the instance state, so
 * a selection survives recreation.
 */
package com.portfolio.platform.uirenew.home.customize.diana.complications.details.ringphone

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.solrerio.blesdk.obfuscated.BaseActivity
import com.solrerio.blesdk.obfuscated.SearchRingPhoneContract
import com.solrerio.blesdk.obfuscated.SearchRingPhoneFragment
import com.solrerio.blesdk.obfuscated.SearchRingPhoneModule
import com.solrerio.blesdk.obfuscated.SearchRingPhonePresenter
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.R
import com.portfolio.platform.data.model.Ringtone
import javax.inject.Inject

class SearchRingPhoneActivity : BaseActivity() {

    @Inject
    lateinit var mPresenter: SearchRingPhonePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_ring_phone)

        // Reuses a restored fragment so that recreation does not stack a second one in
        // R.id.content.
        var fragment = supportFragmentManager.findFragmentById(R.id.content) as SearchRingPhoneFragment?
        if (fragment == null) {
            fragment = SearchRingPhoneFragment.newInstance()
            addFragment(fragment, SearchRingPhoneFragment.TAG, R.id.content)
        }
        val searchRingPhoneComponent = PortfolioApp.instance.applicationComponent.plus(SearchRingPhoneModule(fragment as SearchRingPhoneContract.View))
        searchRingPhoneComponent.inject(this)
        // The intent value is loaded first and the saved Ringtone is applied after it, so after
        // recreation the earlier selection replaces the one passed in at launch.
        intent?.let {
            val currentRingphone = it.getStringExtra("KEY_SELECTED_RINGPHONE")
            mPresenter.loadSetting(currentRingphone)
        }

        // restore data
        savedInstanceState?.run {
            val ringtone = getParcelable<Ringtone>("KEY_SELECTED_RINGPHONE")
            ringtone?.let {
                mPresenter.setRingtone(it)
            }
        }
    }

    /**
     * Uses the same key as the intent extra but stores a Ringtone parcelable instead of a String;
     * onCreate reads this key back only from the saved bundle.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // save ringtone
        val ringtone: Ringtone = mPresenter.getSelectedRingtone()
        outState.putParcelable("KEY_SELECTED_RINGPHONE", ringtone)
        super.onSaveInstanceState(outState)
    }

    companion object SearchRingPhoneLauncher {
        fun launchWithRingtone(context: Fragment, selectedRingtone: String) {
            val fragment: Fragment = context
            val intent = Intent(fragment.context, SearchRingPhoneActivity::class.java)
            intent.putExtra("KEY_SELECTED_RINGPHONE", selectedRingtone)
            // CLEAR_TOP with SINGLE_TOP brings an existing instance back to the top, clearing
            // activities above it, instead of starting another; the result returns with request
            // code 104.
            intent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            context.startActivityForResult(intent, 104)
        }
    }
}
