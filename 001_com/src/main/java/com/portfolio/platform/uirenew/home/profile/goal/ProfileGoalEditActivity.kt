/*
 * Hosts the goal editing screen: a ProfileGoalEditFragment in the content container, bound to a
 * ProfileGoalEditPresenter through GoalModule. The activity keeps a reference to the fragment so
 * it can pass activity results straight to it.
 */
package com.portfolio.platform.uirenew.home.profile.goal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.solrerio.blesdk.obfuscated.BaseActivity
import com.solrerio.blesdk.obfuscated.GoalModule
import com.solrerio.blesdk.obfuscated.ProfileGoalEditContract
import com.solrerio.blesdk.obfuscated.ProfileGoalEditFragment
import com.solrerio.blesdk.obfuscated.ProfileGoalEditPresenter
import com.jawbone.upplatformsdk.R
import com.portfolio.platform.PortfolioApp

class ProfileGoalEditActivity : BaseActivity() {
    lateinit var presenter: ProfileGoalEditPresenter
    private var contentFragment: ProfileGoalEditFragment? = null

    /**
     * Results go only to the held fragment; if that reference is null, nothing happens.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        contentFragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_holder)
        // Reuses the fragment restored after recreation; a new one is created and added only when
        // none exists.
        contentFragment = supportFragmentManager.findFragmentById(R.id.content) as ProfileGoalEditFragment?
        if (contentFragment == null) {
            contentFragment = ProfileGoalEditFragment.newInstance()
            addFragment(contentFragment!!, ProfileGoalEditFragment.TAG, R.id.content)
        }
        val appComponent = PortfolioApp.instance.applicationComponent
        // Fills the lateinit presenter, with the fragment serving as the view.
        appComponent.plus(GoalModule(contentFragment as ProfileGoalEditContract.View2)).inject(this)
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, ProfileGoalEditActivity::class.java)
            // With SINGLE_TOP, an instance already on top of the task receives the intent instead
            // of a new one being created.
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            context.startActivity(intent)
        }
    }
}
