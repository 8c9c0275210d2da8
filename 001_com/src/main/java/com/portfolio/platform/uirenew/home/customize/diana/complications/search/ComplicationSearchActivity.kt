/*
 * Hosts the complication search fragment and gives its presenter the ids assigned to the top,
 * bottom, right and left positions. The ids come from the launcher's intent extras and, after
 * recreation, from the saved instance state, which is filled through presenter.saveState. Any
 * missing position becomes "empty". The launcher starts the activity for a result with a scene
 * transition animation.
 */
package com.portfolio.platform.uirenew.home.customize.diana.complications.search

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.solrerio.blesdk.obfuscated.BaseActivity
import com.solrerio.blesdk.obfuscated.ComplicationSearchFragment
import com.solrerio.blesdk.obfuscated.ComplicationSearchModule
import com.solrerio.blesdk.obfuscated.ComplicationSearchPresenter
import com.solrerio.blesdk.obfuscated.ComplicationSearchContract
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.R
import javax.inject.Inject

class ComplicationSearchActivity : BaseActivity() {

    @Inject
    lateinit var presenter: ComplicationSearchPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_ring_phone)
        // Adds the fragment under a literal tag, and only when none was restored.
        var fragment = supportFragmentManager.findFragmentById(R.id.content) as ComplicationSearchFragment?
        if (fragment == null) {
            fragment = ComplicationSearchFragment.newInstance()
            addFragment(fragment, "ComplicationSearchFragment", R.id.content)
        }
        val complicationSearchComponent = PortfolioApp.instance.applicationComponent.plus(ComplicationSearchModule(fragment as ComplicationSearchContract.View2))
        complicationSearchComponent.inject(this)
        // Reads the same four keys as the restore block below; when both sources exist, the saved
        // values are applied second and replace the intent ones.
        intent.extras?.apply {
            val top = getString("top") ?: "empty"
            val bottom = getString("bottom") ?: "empty"
            val right = getString("right") ?: "empty"
            val left = getString("left") ?: "empty"
            presenter.setComplicationIds(top, bottom, right, left)
        }
        // restore data
        savedInstanceState?.run {
            val top = getString("top") ?: "empty"
            val bottom = getString("bottom") ?: "empty"
            val right = getString("right") ?: "empty"
            val left = getString("left") ?: "empty"
            presenter.setComplicationIds(top, bottom, right, left)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The bundle returned by presenter.saveState goes to the base class in place of outState;
        // onCreate reads top, bottom, right and left back from it.
        super.onSaveInstanceState(presenter.saveState(outState)!!)
    }

    companion object ComplicationSearchLauncher {
        fun launchWithComplications(fragment: Fragment, topComplication: String, bottomComplication: String, leftComplication: String, rightComplication: String) {
            val hostFragment: Fragment = fragment
            val intent = Intent(hostFragment.context, ComplicationSearchActivity::class.java)
            intent.putExtra("top", topComplication)
            intent.putExtra("bottom", bottomComplication)
            // Parameter order here is top, bottom, left, right, while setComplicationIds takes
            // top, bottom, right, left; extras are matched by key, so only the key names must
            // agree.
            intent.putExtra("left", leftComplication)
            intent.putExtra("right", rightComplication)
            // The transition is built from the fragment's host activity, and its options bundle
            // goes along with request code 102.
            val option = ActivityOptions.makeSceneTransitionAnimation(fragment.activity).toBundle()
            fragment.startActivityForResult(intent, 102, option)
        }
    }
}
