/*
 * Shows the onboarding height and weight step inside the shared base layout. It reuses a restored
 * fragment or adds a new one, then injects the presenter through a module built around that
 * fragment. Back presses are swallowed, so this step cannot be left with the back button.
 */
package com.portfolio.platform.uirenew.onboarding.heightweight

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.solrerio.blesdk.obfuscated.OnboardingHeightWeightFragment
import com.solrerio.blesdk.obfuscated.OnboardingHeightWeightModule
import com.google.android.libraries.places.R
import com.portfolio.platform.PortfolioApp
import com.solrerio.blesdk.obfuscated.BaseActivity

class OnboardingHeightWeightActivity : BaseActivity() {
    lateinit var presenter: OnboardingHeightWeightPresenter
    /**
     * The override never calls super, so the default back handling that would finish the activity
     * never runs.
     */
    override fun onBackPressed() {
        // Ignore on Back pressed here
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)
        var onboardingHeightWeightFragment =
            supportFragmentManager.findFragmentById(R.id.content) as OnboardingHeightWeightFragment?
        if (onboardingHeightWeightFragment == null) {
            onboardingHeightWeightFragment = OnboardingHeightWeightFragment.newInstance()
            addFragment(
                onboardingHeightWeightFragment, OnboardingHeightWeightFragment.TAG, R.id.content
            )
        }
        PortfolioApp.instance.applicationComponent
            .plus(OnboardingHeightWeightModule(onboardingHeightWeightFragment))
            .inject(this)
    }

    companion object {
        /**
         * No extras are passed, so the screen starts without any input from the caller.
         */
        fun start(context: Context) {
            val intent = Intent(context, OnboardingHeightWeightActivity::class.java)
            context.startActivity(intent)
        }
    }
}
