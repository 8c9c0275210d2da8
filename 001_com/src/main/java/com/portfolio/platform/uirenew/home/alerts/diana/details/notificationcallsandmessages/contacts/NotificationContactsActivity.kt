/*
 * Shows the notification contacts fragment and wires its presenter by building a subcomponent from
 * a module that gets the fragment as its view plus this activity's loader manager. The order in
 * onCreate matters: layout, then fragment, then injection.
 */
package com.portfolio.platform.uirenew.home.alerts.diana.details.notificationcallsandmessages.contacts

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.solrerio.blesdk.obfuscated.BaseActivity
import com.solrerio.blesdk.obfuscated.NotificationContactsContract
import com.solrerio.blesdk.obfuscated.NotificationContactsFragment
import com.solrerio.blesdk.obfuscated.NotificationContactsModule
import com.solrerio.blesdk.obfuscated.NotificationContactsPresenter
import com.jawbone.upplatformsdk.R
import com.portfolio.platform.PortfolioApp
import javax.inject.Inject

class NotificationContactsActivity : BaseActivity() {
    @Inject
    lateinit var presenter: NotificationContactsPresenter

    companion object {
        fun start(fragment: Fragment) {
            // Uses the calling fragment's context, so it should be called only while that fragment
            // is attached.
            val intent = Intent(fragment.context, NotificationContactsActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            fragment.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_holder)
        var view: NotificationContactsFragment? =
            supportFragmentManager.findFragmentById(R.id.content) as NotificationContactsFragment?
        if (view == null) {
            view = NotificationContactsFragment.newInstance()
            addFragment(view, NotificationContactsFragment.TAG, R.id.content)
        }
        // Loaders started through supportLoaderManager are scoped to this activity, not to the
        // fragment.
        PortfolioApp.instance.applicationComponent
            .plus(NotificationContactsModule(view as NotificationContactsContract.NotificationSettingsViewContract, supportLoaderManager))
            .inject(this)
    }
}
