package com.solrerio.blesdk.obfuscated

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.transition.TransitionSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.R
import com.portfolio.platform.data.model.diana.Complication
import java.util.HashMap

class ComplicationSearchFragment : BaseFragment(), ComplicationSearchContract.View2 {

    lateinit var binding: AutoClearedValue<EditSearchBinding>
    private lateinit var presenter: ComplicationSearchContract.Presenter
    private lateinit var adapter: ComplicationsAdapter
    private var viewCache: HashMap<Int, View>? = null

    override fun setPresenter(_presenter: ComplicationSearchContract.Presenter) {
        presenter = _presenter
    }

    override fun showComplications(results: List<Pair<Complication, String>>) {
        adapter.setFilteredList(results)
    }

    override fun showSearchResults(recentSearchResult: List<Pair<Complication, String>>) {
        adapter.setAssignedList(recentSearchResult)
    }

    override fun showEmptyState() {
        adapter.setFilteredList(null)
    }

    override fun showSearchKeyword(query: String) {
        adapter.setSearchText(query)
    }

    override fun onActivityBackPressed(): Boolean {
        // Returning true consumes the back press. No result is set, so the caller gets Android's
        // default cancelled result.
        activity?.supportFinishAfterTransition()
        return true
    }

    /**
     *  When a complication is selected,
     *  1- pass its id back as the activity result
     *  2- hide the keyboard
     *  3- finish the activity with the transition
     */
    override fun showComplicationDetail(selectedComplication: Complication) {
        activity?.apply {
            val intent = Intent()
            intent.putExtra("SEARCH_COMPLICATION_RESULT_ID", selectedComplication.complicationId)
            // The result has to be set before the activity finishes, or the caller never receives
            // it.
            setResult(Activity.RESULT_OK, intent)
            KeyboardHelper.hideKeyboard(binding.get()?.textTitle as View, this)
            supportFinishAfterTransition()
        }
    }

    /**
     *  When we cancel the flow of the view,
     *  1- hide the keyboard
     *  2- set a cancelled result
     *  3- finish the activity with the transition
     */
    fun cancelAndFinish() {
        activity?.apply {
            KeyboardHelper.hideKeyboard(binding.get()?.textTitle as View, this)
            // The result is set before finishing, so the cancelled result is delivered.
            setResult(Activity.RESULT_CANCELED)
            supportFinishAfterTransition()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = DataBindingUtil.inflate<EditSearchBinding>(inflater, R.layout.edit_search, container, false, dataBindingComponent)
        // The binding's get() is nullable, which is why callbacks that may run later use safe
        // calls on it.
        binding = AutoClearedValue(this, view)
        return binding.get()!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cache is emptied here so views from a destroyed hierarchy are never returned.
        clearViewCache()
    }

    override fun onResume() {
        super.onResume()
        // start runs on every resume and stop only on onStop, so a pause followed by a resume
        // without a stop calls start twice in a row.
        presenter.start()
    }

    override fun onStop() {
        super.onStop()
        presenter.stop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let {
            // The same 550 ms value drives both the window slide and the cancel button fade.
            applyEnterTransition(it, 550)
        }
        adapter = ComplicationsAdapter()
        binding.get()!!.let {
            it.recyclerList.adapter = adapter
            it.recyclerList.layoutManager = LinearLayoutManager(context)
            it.recyclerList.setEmptyView(it.textAction)
            it.imageIcon.visibility = View.GONE
            it.imageIcon.setOnClickListener {
                // Setting "" fires onTextChanged with empty text, which hides this button and
                // reloads the full list.
                binding.get()!!.editInput.setText("")
            }
            it.editInput.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Empty text, including the clear button's reset, hides the clear button,
                    // drops the highlight keyword and reloads the full list instead of searching
                    // for "".
                    if (TextUtils.isEmpty(s)) {
                        binding.get()?.imageIcon?.visibility = View.GONE
                        showSearchKeyword("")
                        presenter.loadComplications()
                    } else {
                        // The not-found view is hidden on every non-empty change. Only the
                        // adapter's onSearchTextEmpty callback shows it again.
                        binding.get()?.textAction?.visibility = View.GONE
                        binding.get()?.imageIcon?.visibility = View.VISIBLE
                        showSearchKeyword(s.toString())
                        presenter.searchComplications(s.toString())
                    }
                }
            })
            it.textTitle.setOnClickListener { cancelAndFinish() }
        }
        adapter.setSearchListener(object : ComplicationsAdapter.SearchListener {
            override fun onSearchTextEmpty(text: String) {
                binding.get()?.textAction?.also {
                    it.visibility = View.VISIBLE
                    // The message is formatted with the search text that matched nothing.
                    it.text = String.format(LanguageHelper.getString(PortfolioApp.instance, 2131820988), text)
                }
            }
        })
        adapter.setComplicationListener(object : ComplicationsAdapter.ComplicationListener {
            override fun onComplicationSelected(complication: Complication) {
                presenter.addComplication(complication)
            }
        })
    }

    /**
     *  Applies the enter transition to the activity window
     *  and fades the cancel button along with it
     */
    private fun applyEnterTransition(activity: FragmentActivity, duration: Long) {
        val transitionSet = TransitionFactory.INSTANCE.createSlideTransition(duration)
        activity.window.enterTransition = transitionSet
        binding.get()?.let {
            transitionSet.addFadeListener(duration, it)
        }
    }

    private fun TransitionSet.addFadeListener(duration: Long, binding: EditSearchBinding): TransitionSet {
        val btnCancel = binding.textTitle
        // The button starts fully transparent so that FadeTransitionListener fades it in when the
        // transition starts. At any other alpha it would fade out instead.
        btnCancel.alpha = 0f
        return this.addListener(FadeTransitionListener(binding, duration))
    }

    override fun getTAG(): String {
        return TAG
    }

    companion object {
        private val TAG = ComplicationSearchFragment::class.java.simpleName

        fun newInstance(): ComplicationSearchFragment {
            return ComplicationSearchFragment()
        }

        fun getTAG(): String {
            return TAG
        }
    }

    /**
     * Views are cached by id after the first lookup. A null result is not cached, so a later call
     * looks it up again.
     */
    fun findViewById(id: Int): View? {
        val v: View?
        if (viewCache == null) {
            viewCache = HashMap()
        }
        val view = viewCache as HashMap<Int, View>
        val viewId = Integer.valueOf(id)
        var viewCache = view[viewId]
        if (viewCache == null) {
            v = getView()
            if (v != null) {
                viewCache = v.findViewById(id)
                if (viewCache != null) {
                    view[viewId] = viewCache
                }
            }
        }
        return viewCache
    }

    override fun clearViewCache() {
        val viewCache = viewCache
        viewCache?.clear()
    }
}
