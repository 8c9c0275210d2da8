/*
 * Hosts the calls-and-messages fragment in the content container and injects its presenter through
 * a subcomponent whose module receives that fragment as the contract's view, so the fragment has
 * to exist before inject(this) runs.
 */
package com.portfolio.platform.uirenew.home.alerts.diana.details.notificationcallsandmessages

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.solrerio.blesdk.obfuscated.BaseActivity
import com.solrerio.blesdk.obfuscated.ContactGroupContract
import com.solrerio.blesdk.obfuscated.ContactGroupModule
import com.solrerio.blesdk.obfuscated.NotificationCallsAndMessagesFragment
import com.solrerio.blesdk.obfuscated.NotificationCallsAndMessagesPresenter
import com.jawbone.upplatformsdk.R
import com.portfolio.platform.PortfolioApp
import javax.inject.Inject

class NotificationCallsAndMessagesActivity : BaseActivity() {

    @Inject
    lateinit var presenter: NotificationCallsAndMessagesPresenter

    companion object {
        fun start(fragment: Fragment) {
            val intent = Intent(fragment.context, NotificationCallsAndMessagesActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            fragment.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_holder)
        // When the activity is recreated, the fragment manager has already restored the fragment
        // into R.id.content, so it is reused here rather than a second copy being added; any other
        // fragment type in that container makes this cast throw.
        var view: NotificationCallsAndMessagesFragment? =
            supportFragmentManager.findFragmentById(R.id.content) as NotificationCallsAndMessagesFragment?
        if (view == null) {
            view = NotificationCallsAndMessagesFragment.newInstance()
            addFragment(view, NotificationCallsAndMessagesFragment.TAG, R.id.content)
        }

        // The fragment must implement ContactGroupContract.View or this cast throws
        // ClassCastException.
        PortfolioApp.instance.applicationComponent
            .plus(ContactGroupModule(view as ContactGroupContract.View))
            .inject(this)
    }
}
