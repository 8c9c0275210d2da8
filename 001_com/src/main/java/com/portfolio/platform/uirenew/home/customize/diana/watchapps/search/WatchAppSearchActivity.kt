/*
 * Hosts the watch-app search screen and gives it the apps currently in the top, middle and bottom
 * slots. onCreate reuses or adds the search fragment and injects the presenter through a module
 * built on that fragment. It then passes slot values from the launch intent and, when a saved
 * state exists, passes them again from that bundle, so restored values replace launch values. What
 * gets written on save is decided by the presenter's saveState.
 */
package com.portfolio.platform.uirenew.home.customize.diana.watchapps.search

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.util.Pair
import android.view.View
import androidx.fragment.app.Fragment
import com.solrerio.blesdk.obfuscated.BaseActivity
import com.solrerio.blesdk.obfuscated.WatchAppSearchContract
import com.solrerio.blesdk.obfuscated.WatchAppSearchFragment
import com.solrerio.blesdk.obfuscated.WatchAppSearchModule
import com.solrerio.blesdk.obfuscated.WatchAppSearchPresenter
import com.jawbone.upplatformsdk.R
import com.portfolio.platform.PortfolioApp
import javax.inject.Inject

class WatchAppSearchActivity : BaseActivity() {

    @Inject
    lateinit var presenter: WatchAppSearchPresenter

    companion object {
        fun start(fragment: Fragment, watchAppTop: String, watchAppMiddle: String, watchAppBottom: String) {
            val intent = Intent(fragment.context, WatchAppSearchActivity::class.java)
            intent.putExtra("top", watchAppTop)
            intent.putExtra("middle", watchAppMiddle)
            intent.putExtra("bottom", watchAppBottom)
            // No shared-element pairs are passed, because the spread array is empty, so only the
            // window-level scene transition is requested.
            val options = ActivityOptions.makeSceneTransitionAnimation(fragment.activity, *arrayOf<Pair<View, String>>())
            // Request code 101 identifies this screen's result in the calling fragment's
            // onActivityResult.
            fragment.startActivityForResult(intent, 101, options.toBundle())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_holder)
        var fragment = supportFragmentManager.findFragmentById(R.id.content) as WatchAppSearchFragment?
        if (fragment == null) {
            fragment = WatchAppSearchFragment.createInstance()
            addFragment(fragment, WatchAppSearchFragment.TAG, R.id.content)
        }
        PortfolioApp.instance.applicationComponent.plus(WatchAppSearchModule(fragment as WatchAppSearchContract.View2))
                .inject(this)
        val extras = intent.extras
        if (extras != null) {
            // A missing key becomes the literal string "empty" rather than null.
            val watchAppTop = extras.getString("top") ?: "empty"
            val watchAppMiddle = extras.getString("middle") ?: "empty"
            val watchAppBottom = extras.getString("bottom") ?: "empty"
            presenter.setWatchAppPositions(watchAppTop, watchAppMiddle, watchAppBottom)
        }
        // This runs after the intent values, so on recreation setWatchAppPositions is called twice
        // and the second call wins. If saveState did not store these three keys, every slot would
        // be reset to "empty" here.
        savedInstanceState?.let {
            val watchAppTop = it.getString("top") ?: "empty"
            val watchAppMiddle = it.getString("middle") ?: "empty"
            val watchAppBottom = it.getString("bottom") ?: "empty"
            presenter.setWatchAppPositions(watchAppTop, watchAppMiddle, watchAppBottom)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The bundle returned by the presenter is the one saved, and the !! throws if saveState
        // returns null.
        super.onSaveInstanceState(presenter.saveState(outState)!!)
    }
}
