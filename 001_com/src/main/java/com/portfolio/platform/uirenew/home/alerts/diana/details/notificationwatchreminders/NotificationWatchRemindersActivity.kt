/*
 * Opens the watch reminders screen: onCreate puts one NotificationWatchReminderFragment in the
 * content container and then injects a presenter built from a module that takes that fragment as
 * its View2 contract. The start helper is the entry point from another fragment.
 */
package com.portfolio.platform.uirenew.home.alerts.diana.details.notificationwatchreminders

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.solrerio.blesdk.obfuscated.BaseActivity
import com.solrerio.blesdk.obfuscated.NotificationWatchReminderFragment
import com.solrerio.blesdk.obfuscated.NotificationWatchRemindersContract
import com.solrerio.blesdk.obfuscated.NotificationWatchRemindersPresenter
import com.solrerio.blesdk.obfuscated.NotificationWatchRemindersViewModule
import com.jawbone.upplatformsdk.R
import com.portfolio.platform.PortfolioApp
import javax.inject.Inject

class NotificationWatchRemindersActivity : BaseActivity() {

    companion object {
        private val TAG = NotificationWatchRemindersActivity::class.java.simpleName
        fun start(fragment: Fragment) {
            val intent = Intent(fragment.context, NotificationWatchRemindersActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            fragment.startActivity(intent)
        }
    }

    /**
     * Not set until the last statement of onCreate, so nothing before that may touch it.
     */
    @Inject
    lateinit var presenter: NotificationWatchRemindersPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_holder)
        // Nullable cast: an empty container gives null and leads to a new fragment; a fragment of
        // another class there throws.
        var view: NotificationWatchReminderFragment? =
            supportFragmentManager.findFragmentById(R.id.content) as NotificationWatchReminderFragment?
        if (view == null) {
            view = NotificationWatchReminderFragment.newInstance()
            addFragment(view, NotificationWatchReminderFragment.TAG, R.id.content)
        }
        // The fragment is non-null here in both branches, so this cast only checks that it
        // implements View2.
        PortfolioApp.instance.applicationComponent
            .plus(NotificationWatchRemindersViewModule(view as NotificationWatchRemindersContract.View2))
            .inject(this)
    }
}
