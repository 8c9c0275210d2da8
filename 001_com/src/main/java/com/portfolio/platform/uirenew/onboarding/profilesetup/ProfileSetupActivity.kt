/*
 * Hosts the profile setup step, used both after sign-up and to edit an existing profile. Launchers
 * pass an email auth, a social auth or an edit-mode flag as intent extras. onCreate builds or
 * reuses the ProfileSetupFragment, injects a presenter bound to it, and then copies those extras
 * into the presenter. onSaveInstanceState writes the presenter's current values back under the
 * same keys. On recreation onCreate reads them after the intent, so saved values override the
 * intent's. Back presses are ignored.
 */
package com.portfolio.platform.uirenew.onboarding.profilesetup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.solrerio.blesdk.obfuscated.BaseActivity
import com.solrerio.blesdk.obfuscated.ProfileSetupContract
import com.solrerio.blesdk.obfuscated.ProfileSetupFragment
import com.solrerio.blesdk.obfuscated.ProfileSetupPresenter
import com.solrerio.blesdk.obfuscated.ProfileSetupViewModule
import com.jawbone.upplatformsdk.R
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.SignUpEmailAuth
import com.portfolio.platform.data.SignUpSocialAuth
import javax.inject.Inject

/**
 * Setup profile activity
 */
class ProfileSetupActivity : BaseActivity() {
    @Inject
    lateinit var presenter: ProfileSetupPresenter

    /**
     * profile setup launcher class
     */
    companion object ProfileSetupLauncher {
        private const val TAG = "ProfileSetupActivity"


        /**
         * Start profile setup with email authenticate
         */
        fun startWithEmailAuth(context: Context, auth: SignUpEmailAuth) {
            FLogger.local.d("ProfileSetupActivity", "start with auth=$auth")
            val intent = Intent(context, ProfileSetupActivity::class.java)
            intent.putExtra("EMAIL_AUTH", auth)
            context.startActivity(intent)
        }

        /**
         * Start profile setup with social authenticate
         */
        fun startWithSocialAuth(context: Context, auth: SignUpSocialAuth) {
            FLogger.local.d("ProfileSetupActivity", "startSetUpSocial with $auth")
            val intent = Intent(context, ProfileSetupActivity::class.java)
            intent.putExtra("SOCIAL_AUTH", auth)
            context.startActivity(intent)
        }

        /**
         * Start update profile
         */
        fun startUpdateProfile(context: Context) {
            FLogger.local.d("ProfileSetupActivity", "startUpdateProfile")
            val intent = Intent(context, ProfileSetupActivity::class.java)
            // Only this launcher sets the flag; after the other two, onCreate leaves isEditMode
            // untouched.
            intent.putExtra("IS_UPDATE_PROFILE_PROCESS", true)
            context.startActivity(intent)
        }
    }

    /**
     * On create
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_holder)
        var mFragment = supportFragmentManager.findFragmentById(R.id.content) as ProfileSetupFragment?
        if (mFragment == null) {
            mFragment = ProfileSetupFragment.newInstance()
            // Reuses a restored fragment so recreation doesn't stack a second copy.
            addFragment(mFragment, "ProfileSetupFragment", R.id.content)
        }
        // Injection must come before the extras are read, because presenter is set only here and
        // the blocks below call it.
        PortfolioApp.instance.applicationComponent.plus(ProfileSetupViewModule(mFragment as ProfileSetupContract.ProfileSetupView)).inject(this)
        intent?.let { intent ->
            if (intent.hasExtra("SOCIAL_AUTH")) {
                FLogger.local.d(TAG, "Retrieve from intent socialAuth")
                // The !! throws if the extra key exists but reads back as null.
                val socialAuth: SignUpSocialAuth = intent.getParcelableExtra<SignUpSocialAuth>("SOCIAL_AUTH")!!
                presenter.setSignUpSocialAuth(socialAuth)
            }
            // Not exclusive with the social branch: if both extras were present, the presenter
            // would receive both.
            if (intent.hasExtra("EMAIL_AUTH")) {
                FLogger.local.d(TAG, "Retrieve from intent emailAuth")
                val emailAuth: SignUpEmailAuth = intent.getParcelableExtra<SignUpEmailAuth>("EMAIL_AUTH")!!
                presenter.setSignUpEmailAuth(emailAuth)
            }
            if (intent.hasExtra("IS_UPDATE_PROFILE_PROCESS")) {
                // The false default applies only if the extra is not a boolean; hasExtra has
                // already confirmed the key.
                val isEditMode = intent.getBooleanExtra("IS_UPDATE_PROFILE_PROCESS", false)
                presenter.isEditMode = isEditMode
            }
        }
        // Keys match the ones onSaveInstanceState writes. A null auth is skipped rather than
        // cleared, so the value taken from the intent then stays in the presenter.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("SOCIAL_AUTH")) {
                FLogger.local.d(TAG, "Retrieve from savedInstanceState socialAuth")
                val socialAuth: SignUpSocialAuth? = savedInstanceState.getParcelable("SOCIAL_AUTH")
                if (socialAuth != null) {
                    presenter.setSignUpSocialAuth(socialAuth)
                }
            }
            if (savedInstanceState.containsKey("EMAIL_AUTH")) {
                FLogger.local.d(TAG, "Retrieve from savedInstanceState emailAuth")
                val emailAuth: SignUpEmailAuth? = savedInstanceState.getParcelable("EMAIL_AUTH")
                if (emailAuth != null) {
                    presenter.setSignUpEmailAuth(emailAuth)
                }
            }
            // Always present in a bundle written by this class, since the flag is saved
            // unconditionally.
            if (savedInstanceState.containsKey("IS_UPDATE_PROFILE_PROCESS")) {
                val isUpdateProfileProcess = savedInstanceState.getBoolean("IS_UPDATE_PROFILE_PROCESS")
                presenter.isEditMode = isUpdateProfileProcess
            }
        }
    }

    /**
     * Hold back press event
     */
    override fun onBackPressed() {
        // Hold back button
    }

    /**
     * On save instance state
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState?.let {
            val emailAuth = presenter.getSignUpEmailAuth()

            // Auths are saved only when set, so a null one leaves its key out and the containsKey
            // checks in onCreate skip it.
            emailAuth?.let {
                FLogger.local.d(TAG, "onSaveInstanceState put emailAuth $emailAuth")
                outState.putParcelable("EMAIL_AUTH", emailAuth)
            }
            val socialAuth = presenter.getSignUpSocialAuth()
            socialAuth?.let {
                FLogger.local.d(TAG, "onSaveInstanceState put socialAuth $socialAuth")
                outState.putParcelable("SOCIAL_AUTH", socialAuth)
            }
            // Saving it unconditionally means the restored edit mode always matches the
            // presenter's value at save time, even if no launcher set it.
            outState.putBoolean("IS_UPDATE_PROFILE_PROCESS", presenter.isEditMode)
        }
        super.onSaveInstanceState(outState)
    }
}
