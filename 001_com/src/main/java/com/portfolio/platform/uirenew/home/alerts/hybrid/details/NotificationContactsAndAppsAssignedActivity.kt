/*
 * Opens the screen for assigning contacts and apps to one hand position. startForHand stores the
 * position as an intent extra, and onCreate reads it back and hands it to the module used for
 * injecting the presenter, together with the fragment as view and the activity's loader manager.
 */
package com.portfolio.platform.uirenew.home.alerts.hybrid.details

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.solrerio.blesdk.obfuscated.BaseActivity
import com.solrerio.blesdk.obfuscated.NotificationContactsAndAppsAssignedContract
import com.solrerio.blesdk.obfuscated.NotificationContactsAndAppsAssignedModule
import com.solrerio.blesdk.obfuscated.NotificationContactsAndAppsAssignedPresenter
import com.solrerio.blesdk.obfuscated.NotificationContactsAndAppsFragment
import com.jawbone.upplatformsdk.R
import com.portfolio.platform.PortfolioApp
import javax.inject.Inject

class NotificationContactsAndAppsAssignedActivity : BaseActivity() {

    @Inject
    lateinit var presenter: NotificationContactsAndAppsAssignedPresenter

    companion object {
        fun startForHand(fragment: Fragment, handPosition: Int) {
            val intent = Intent(fragment.context, NotificationContactsAndAppsAssignedActivity::class.java)
            // The key must match the one read in onCreate; for example, startForHand(fragment, 2)
            // makes the module receive 2.
            intent.putExtra("EXTRA_HAND_NUMBER", handPosition)
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            fragment.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_holder)
        var view: NotificationContactsAndAppsFragment? =
            supportFragmentManager.findFragmentById(R.id.content) as NotificationContactsAndAppsFragment?
        if (view == null) {
            view = NotificationContactsAndAppsFragment.newInstance()
            addFragment(view, NotificationContactsAndAppsFragment.TAG, R.id.content)
        }

        // If the activity is started without the extra, for instance by another intent, the hand
        // position falls back to 0.
        PortfolioApp.instance.applicationComponent
            .plus(NotificationContactsAndAppsAssignedModule(view as NotificationContactsAndAppsAssignedContract.View, intent.getIntExtra("EXTRA_HAND_NUMBER", 0), supportLoaderManager))
            .inject(this)
    }
}
