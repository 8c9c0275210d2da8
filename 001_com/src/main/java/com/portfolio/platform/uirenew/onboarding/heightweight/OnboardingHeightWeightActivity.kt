/*
 * Hosts the onboarding height-and-weight step. onCreate puts an OnboardingHeightWeightFragment in
 * the content container, reusing one the framework restored, then injects a presenter bound to
 * that fragment as its view. The back key is swallowed, so this step can't be left with it.
 */
package com.portfolio.platform.uirenew.onboarding.heightweight

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.solrerio.blesdk.obfuscated.BaseActivity
import com.solrerio.blesdk.obfuscated.HeightWeightContract
import com.solrerio.blesdk.obfuscated.OnboardingHeightWeightFragment
import com.solrerio.blesdk.obfuscated.HeightWeightViewModule
import com.solrerio.blesdk.obfuscated.OnboardingHeightWeightPresenter
import com.jawbone.upplatformsdk.R
import com.portfolio.platform.PortfolioApp
import javax.inject.Inject

class OnboardingHeightWeightActivity : BaseActivity() {

    @Inject
    lateinit var presenter: OnboardingHeightWeightPresenter

    /**
     * Height Weight launcher class
     */
    companion object OnboardingHeightWeightLauncher {

        /**
         * Launch Height weight screen
         */
        fun start(context: Context) {
            // No extras are passed, so the screen gets no input from the caller.
            context.startActivity(Intent(context, OnboardingHeightWeightActivity::class.java))
        }
    }

    /**
     * On create
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_holder)
        var mFragment = supportFragmentManager.findFragmentById(R.id.content) as OnboardingHeightWeightFragment?
        if (mFragment == null) {
            mFragment = OnboardingHeightWeightFragment.newInstance()
            addFragment(mFragment, OnboardingHeightWeightFragment.TAG, R.id.content)
        }
        // Must run after the fragment lookup, since the module takes that fragment as the view;
        // presenter is unset before this line.
        PortfolioApp.instance.applicationComponent.plus(HeightWeightViewModule(mFragment as HeightWeightContract.HeightWeightView)).inject(this)
    }

    /**
     * Hold back press event
     */
    override fun onBackPressed() {
        // Hold back press
    }
}
