/*
 * Hosts NotificationHybridContactFragment and builds its presenter from the application component.
 * The presenter gets the hand number and the selected ContactWrapper list from the launch intent,
 * plus the activity's supportLoaderManager, which the app and everyone screens do not pass.
 * Callers use start, which launches the screen with request code 5678 so the result returns to the
 * calling fragment.
 */
package com.portfolio.platform.uirenew.home.alerts.hybrid.details.contact

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.solrerio.blesdk.obfuscated.BaseActivity
import com.solrerio.blesdk.obfuscated.NotificationHybridContactFragment
import com.solrerio.blesdk.obfuscated.NotificationHybridContactModule
import com.solrerio.blesdk.obfuscated.NotificationHybridContactPresenter
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.R
import com.portfolio.platform.uirenew.home.alerts.diana.details.domain.model.ContactWrapper
import java.util.ArrayList
import javax.inject.Inject

class NotificationHybridContactActivity : BaseActivity() {

    /**
     * The inject call in onCreate assigns this field, so it cannot be read earlier in onCreate.
     */
    @Inject
    lateinit var presenter: NotificationHybridContactPresenter

    companion object {
        fun start(fragment: Fragment, handNumber: Int, contactWrappersSelected: ArrayList<ContactWrapper>) {
            val intent = Intent(fragment.context, NotificationHybridContactActivity::class.java)
            intent.putExtra("HAND_NUMBER", handNumber)
            // The ArrayList goes in as a Serializable extra, which is why onCreate reads it back
            // with getSerializableExtra and a nullable cast.
            intent.putExtra("LIST_CONTACTS_SELECTED", contactWrappersSelected)
            // CLEAR_TOP with SINGLE_TOP reuses an instance already in the task through onNewIntent
            // instead of stacking a new one.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            fragment.startActivityForResult(intent, 5678)
        }

        private val TAG = NotificationHybridContactActivity::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app)
        // On recreation the restored fragment is found and reused, and only a first launch adds a
        // new one. If the extras are missing, the hand number defaults to 0 and the contact list
        // is passed to NotificationHybridContactModule as null.
        val notificationContactsFragment = supportFragmentManager.findFragmentById(R.id.content) as NotificationHybridContactFragment?
                ?: NotificationHybridContactFragment.newInstance().apply {
                    addFragment(this, NotificationHybridContactFragment.TAG, R.id.content)
                }

        // Init presenter instance
        PortfolioApp.instance.applicationComponent
                .plus(NotificationHybridContactModule(notificationContactsFragment, intent.getIntExtra("HAND_NUMBER", 0), intent.getSerializableExtra("LIST_CONTACTS_SELECTED") as ArrayList<ContactWrapper>?, supportLoaderManager))
                .inject(this)
    }
}
