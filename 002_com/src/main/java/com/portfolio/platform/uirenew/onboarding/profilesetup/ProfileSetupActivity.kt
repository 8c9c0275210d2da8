/*
 * Hosts the profile setup screen and passes it the sign-up data that a launcher supplied. A
 * starter in the companion object puts one extra (email auth, social auth, or the update-profile
 * flag) into the Intent. onCreate attaches or reuses the fragment, injects the presenter through a
 * module built from that fragment, and then copies intent extras and saved state into the
 * presenter. onSaveInstanceState reads the same three values back from the presenter, so they
 * survive activity recreation.
 */
package com.portfolio.platform.uirenew.onboarding.profilesetup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.solrerio.blesdk.obfuscated.ProfileSetupFragment
import com.solrerio.blesdk.obfuscated.ProfileSetupModule
import com.google.android.libraries.places.R
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.SignUpEmailAuth
import com.portfolio.platform.data.SignUpSocialAuth
import com.solrerio.blesdk.obfuscated.BaseActivity

class ProfileSetupActivity : BaseActivity() {
    /**
     * Set by the inject call in onCreate, so reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mPresenter: ProfileSetupPresenter

    /**
     * Back navigation is ignored on this screen.
     */
    override fun onBackPressed() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_setup)
        // After recreation the fragment manager has already restored the earlier fragment into
        // R.id.content, so this lookup finds it and avoids adding a second copy; only a first
        // launch creates a new one.
        var profileSetupFragment = supportFragmentManager.findFragmentById(R.id.content) as ProfileSetupFragment?
        if (profileSetupFragment == null) {
            profileSetupFragment = ProfileSetupFragment.newInstance()
            addFragment(profileSetupFragment, "ProfileSetupFragment", R.id.content)
        }
        // Injection must follow the fragment lookup because the module is built from that
        // fragment, and it must precede every mPresenter call below.
        PortfolioApp.instance.applicationComponent
                .plus(ProfileSetupModule(profileSetupFragment)).inject(this)
        val intent = intent
        // Intent extras are applied first and saved-state values second, so on recreation the
        // saved values replace the launch ones. For example, an activity opened by
        // startUpdateProfile applies true from the intent, then whatever flag the presenter held
        // at save time.
        if (intent != null) {
            if (intent.hasExtra("SOCIAL_AUTH")) {
                FLogger.local.d(TAG, "Retrieve from intent socialAuth")
                val signUpSocialAuth = intent.getParcelableExtra<SignUpSocialAuth>("SOCIAL_AUTH")
                mPresenter.setSocialAuth(signUpSocialAuth)
            }
            if (intent.hasExtra("EMAIL_AUTH")) {
                FLogger.local.d(TAG, "Retrieve from intent emailAuth")
                val signUpEmailAuth = intent.getParcelableExtra<SignUpEmailAuth>("EMAIL_AUTH")
                mPresenter.setEmailAuth(signUpEmailAuth)
            }
            if (intent.hasExtra("IS_UPDATE_PROFILE_PROCESS")) {
                val isUpdatedProfile = intent.getBooleanExtra("IS_UPDATE_PROFILE_PROCESS", false)
                mPresenter.setUpdateProfileProcess(isUpdatedProfile)
            }
        }
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("SOCIAL_AUTH")) {
                FLogger.local.d(TAG, "Retrieve from savedInstanceState socialAuth")
                val signUpSocialAuth = savedInstanceState.getParcelable<SignUpSocialAuth>("SOCIAL_AUTH")
                if (signUpSocialAuth != null) mPresenter.setSocialAuth(signUpSocialAuth)
            }
            if (savedInstanceState.containsKey("EMAIL_AUTH")) {
                FLogger.local.d(TAG, "Retrieve from savedInstanceState emailAuth")
                val signUpEmailAuth = savedInstanceState.getParcelable<SignUpEmailAuth>("EMAIL_AUTH")
                if (signUpEmailAuth != null) mPresenter.setEmailAuth(signUpEmailAuth)
            }
            if (savedInstanceState.containsKey("IS_UPDATE_PROFILE_PROCESS")) {
                // onSaveInstanceState writes this key on every save, so any bundle it produced
                // contains the key.
                val isUpdateProfile = savedInstanceState.getBoolean("IS_UPDATE_PROFILE_PROCESS")
                mPresenter.setUpdateProfileProcess(isUpdateProfile)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        // Each auth object is stored only when the presenter holds one, which is why restore
        // checks for null, while the update flag is written on every save.
        if (outState != null) {
            val emailAuth = mPresenter.emailAuth
            if (emailAuth != null) {
                FLogger.local.d(TAG, "onSaveInstanceState put emailAuth $emailAuth")
                outState.putParcelable("EMAIL_AUTH", emailAuth)
            }
            val socialAuth = mPresenter.socialAuth
            if (socialAuth != null) {
                FLogger.local.d(TAG, "onSaveInstanceState put socialAuth $socialAuth")
                outState.putParcelable("SOCIAL_AUTH", socialAuth)
            }
            outState.putBoolean("IS_UPDATE_PROFILE_PROCESS", mPresenter.isUpdateProfileProcess)
        }
        // The custom keys are added before the super call, so they are already in the bundle that
        // super receives.
        super.onSaveInstanceState(outState)
    }

    companion object {
        /**
         * Each starter puts exactly one extra, so a launch through these methods hands the
         * presenter only that single value.
         */
        fun startWithEmailAuth(context: Context, auth: SignUpEmailAuth) {
            FLogger.local.d("ProfileSetupActivity", "start with auth=$auth")
            val down = Intent(context, ProfileSetupActivity::class.java)
            down.putExtra("EMAIL_AUTH", auth)
            context.startActivity(down)
        }

        fun startUpdateProfile(context: Context) {
            FLogger.local.d("ProfileSetupActivity", "startUpdateProfile")
            val intent = Intent(context, ProfileSetupActivity::class.java)
            intent.putExtra("IS_UPDATE_PROFILE_PROCESS", true)
            context.startActivity(intent)
        }

        fun startWithSocialAuth(context: Context, auth: SignUpSocialAuth) {
            FLogger.local.d("ProfileSetupActivity", "startSetUpSocial with $auth")
            val down = Intent(context, ProfileSetupActivity::class.java)
            down.putExtra("SOCIAL_AUTH", auth)
            context.startActivity(down)
        }
    }
}
