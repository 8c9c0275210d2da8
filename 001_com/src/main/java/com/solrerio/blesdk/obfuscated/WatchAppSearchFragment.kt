/*
 * Drives a full-screen watch app search that returns the picked app to the calling activity as an
 * activity result. Each edit of the search field goes to the presenter: empty text asks for
 * presets, other text runs a search. The presenter answers through the show* callbacks, which feed
 * the result adapter. Picking an item goes to the presenter, which calls showWatchAppSelected;
 * that method finishes with RESULT_OK and the app id. Tapping the title text finishes with
 * RESULT_CANCELED. The presenter is started in onResume and stopped in onStop.
 */
package com.solrerio.blesdk.obfuscated

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.transition.Transition
import android.transition.TransitionSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.R
import com.portfolio.platform.data.model.diana.WatchApp

class WatchAppSearchFragment : BaseFragment(), WatchAppSearchContract.View2 {

    /**
     * Callbacks that can fire later, such as text watchers, adapter listeners and transition
     * listeners, read the binding through get() with safe calls.
     */
    lateinit var binding: AutoClearedValue<AbstractSearchBinding>
    private lateinit var adapter: WatchAppResultAdapter
    /**
     * Must be set through setPresenter or attachView before onResume, because it is lateinit and
     * start() is called there.
     */
    private lateinit var presenter: WatchAppSearchContract.Presenter

    override fun setPresenter(presenter: WatchAppSearchContract.Presenter) {
        this.presenter = presenter
    }

    /**
     * Returning true marks the back press as handled, so the activity closes through its exit
     * transition.
     */
    override fun onActivityBackPressed(): Boolean {
        activity?.supportFinishAfterTransition()
        return true
    }

    override fun showEmptyState() {
        adapter.setSearchResults(null)
    }

    /**
     * This cancel path mirrors showWatchAppSelected. It hides the keyboard from the title view,
     * then sets the result, then finishes.
     */
    fun cancelAndFinish() {
        activity?.apply {
            (binding.get()?.titleText as View).also {
                KeyboardHelper.hideKeyboard(it, this)
                setResult(Activity.RESULT_CANCELED)
                supportFinishAfterTransition()
            }
        }
    }

    override fun showRecentSearchResults(recentSearchResult: List<Pair<WatchApp, String>>) {
        adapter.setSuggestions(recentSearchResult)
    }

    override fun showSearchResults(results: List<Pair<WatchApp, String>>) {
        adapter.setSearchResults(results)
    }

    /**
     * Any CoroutineService that is not also a Presenter makes this cast throw ClassCastException.
     */
    fun attachView(view: CoroutineService) {
        setPresenter(view as WatchAppSearchContract.Presenter)
    }

    override fun getTAG(): String {
        return TAG
    }

    /**
     * This is the only place that sets RESULT_OK. The caller reads the selected watchappId from
     * the "SEARCH_WATCH_APP_RESULT_ID" extra.
     */
    override fun showWatchAppSelected(selectedWatchApp: WatchApp) {
        activity?.apply {
            (binding.get()?.titleText as View).also {
                KeyboardHelper.hideKeyboard(it, this)
                setResult(Activity.RESULT_OK, Intent().putExtra("SEARCH_WATCH_APP_RESULT_ID", selectedWatchApp.watchappId))
                supportFinishAfterTransition()
            }
        }
    }

    override fun showSearchQuery(query: String) {
        adapter.setSearchQuery(query)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val binding = DataBindingUtil.inflate<AbstractSearchBinding>(inflater, R.layout.fragment_watch_app_search, container, false, dataBindingComponent)
        // Keeps the binding in the fragment-scoped wrapper, so later code has to go through get().
        this.binding = AutoClearedValue(this, binding)
        return this.binding.get()!!.root
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume and stop() runs on every stop, so one fragment can start the
        // presenter several times.
        presenter.start()
    }

