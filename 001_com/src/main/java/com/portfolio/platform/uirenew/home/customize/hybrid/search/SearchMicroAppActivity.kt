/*
 * Shows a search screen for micro apps. It hosts a SearchFragment in the content container and
 * wires it to a SearchMicroAppPresenter through the app's dependency component. The three slot
 * values (top, middle, bottom) come from the launch extras or from saved state and go to the
 * presenter. The presenter also decides what goes into saved state. Callers open the screen
 * through start and expect a result back.
 */
package com.portfolio.platform.uirenew.home.customize.hybrid.search

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.solrerio.blesdk.obfuscated.BaseActivity
import com.solrerio.blesdk.obfuscated.SearchFragment
import com.solrerio.blesdk.obfuscated.SearchMicroAppContract
import com.solrerio.blesdk.obfuscated.SearchMicroAppPresenter
import com.solrerio.blesdk.obfuscated.SearchMicroAppPresenterModule
import com.jawbone.upplatformsdk.R
import com.portfolio.platform.PortfolioApp

class SearchMicroAppActivity : BaseActivity() {
    /**
     * Set by inject in onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mPresenter: SearchMicroAppPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_holder)
        // After recreation the system has already restored the fragment, so a new one is added
        // only when none is found.
        val searchFragment = (supportFragmentManager.findFragmentById(R.id.content) as SearchFragment?) ?: SearchFragment.createFragment().apply {
            addFragment(this, SearchFragment.TAG, R.id.content)
        }
        val appComponent = PortfolioApp.instance.applicationComponent
        // This must run before the setWatchApps calls below, because they read the lateinit
        // presenter.
        appComponent.plus(SearchMicroAppPresenterModule(searchFragment as SearchMicroAppContract.View)).inject(this)
        intent.extras?.let { bundle ->
            val top = bundle.getString("top") ?: "empty"
            val middle = bundle.getString("middle") ?: "empty"
            val bottom = bundle.getString("bottom") ?: "empty"
            mPresenter.setWatchApps(top, middle, bottom)
        }
        // Runs after the extras block, so on recreation the saved values replace the launch
        // values; a missing key becomes "empty".
        savedInstanceState?.run {
            val top = getString("top") ?: "empty"
            val middle = getString("middle") ?: "empty"
            val bottom = getString("bottom") ?: "empty"
            mPresenter.setWatchApps(top, middle, bottom)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // If the presenter returns null, the original outState is passed on unchanged.
        val bundle = mPresenter.saveState(outState)
        super.onSaveInstanceState(bundle ?: outState)
    }

    companion object {
        fun start(fragment: Fragment, watchAppTop: String, watchAppMiddle: String, watchAppBottom: String) {
            val intent = Intent(fragment.context, SearchMicroAppActivity::class.java)
            intent.putExtra("top", watchAppTop)
            intent.putExtra("middle", watchAppMiddle)
            intent.putExtra("bottom", watchAppBottom)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            // Request code 102 is the value the calling fragment receives back in its
            // onActivityResult.
            return fragment.startActivityForResult(intent, 102,
                    ActivityOptions.makeSceneTransitionAnimation(fragment.activity).toBundle())
        }
    }
}
