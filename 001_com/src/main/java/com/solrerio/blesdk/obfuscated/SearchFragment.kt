/*
 * Runs a micro-app search screen. Each edit in the input field goes both to the adapter as a
 * filter query and to the presenter, as a search or a clear. The presenter's results come back
 * through the contract's show and clear methods, which fill the adapter. onMicroAppSelected
 * finishes the host activity with RESULT_OK and the chosen id, and the title view cancels with
 * RESULT_CANCELED. onCreateView must create the binding before onViewCreated reads it, and the
 * presenter must be set before onResume starts it.
 */
package com.solrerio.blesdk.obfuscated

import androidx.databinding.DataBindingUtil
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
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.R
import com.portfolio.platform.data.model.room.microapp.MicroApp

class SearchFragment : BaseFragment(), SearchMicroAppContract.View {

    /**
     * Set in onCreateView and read with !! in onViewCreated and the clear-icon listener, but with
     * ?. inside the text and empty callbacks.
     */
    lateinit var mBinding: AutoClearedValue<SearchListBaseBinding>

    private lateinit var mAdapter: MicroAppResultAdapter
    /**
     * Must be assigned through setPresenter before onResume, because start() is called on this
     * lateinit field there and an unset field throws UninitializedPropertyAccessException.
     */
    lateinit var mPresenter: SearchMicroAppContract.Presenter

    // Hides the cancel button and fades it in or out when the transition starts.
    private fun setupCancelFade(set: TransitionSet, duration: Long, binding: SearchListBaseBinding): TransitionSet {
        // Starting at alpha 0 makes the first onTransitionStart take the fade-in branch, and a
        // later start while the view is visible fades it out, so one listener serves both
        // directions.
        binding.titleText.alpha = 0f
        return set.addListener(object : Transition.TransitionListener {
            override fun onTransitionEnd(transition: Transition?) {}
            override fun onTransitionResume(transition: Transition?) {}
            override fun onTransitionPause(transition: Transition?) {}
            override fun onTransitionCancel(transition: Transition?) {}
            override fun onTransitionStart(transition: Transition?) {
                if (binding.titleText.alpha == 0f) {
                    binding.titleText.animate().setDuration(duration).alpha(1f)
                } else {
                    binding.titleText.animate().setDuration(duration).alpha(0f)
                }
            }

        })
    }

    private fun setupEnterTransition(activity: FragmentActivity, duration: Long) {
        // The slide becomes the window's enter transition, but the title fade is attached only
        // while the binding still holds a value.
        val set = TransitionFactory.INSTANCE.createSlideTransition(duration)
        activity.window.enterTransition = set
        mBinding.get()?.let {
            setupCancelFade(set, duration, it)
        }
    }

    override fun clearSearchResults() {
        mAdapter.setSearchResults(null)
    }

    fun onCancelClicked() {
        val activity = activity ?: return
        // The keyboard is hidden through the title view before the result is set and the reverse
        // transition starts.
        KeyboardHelper.hideKeyboard(mBinding.get()?.titleText as View, activity)
        activity.setResult(Activity.RESULT_CANCELED)
        activity.supportFinishAfterTransition()
    }

    override fun onMicroAppSelected(selectedMicroApp: MicroApp) {
        val activity = activity ?: return
        KeyboardHelper.hideKeyboard(mBinding.get()?.titleText as View, activity)
        // The chosen app's id goes back to the calling activity under the
        // "SEARCH_MICRO_APP_RESULT_ID" extra.
        activity.setResult(Activity.RESULT_OK, Intent().putExtra("SEARCH_MICRO_APP_RESULT_ID", selectedMicroApp.id))
        activity.supportFinishAfterTransition()
    }

    override fun filterSearch(query: String) {
        mAdapter.setSearchQuery(query)
    }

    override fun setPresenter(presenter: SearchMicroAppContract.Presenter) {
        this.mPresenter = presenter
    }

    override fun getTAG(): String = TAG

    /**
     * Returns true to report the back press as handled after starting the reverse transition.
     */
    override fun onActivityBackPressed(): Boolean {
        activity?.supportFinishAfterTransition()
        return true
    }

    override fun showRecentSearchResults(recentSearchResult: List<Pair<MicroApp, String>>) {
        mAdapter.setSuggestions(recentSearchResult)
    }

    override fun showSearchResults(results: List<Pair<MicroApp, String>>) {
        mAdapter.setSearchResults(results)
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, parent, savedInstanceState)
        val binding: SearchListBaseBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_micro_app_search, parent,
                false, getDataBindingComponent())
        mBinding = AutoClearedValue(this, binding)
        // The value was stored on the previous line, so this !! cannot find it empty.
        return mBinding.get()!!.root
    }

    override fun onResume() {
        super.onResume()
        mPresenter.start()
    }

    override fun onStop() {
        super.onStop()
        mPresenter.stop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let {
            // The same 550 ms drives both the slide and the title fade.
            setupEnterTransition(it, 550)
        }
        mAdapter = MicroAppResultAdapter()
        val binding: SearchListBaseBinding = mBinding.get()!!
        binding.recyclerView.apply {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(this@SearchFragment.context)
            // actionText doubles as the list's empty view, and typing hides it while onSearchEmpty
            // shows it again.
            setEmptyView(binding.actionText)
        }
        // The clear icon stays hidden until the field has text, and tapping it empties the field,
        // which runs the watcher's empty branch.
        binding.iconImage.visibility = View.GONE
        binding.iconImage.setOnClickListener { mBinding.get()!!.inputField.setText("") }
        binding.inputField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {}
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                FLogger.local.d(TAG, "onTextChanged $charSequence")
                // For example, deleting "w" back to "" hides the icon, resets the adapter filter
                // to "" and clears the presenter's query, while typing "w" hides actionText, shows
                // the icon, filters by "w" and searches "w". Every keystroke triggers a presenter
                // call.
                if (TextUtils.isEmpty(charSequence)) {
                    mBinding.get()?.iconImage?.visibility = View.GONE
                    filterSearch("")
                    mPresenter.clearSearchQuery()
                } else {
                    mBinding.get()?.actionText?.visibility = View.GONE
                    mBinding.get()?.iconImage?.visibility = View.VISIBLE
                    filterSearch(charSequence.toString())
                    mPresenter.searchMicroApps(charSequence.toString())
                }
            }

        })
        binding.titleText.setOnClickListener { onCancelClicked() }
        mAdapter.setEmptyListener(object : MicroAppResultAdapter.SearchEmptyListener {
            // The adapter passes the unmatched query, so typing "zz" puts "zz" into the formatted
            // message.
            override fun onSearchEmpty(query: String) {
                mBinding.get()?.actionText?.visibility = View.VISIBLE
                // "Nothing found for input" message, formatted with the query
                mBinding.get()?.actionText?.text =
                        String.format(LanguageHelper.getString(PortfolioApp.instance, 2131820988), query)
            }
        })
        mAdapter.setItemClickListener(object : MicroAppResultAdapter.ItemClickListener {
            override fun onItemClick(item: MicroApp) {
                // A click does not finish the screen here. The item only goes to the presenter.
                mPresenter.selectMicroApp(item)
            }
        })
    }

    companion object {
        val TAG: String = SearchFragment::class.java.simpleName

        /**
         * Takes no arguments, so the presenter has to be attached separately through setPresenter.
         */
        fun createFragment(): SearchFragment {
            return SearchFragment()
        }
    }
}
