/*
 * Shows the troubleshooting fragment and connects it to its presenter through the injection
 * component. startWithSerial stores a boolean under "DEVICE_TYPE", taken from
 * DeviceHelper.isDianaSerial. onCreate reads that flag only when it has to create a new fragment,
 * and passes it to newInstance. A reused fragment keeps the value it was built with. start sends
 * no extra, so the flag reads as false.
 */
package com.portfolio.platform.uirenew.troubleshooting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.solrerio.blesdk.obfuscated.BaseActivity
import com.solrerio.blesdk.obfuscated.TroubleshootingContract
import com.solrerio.blesdk.obfuscated.TroubleshootingFragment
import com.solrerio.blesdk.obfuscated.TroubleshootingPresenter
import com.solrerio.blesdk.obfuscated.TroubleshootingModule
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.R
import com.portfolio.platform.helper.DeviceHelper
import javax.inject.Inject

class TroubleshootingActivity : BaseActivity() {

    @Inject
    lateinit var presenter: TroubleshootingPresenter

    /**
     * Returns false when the intent has no extras or no "DEVICE_TYPE" key, as after
     * start(context).
     */
    private fun readDeviceType(intent: Intent): Boolean {
        intent.extras ?: return false
        // The line above has just returned on null extras, so this non-null assertion holds.
        val bundle = intent.extras!!
        return bundle.getBoolean("DEVICE_TYPE", false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_empty)
        val view =
            supportFragmentManager.findFragmentById(R.id.content) as TroubleshootingFragment? ?: run {
                val intent = intent
                val isNew = readDeviceType(intent)
                TroubleshootingFragment.newInstance(isNew)
                    .apply {
                        addFragment(this, TroubleshootingFragment.TAG, R.id.content)
                    }
            }
        val portfolioApp = PortfolioApp.instance
        // presenter is set only after the fragment exists, so it is injected against that
        // fragment's View2.
        portfolioApp.applicationComponent.plus(TroubleshootingModule(view as TroubleshootingContract.View2)).inject(this)
    }

    companion object {
        fun startWithSerial(context: Context, serial: String) {
            Intent(context, TroubleshootingActivity::class.java).apply {
                // The extra holds a boolean, true when isDianaSerial accepts serial.
                putExtra("DEVICE_TYPE", DeviceHelper.isDianaSerial(serial))
                context.startActivity(this)
            }
        }

        fun start(context: Context) {
            Intent(context, TroubleshootingActivity::class.java).apply {
                context.startActivity(this)
            }
        }
    }
}
