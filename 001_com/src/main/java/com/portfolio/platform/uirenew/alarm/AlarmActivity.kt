/*
 * Opens the alarm editor for one watch. start turns the device id, the watch's alarms and the
 * optional alarm into intent extras, the lists as Gson JSON text. onCreate reads them back, puts
 * the edit fragment in the content container and then builds the alarm module from the fragment
 * and those values, which fills the presenter field. An absent alarm extra stays null, and that
 * null is what the module gets for a new alarm.
 */
package com.portfolio.platform.uirenew.alarm

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.R
import com.portfolio.platform.data.source.local.alarm.Alarm
import com.solrerio.blesdk.obfuscated.AlarmModule
import com.solrerio.blesdk.obfuscated.AlarmPresenter
import com.solrerio.blesdk.obfuscated.BaseActivity
import com.solrerio.blesdk.obfuscated.EditAlarmFragment
import javax.inject.Inject

/**
 * Adds or edits one alarm of a watch: hosts the edit-alarm fragment, whose presenter gets the
 * watch, its alarms and the alarm to edit (none for a new one) and sends the alarms to the watch.
 */
class AlarmActivity : BaseActivity() {
    @Inject
    lateinit var presenter: AlarmPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_holder)
        val gson = Gson()
        val deviceId = intent.getStringExtra(EXTRA_DEVICE_ID) ?: ""
        // The TypeToken keeps the list's element type, which a plain class literal would lose;
        // when the extra is absent Gson returns null and an empty list is used.
        val alarms: ArrayList<Alarm> = gson.fromJson(intent.getStringExtra(EXTRA_ALARMS), object : TypeToken<ArrayList<Alarm>>() {}.type)
            ?: ArrayList()
        val alarm = intent.getStringExtra(EXTRA_ALARM)?.let { gson.fromJson(it, Alarm::class.java) }
        // After a recreation the fragment manager already holds the fragment, so it is reused
        // rather than added a second time.
        var fragment = supportFragmentManager.findFragmentById(com.jawbone.upplatformsdk.R.id.content) as EditAlarmFragment?
        if (fragment == null) {
            fragment = EditAlarmFragment.newInstance()
            addFragment(fragment, com.jawbone.upplatformsdk.R.id.content)
        }
        PortfolioApp.instance.applicationComponent.plus(AlarmModule(fragment, deviceId, alarms, alarm)).inject(this)
    }

    companion object {
        private const val EXTRA_DEVICE_ID = "DEVICE_ID"
        private const val EXTRA_ALARMS = "ALARMS"
        private const val EXTRA_ALARM = "ALARM"

        @JvmStatic
        fun start(context: Context, deviceId: String, alarms: ArrayList<Alarm>, alarm: Alarm?) {
            val gson = Gson()
            val intent = Intent(context, AlarmActivity::class.java)
            intent.putExtra(EXTRA_DEVICE_ID, deviceId)
            intent.putExtra(EXTRA_ALARMS, gson.toJson(alarms))
            if (alarm != null) {
                intent.putExtra(EXTRA_ALARM, gson.toJson(alarm))
            }
            context.startActivity(intent)
        }
    }
}
