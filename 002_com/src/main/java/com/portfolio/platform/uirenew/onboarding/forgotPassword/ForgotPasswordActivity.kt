/*
 * Hosts the forgot-password screen. onCreate reuses the fragment already in the content container
 * or adds a new one, then builds an injection module around that fragment and fills in the
 * presenter. On first creation the email comes from the launching intent; on recreation it comes
 * from the saved state instead. Both save-state overrides ask the presenter to write the email
 * back under the same key, so it survives the next recreation.
 */
package com.portfolio.platform.uirenew.onboarding.forgotPassword

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle

import com.solrerio.blesdk.obfuscated.ForgotPasswordFragment
import com.solrerio.blesdk.obfuscated.ForgotPasswordModule
import com.solrerio.blesdk.obfuscated.ForgotPasswordPresenter
import com.google.android.libraries.places.R
import com.portfolio.platform.PortfolioApp
import com.solrerio.blesdk.obfuscated.BaseActivity

class ForgotPasswordActivity : BaseActivity() {
    lateinit var mPresenter: ForgotPasswordPresenter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)
        val email = intent?.getStringExtra(EMAIL)
        var forgotPasswordFragment =
            supportFragmentManager.findFragmentById(R.id.content) as ForgotPasswordFragment?
        if (forgotPasswordFragment == null) {
            forgotPasswordFragment = ForgotPasswordFragment.newInstance()
            addFragment(forgotPasswordFragment, ForgotPasswordFragment.TAG, R.id.content)
        }
        // This must run before any mPresenter call below, because the lateinit field throws until
        // injection sets it.
        PortfolioApp.instance.applicationComponent
            .plus(ForgotPasswordModule(forgotPasswordFragment))
            .inject(this)
        // Saved state takes priority over the intent extra. If the bundle lacks the key, setEmail
        // is not called at all, and a missing extra becomes "".
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(EMAIL)) {
                mPresenter.setEmail(savedInstanceState.getString(EMAIL) ?: "")
            }
        } else {
            mPresenter.setEmail(email ?: "")
        }
    }

    override fun onSaveInstanceState(outState: Bundle?, outPersistentState: PersistableBundle?) {
        outState?.run {
            mPresenter.saveInstanceState(EMAIL, this)
        }
        super.onSaveInstanceState(outState, outPersistentState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        mPresenter.saveInstanceState(EMAIL, outState)
        super.onSaveInstanceState(outState)
    }

    companion object {
        private const val EMAIL = "EMAIL"

        /**
         * This is the only shown place that sets the EMAIL extra that onCreate reads.
         */
        fun start(context: Context, email: String) {
            val intent = Intent(context, ForgotPasswordActivity::class.java)
            intent.putExtra(EMAIL, email)
            context.startActivity(intent)
        }
    }
}
