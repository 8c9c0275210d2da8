/*
 * Shows the email OTP fragment, injects its presenter and passes the presenter the email auth that
 * came with the launch intent. start stores a SignUpEmailAuth under "EMAIL_AUTH", and onCreate
 * reads it back after injection. That order is required because mPresenter is lateinit and
 * setEmailAuth needs it set. When the extra is missing or reads as null, the presenter is not
 * given one.
 */
package com.portfolio.platform.uirenew.signup.verification

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import com.solrerio.blesdk.obfuscated.BaseActivity
import com.solrerio.blesdk.obfuscated.EmailOtpContract
import com.solrerio.blesdk.obfuscated.EmailOtpFragment
import com.solrerio.blesdk.obfuscated.SignUpEmailOtpPresenter
import com.solrerio.blesdk.obfuscated.SignUpModule
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.R
import com.portfolio.platform.data.SignUpEmailAuth
import javax.inject.Inject

class EmailOtpVerificationActivity : BaseActivity() {

    @Inject lateinit var mPresenter: SignUpEmailOtpPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_empty)
        // A fragment already in the content area is reused; a new one is added only when none is
        // found.
        val view = (supportFragmentManager.findFragmentById(R.id.content) as EmailOtpFragment?
            ?: EmailOtpFragment.newInstance().apply {
                addFragment(this, TAG, R.id.content)
            })
        val portfolioApp = PortfolioApp.instance
        // Injection must precede the intent handling below, which calls mPresenter.
        portfolioApp.applicationComponent.plus(SignUpModule(this, view as EmailOtpContract.EmailOtpView)).inject(this)
        val intent = intent
        if (intent != null) {
            if (intent.hasExtra("EMAIL_AUTH")) {
                FLogger.local.d(TAG, "Retrieve from intent emailAddress")
                val signUpEmailAuth = intent.getParcelableExtra<SignUpEmailAuth>("EMAIL_AUTH")
                // A null value skips setEmailAuth and leaves the presenter's email auth as it was.
                signUpEmailAuth?.let { mPresenter.setEmailAuth(it) }
            }
        }
    }

    companion object {
        private const val TAG = "EmailOtpVerificationActivity"

        fun start(context: Context, emailAuth: SignUpEmailAuth) {
            FLogger.local.d("EmailOtpVerificationActivity", "start verify Otp with Email Auth =$emailAuth")
            Intent(context, EmailOtpVerificationActivity::class.java).apply {
                // The cast selects the Parcelable overload of putExtra, matching the
                // getParcelableExtra read in onCreate.
                putExtra("EMAIL_AUTH", emailAuth as Parcelable)
                context.startActivity(this)
            }
        }
    }
}