    override fun onStop() {
        super.onStop()
        presenter.stop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTrackingSession("set_watch_apps_view")
        activity?.let {
            // This has to run after onCreateView, because it changes titleText through the
            // binding.
            setupEnterTransition(it, 550L)
        }
        // The adapter only exists from this point on. Presenter callbacks that arrive earlier
        // would hit an uninitialized lateinit.
        adapter = WatchAppResultAdapter()
        val binding = binding.get()!!
        binding.resultList.apply {
            adapter = this@WatchAppSearchFragment.adapter
            layoutManager = LinearLayoutManager(this@WatchAppSearchFragment.context)
            setEmptyView(binding.emptyText)
        }
        // The clear icon starts hidden to match an empty field. The text watcher shows and hides
        // it after that.
        binding.iconImage.visibility = View.GONE
        binding.iconImage.setOnClickListener {
            // Clearing the text fires onTextChanged, so the icon hides and the presets reload
            // through the empty-text branch.
            this.binding.get()!!.searchInput.setText("")
        }
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Example: typing "w" shows the icon, sets the adapter query to "w" and calls
                // onSearchQuery("w"). Deleting it hides the icon, resets the query and calls
                // onLoadPresets().
                if (TextUtils.isEmpty(s)) {
                    this@WatchAppSearchFragment.binding.get()?.iconImage?.visibility = View.GONE
                    showSearchQuery("")
                    presenter.onLoadPresets()
                } else {
                    this@WatchAppSearchFragment.binding.get()?.iconImage?.visibility = View.VISIBLE
                    showSearchQuery(s.toString())
                    presenter.onSearchQuery(s.toString())
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }


        })

        // The title text works as the cancel button.
        binding.titleText.setOnClickListener {
            cancelAndFinish()
        }
        adapter.setEmptyListener(object : WatchAppResultAdapter.SearchEmptyListener {
            // When the adapter reports no results for a query, the empty view shows the
            // search_watch_apps_empty string with the query formatted into it.
            override fun onSearchEmpty(query: String) {
                this@WatchAppSearchFragment.binding.get()?.emptyText?.apply {
                    visibility = View.VISIBLE
                    text = String.format(LanguageHelper.getString(PortfolioApp.instance, R.string.search_watch_apps_empty), query)
                }
            }
        })
        adapter.setItemClickListener(object : WatchAppResultAdapter.ItemClickListener {
            override fun onItemClick(item: WatchApp) {
                // The click does not close the screen here. The presenter decides, and then calls
                // showWatchAppSelected.
                presenter.onWatchAppSelected(item)
            }
        })
    }

    private fun setupEnterTransition(activity: FragmentActivity, duration: Long) {
        val transition = TransitionFactory.INSTANCE.createSlideTransition(duration)
        activity.window.enterTransition = transition
        binding.get()?.apply {
            prepareCancelButtonTransition(transition, duration, this)
        }
    }

    /**
     * Setting alpha to 0 before the transition starts makes the listener fade the button in rather
     * than out.
     */
    private fun prepareCancelButtonTransition(transition: TransitionSet, duration: Long, binding: AbstractSearchBinding): TransitionSet {
        with(binding.titleText) {
            this.alpha = 0f
        }
        return transition.addListener(CancelButtonFadeListener(binding, duration))
    }

    private class CancelButtonFadeListener(private val binding: AbstractSearchBinding, private val duration: Long) : Transition.TransitionListener {

        override fun onTransitionEnd(transition: Transition) {
            // no op
        }

        override fun onTransitionCancel(transition: Transition) {
            // no op
        }

        override fun onTransitionPause(transition: Transition) {
            // no op
        }

        override fun onTransitionResume(transition: Transition) {
            // no op
        }

        /**
         * Toggles visibility over the same duration. At alpha 0 (the state set on entry) it fades
         * to 1 over 550 ms. At any other alpha it fades to 0.
         */
        override fun onTransitionStart(transition: Transition) {
            val view = binding.titleText
            if (view.alpha == 0f) {
                view.animate()
                    .setDuration(duration)
                    .alpha(1f)
            } else {
                view.animate()
                    .setDuration(duration)
                    .alpha(0f)
            }
        }
    }

    companion object {
        val TAG: String = WatchAppSearchFragment::class.java.simpleName
        fun createInstance(): WatchAppSearchFragment {
            return WatchAppSearchFragment()
        }
    }
}
