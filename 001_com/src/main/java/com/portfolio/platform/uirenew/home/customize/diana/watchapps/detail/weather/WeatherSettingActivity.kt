/*
 * Hosts the weather-setting screen by reusing or adding a WeatherSettingFragment in R.id.content,
 * building a WeatherSettingModule with that fragment as the view so injection fills
 * weatherSettingPresenter, and then passing the presenter the settings string given to start. The
 * fragment must exist before injection, and injection must finish before loadWeatherSetting runs.
 */
package com.portfolio.platform.uirenew.home.customize.diana.watchapps.detail.weather

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.solrerio.blesdk.obfuscated.BaseActivity
import com.solrerio.blesdk.obfuscated.WeatherSettingContract
import com.solrerio.blesdk.obfuscated.WeatherSettingFragment
import com.solrerio.blesdk.obfuscated.WeatherSettingModule
import com.solrerio.blesdk.obfuscated.WeatherSettingPresenter
import com.jawbone.upplatformsdk.R
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import javax.inject.Inject

class WeatherSettingActivity : BaseActivity() {

    companion object {
        private const val TAG = "WeatherSettingActivity"

        fun start(fragment: Fragment, setting: String) {
            val intent = Intent(fragment.context, WeatherSettingActivity::class.java)
            intent.putExtra("settings", setting)
            // Request code 105 is how the calling fragment's onActivityResult recognises the
            // result of this screen.
            fragment.startActivityForResult(intent, 105)
        }
    }

    @Inject
    lateinit var weatherSettingPresenter: WeatherSettingPresenter

    /**
     * Call when the activity is first created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        FLogger.local.d(TAG, "onCreate")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hybrid_customize_edit)
        // After a configuration change the fragment manager already holds the fragment, so it is
        // looked up first to avoid adding a second copy.
        var fragment = supportFragmentManager.findFragmentById(R.id.content) as WeatherSettingFragment?
        if (fragment == null) {
            fragment = WeatherSettingFragment.newInstance()
            addFragment(fragment, WeatherSettingFragment.TAG, R.id.content)
        }
        PortfolioApp.instance.applicationComponent.plus(WeatherSettingModule(fragment as WeatherSettingContract.View2))
                .inject(this)
        // A null intent or a missing extra becomes an empty string, so loadWeatherSetting always
        // gets a non-null value.
        var setting = ""
        intent?.let {
            setting = it.getStringExtra("settings") ?: ""
        }
        weatherSettingPresenter.loadWeatherSetting(setting)
    }
}
