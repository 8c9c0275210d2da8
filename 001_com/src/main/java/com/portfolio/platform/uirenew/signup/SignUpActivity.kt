/*
 * Hosts the sign-up fragment and passes the results of outside login flows to injected helper
 * objects. onCreate attaches or reuses SignUpFragment, then builds SignUpDependencies from this
 * activity and that fragment. It then injects the presenter and the four login fields. Android
 * calls onActivityResult and onNewIntent only after onCreate, so those lateinit fields are set by
 * then. Results with data go to three helpers, and new intents go to mLoginWechatManager.
 */
package com.portfolio.platform.uirenew.signup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.solrerio.blesdk.obfuscated.BaseActivity
import com.solrerio.blesdk.obfuscated.DeviceDataStore
import com.solrerio.blesdk.obfuscated.FacebookLoginHelper
import com.solrerio.blesdk.obfuscated.SignUpPresenter
import com.solrerio.blesdk.obfuscated.LoginWechatManager
import com.solrerio.blesdk.obfuscated.SignUpContract
import com.solrerio.blesdk.obfuscated.SignUpDependencies
import com.solrerio.blesdk.obfuscated.SignUpFragment
import com.solrerio.blesdk.obfuscated.WeiboLoginHelper
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.R
import javax.inject.Inject

class SignUpActivity : BaseActivity() {

    @Inject lateinit var presenter: SignUpPresenter

    @Inject lateinit var mLoginWechatManager: LoginWechatManager
    @Inject lateinit var mLoginGoogleManager: DeviceDataStore
    @Inject lateinit var mLoginFacebookManager: FacebookLoginHelper
    @Inject lateinit var mLoginWeiboManager: WeiboLoginHelper

    /**
     * Every result with non-null data reaches all three helpers whatever its requestCode, since
     * nothing is filtered here; a result with null data reaches none of them.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data?.let {
            mLoginFacebookManager.onActivityResult(requestCode, resultCode, it)
            mLoginGoogleManager.onActivityResult(requestCode, resultCode, it)
            mLoginWeiboManager.authorizeCallBack(requestCode, resultCode, it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_empty)
        // A fragment that survived recreation is reused; only a missing one is created and added
        // under TAG.
        val view = (supportFragmentManager.findFragmentById(R.id.content) as SignUpFragment?
            ?: SignUpFragment.newInstance().apply {
                addFragment(this, TAG, R.id.content)
            })
        val portfolioApp = PortfolioApp.instance
        // Both the activity and its fragment view go into SignUpDependencies before inject fills
        // the five fields.
        portfolioApp.applicationComponent.plus(SignUpDependencies(this, view as SignUpContract.View2)).inject(this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Intents delivered to this existing instance are forwarded only to mLoginWechatManager.
        mLoginWechatManager.onNewIntent(intent)
    }

    companion object {
        private const val TAG = "SignUpActivity"

        /**
         * Launches with no extras or flags.
         */
        fun start(context: Context) {
            Intent(context, SignUpActivity::class.java).apply {
                context.startActivity(this)
            }
        }
    }
}
