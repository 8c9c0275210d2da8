/*
 * Shows watch faces in a horizontal RecyclerView and passes clicks and lifecycle events to a
 * WatchFaceListContract presenter. onCreateView inflates the binding and runs injection,
 * onActivityCreated gets the shared DianaCustomizeViewModel from the host activity and asks the
 * presenter to load, and onResume and onPause start and stop the presenter. The presenter calls
 * back into showWatchFaces and showSelectedIndex, which update the adapter built in onViewCreated.
 */
package com.solrerio.blesdk.obfuscated

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.R
import com.portfolio.platform.data.model.diana.preset.WatchFaceWrapper
import com.portfolio.platform.uirenew.home.customize.diana.DianaCustomizeEditActivity
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CustomizeThemeFragment : BaseFragment(), WatchFaceListContract.View2 {

    private lateinit var mPresenter: WatchFaceListContract.Presenter
    private lateinit var mShareViewModel: DianaCustomizeViewModel
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private var adapter: WatchFaceAdapter? = null
    override fun setPresenter(presenter: WatchFaceListContract.Presenter) {
        this.mPresenter = presenter
    }

    /**
     * Accessed through get(), which can return null. Every use here is null-safe for that reason.
     */
    private lateinit var mBinding: AutoClearedValue<RecyclerTextBinding>
    override fun showWatchFaces(watchFaceWrappers: List<WatchFaceWrapper>) {
        FLogger.local.d("CustomizeThemeFragment", "showWatchFaces watchFaceWrappers=$watchFaceWrappers")
        adapter?.setData(watchFaceWrappers)
    }

    /**
     * The unchecked cast throws if given null or any other type.
     */
    fun bindPresenter(presenter: Any?) {
        setPresenter(presenter as WatchFaceListContract.Presenter)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The cast throws unless the host is a DianaCustomizeEditActivity. Scoping the ViewModel
        // to the activity lets sibling fragments share one instance. mPresenter must already have
        // been set through setPresenter, or lateinit access throws.
        val activity = activity as DianaCustomizeEditActivity
        mShareViewModel =
            ViewModelProviders.of(activity, viewModelFactory).get(DianaCustomizeViewModel::class.java)
        mPresenter.loadWatchFaces(mShareViewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val headerBinding =
            DataBindingUtil.inflate<RecyclerTextBinding>(inflater, R.layout.fragment_customize_theme, container, false, dataBindingComponent)
        // Injection runs here so viewModelFactory is ready before onActivityCreated reads it.
        PortfolioApp.instance.applicationComponent
            .plus(WatchFaceListModule(this))
            .inject(this)
        mBinding = AutoClearedValue(this, headerBinding)
        return headerBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        // Stopping before super.onPause mirrors onResume, which starts after super.onResume.
        mPresenter.stop()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        mPresenter.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val headAdapter = WatchFaceAdapter()
        headAdapter.setListener(object : WatchFaceAdapter.OnWatchFaceClickListener {
            override fun onItemClick(watchFaceWrapper: WatchFaceWrapper) {
                FLogger.local.d("CustomizeThemeFragment", "onItemClicked backgroundWrapper=$watchFaceWrapper")
                // Tapping an item asks the presenter to delete that watch face.
                mPresenter.deleteWatchFace(watchFaceWrapper)
            }

        })
        adapter = headAdapter
        mBinding.get()?.recyclerView?.let { rv ->
            rv.setHasFixedSize(true)
            // Without an item animator, setData and selection changes redraw without animating.
            rv.itemAnimator = null
            rv.layoutManager = LinearLayoutManager(rv.context, RecyclerView.HORIZONTAL, false)
            rv.adapter = adapter
        }
    }

    // Delay before the first scroll to the selected watch face; later scrolls run immediately
    private var delayMillis = 500L

    override fun showSelectedIndex(watchFaceIndex: Int) {
        // A negative index changes neither the selection nor the scroll.
        if (watchFaceIndex >= 0) {
            adapter?.setSelectedPosition(watchFaceIndex)
            mBinding.get()?.apply {
                val rv = this.recyclerView
                val layoutManager = rv.layoutManager as LinearLayoutManager
                val end = layoutManager.findLastVisibleItemPosition()
                // A scroll happens only when the index is outside the range from the first to the last visible item of
                // the layout manager.
                if (watchFaceIndex >= (rv.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() && watchFaceIndex <= end) {
                } else {
                    // If items 2 to 6 are visible, index 4 does not scroll and index 9 does.
                    // delayMillis drops to 0 only after the first delay ends, so scrolls launched
                    // during that first wait also wait 500 ms.
                    CoroutineScope(Dispatchers.Main).launch {
                        delay(delayMillis)
                        delayMillis = 0
                        rv.smoothScrollToPosition(watchFaceIndex)
                    }
                }
            }
        }
    }

    companion object
}
