/*
 * Hosts the login screen: a LoginFragment bound to a LoginPresenter through LoginModule. It also
 * routes platform callbacks to the sign-in helpers that the injection provides. Activity results
 * go to facebookManager, mLoginGoogleManager and weiboManager, while new intents go to
 * wechatManager. The helpers are lateinit, so these routes work only after onCreate has run the
 * injection.
 */
package com.portfolio.platform.uirenew.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.solrerio.blesdk.obfuscated.BaseActivity
import com.solrerio.blesdk.obfuscated.FacebookLoginHelper
import com.solrerio.blesdk.obfuscated.DeviceDataStore
import com.solrerio.blesdk.obfuscated.LoginContract
import com.solrerio.blesdk.obfuscated.LoginFragment
import com.solrerio.blesdk.obfuscated.LoginModule
import com.solrerio.blesdk.obfuscated.LoginPresenter
import com.solrerio.blesdk.obfuscated.LoginWechatManager
import com.solrerio.blesdk.obfuscated.WeiboLoginHelper
import com.jawbone.upplatformsdk.R
import com.portfolio.platform.PortfolioApp

class LoginActivity : BaseActivity() {
    lateinit var presenter: LoginPresenter
    lateinit var mLoginGoogleManager: DeviceDataStore
    lateinit var facebookManager: FacebookLoginHelper
    lateinit var weiboManager: WeiboLoginHelper
    lateinit var wechatManager: LoginWechatManager

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result without data is dropped. Otherwise all three helpers receive it whatever the
        // request code, so telling results apart is left to the helpers.
        if (data != null) {
            facebookManager.onActivityResult(requestCode, resultCode, data)
            mLoginGoogleManager.onActivityResult(requestCode, resultCode, data)
            weiboManager.authorizeCallBack(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_holder)
        // Keeps the fragment restored after recreation and adds a new one only when none is
        // present.
        val loginFragment = (supportFragmentManager.findFragmentById(R.id.content) as LoginFragment?)
                ?: LoginFragment.newInstance().apply {
                    addFragment(this, LoginFragment.TAG, R.id.content)
                }
        val appComponent = PortfolioApp.instance.applicationComponent
        loginFragment.also {
            // The module receives both this activity and the fragment, the latter as the view.
            appComponent.plus(LoginModule(this, it as LoginContract.View2)).inject(this)
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, LoginActivity::class.java))
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        wechatManager.onNewIntent(intent)
    }
}
