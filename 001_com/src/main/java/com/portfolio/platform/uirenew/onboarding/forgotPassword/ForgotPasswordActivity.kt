/*
 * Shows the password-reset screen by hosting a ResetPasswordFragment in the content container and
 * injecting a presenter bound to that fragment as its view. The email from startWithEmail travels
 * as the "EMAIL" intent extra to onCreate, which hands it to the presenter. On recreation the
 * value comes instead from the saved bundle, under the same key that both save methods pass to
 * saveState.
 */
package com.portfolio.platform.uirenew.onboarding.forgotPassword

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import com.solrerio.blesdk.obfuscated.BaseActivity
import com.solrerio.blesdk.obfuscated.ForgotPasswordContract
import com.solrerio.blesdk.obfuscated.ForgotPasswordPresenter
import com.solrerio.blesdk.obfuscated.ForgotPasswordViewModule
import com.solrerio.blesdk.obfuscated.ResetPasswordFragment
import com.jawbone.upplatformsdk.R
import com.portfolio.platform.PortfolioApp
import javax.inject.Inject

class ForgotPasswordActivity : BaseActivity() {
    @Inject
    lateinit var presenter: ForgotPasswordPresenter

    /**
     * Forgot password launcher class
     */
    companion object ForgotPasswordLauncher {
        /**
         * Start forgot password screen with email
         */
        fun startWithEmail(context: Context, email: String) {
            val intent = Intent(context, ForgotPasswordActivity::class.java)
            intent.putExtra("EMAIL", email)
            context.startActivity(intent)
        }
    }

    /**
     * On create
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_holder)
        val email: String? = intent?.getStringExtra("EMAIL")
        // Reuses the fragment the framework restored after recreation, so a second copy is not
        // added on top of it.
        var mFragment = supportFragmentManager.findFragmentById(R.id.content) as ResetPasswordFragment?
        if (mFragment == null) {
            mFragment = ResetPasswordFragment.newInstance()
            addFragment(mFragment, ResetPasswordFragment.TAG, R.id.content)
        }
        // Must run after the fragment lookup: the module takes that fragment as the view, and
        // presenter is unset until this line.
        PortfolioApp.instance.applicationComponent.plus(ForgotPasswordViewModule(mFragment as ForgotPasswordContract.View2)).inject(this)

        // A saved bundle takes precedence over the intent. If the bundle exists but lacks "EMAIL",
        // setEmail is not called at all: the block then yields Unit, and the elvis branch runs
        // only for a null bundle.
        savedInstanceState?.let {
            if (it.containsKey("EMAIL")) {
                presenter.setEmail(it.getString("EMAIL") ?: "")
            }
        } ?: presenter.setEmail(email ?: "")
    }

    /**
     * On save instance state
     */
    override fun onSaveInstanceState(outState: Bundle?, outPersistentState: PersistableBundle?) {
        outState?.let {
            presenter.saveState("EMAIL", it)
        }
        super.onSaveInstanceState(outState, outPersistentState)
    }

    /**
     * On save instance state
     */
    override fun onSaveInstanceState(outState: Bundle) {
        presenter.saveState("EMAIL", outState)
        super.onSaveInstanceState(outState)
    }
}
