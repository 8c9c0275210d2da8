/*
 * Hosts NotificationHybridEveryoneFragment and wires its presenter through
 * NotificationHybridEveryoneModule. The module receives the hand number and the selected
 * ContactWrapper list from the launch intent. The start helper opens the screen with request code
 * 6789, so the outcome returns to the fragment that launched it, and onCreate then builds or
 * reuses the fragment before the injection runs.
 */
package com.portfolio.platform.uirenew.home.alerts.hybrid.details.everyone

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.solrerio.blesdk.obfuscated.BaseActivity
import com.solrerio.blesdk.obfuscated.NotificationHybridEveryoneFragment
import com.solrerio.blesdk.obfuscated.NotificationHybridEveryoneModule
import com.solrerio.blesdk.obfuscated.NotificationHybridEveryonePresenter
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.R
import com.portfolio.platform.uirenew.home.alerts.diana.details.domain.model.ContactWrapper
import java.util.ArrayList
import javax.inject.Inject

class NotificationHybridEveryoneActivity : BaseActivity() {

    /**
     * The inject call at the end of onCreate sets this field; no code here reads it, and holding
     * it keeps the presenter alive for as long as the activity lives.
     */
    @Inject
    lateinit var presenter: NotificationHybridEveryonePresenter

    companion object {
        fun start(fragment: Fragment, handNumber: Int, contactWrappersSelected: ArrayList<ContactWrapper>) {
            val intent = Intent(fragment.context, NotificationHybridEveryoneActivity::class.java)
            intent.putExtra("HAND_NUMBER", handNumber)
            // The list is stored as a Serializable extra under LIST_CONTACTS_SELECTED, and
            // onCreate reads it back with getSerializableExtra and a cast.
            intent.putExtra("LIST_CONTACTS_SELECTED", contactWrappersSelected)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            // Only a fragment can start this screen, so the result comes back through that
            // fragment rather than its activity.
            fragment.startActivityForResult(intent, 6789)
        }

        private val TAG = NotificationHybridEveryoneActivity::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app)
        // Finding an existing fragment first keeps a recreated activity from adding a duplicate
        // into R.id.content. An absent hand number reaches the module as 0, and an absent list
        // reaches it as null.
        val notificationContactsFragment = supportFragmentManager.findFragmentById(R.id.content) as NotificationHybridEveryoneFragment?
                ?: NotificationHybridEveryoneFragment.newInstance().apply {
                    addFragment(this, NotificationHybridEveryoneFragment.TAG, R.id.content)
                }

        // Init presenter instance
        PortfolioApp.instance.applicationComponent
                .plus(NotificationHybridEveryoneModule(notificationContactsFragment, intent.getIntExtra("HAND_NUMBER", 0), intent.getSerializableExtra("LIST_CONTACTS_SELECTED") as ArrayList<ContactWrapper>?))
                .inject(this)
    }
}
