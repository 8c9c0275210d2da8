/*
 * Hosts NotificationHybridAppFragment and builds its presenter through the application component.
 * The hand number and the selected app list that the caller put into the launch intent are passed
 * on to the presenter. Callers open the screen through start, which uses startActivityForResult
 * with request code 4567, so any result goes back to the calling fragment's onActivityResult.
 */
package com.portfolio.platform.uirenew.home.alerts.hybrid.details.app

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.solrerio.blesdk.obfuscated.BaseActivity
import com.solrerio.blesdk.obfuscated.NotificationHybridAppFragment
import com.solrerio.blesdk.obfuscated.NotificationHybridAppModule
import com.solrerio.blesdk.obfuscated.NotificationHybridAppPresenter
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.R
import java.util.ArrayList
import javax.inject.Inject

class NotificationHybridAppActivity : BaseActivity() {

    /**
     * The inject call at the end of onCreate sets this field; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mPresenter: NotificationHybridAppPresenter

    companion object {
        fun start(fragment: Fragment, handNumber: Int, stringAppsSelected: ArrayList<String>) {
            val intent = Intent(fragment.context, NotificationHybridAppActivity::class.java)
            intent.putExtra("HAND_NUMBER", handNumber)
            intent.putStringArrayListExtra("LIST_APPS_SELECTED", stringAppsSelected)
            // If an instance already exists in the task, the activities above it are finished and
            // it gets this intent through onNewIntent instead of being created again.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            fragment.startActivityForResult(intent, 4567)
        }

        private val TAG = NotificationHybridAppActivity::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app)
        // After recreation the fragment manager has already restored the fragment into
        // R.id.content, so it is reused and a second copy is never added. A missing HAND_NUMBER
        // reaches the module as 0, and a missing app list reaches it as null.
        val notificationAppFragment = supportFragmentManager.findFragmentById(R.id.content) as NotificationHybridAppFragment?
                ?: NotificationHybridAppFragment.newInstance().apply {
                    addFragment(this, NotificationHybridAppFragment.TAG, R.id.content)
                }

        // Init mPresenter instance
        PortfolioApp.instance.applicationComponent
                .plus(NotificationHybridAppModule(notificationAppFragment, intent.getIntExtra("HAND_NUMBER", 0), intent.getStringArrayListExtra("LIST_APPS_SELECTED")))
                .inject(this)
    }
}
