/*
 * Shows scanned devices in a horizontal snapping list during pairing and passes the chosen device
 * to the presenter. setPresenter must be called before any click handler fires, since the
 * presenter is lateinit. onCreateView wraps the inflated binding in AutoClearedValue, and later
 * steps read it through get() and skip their work when it returns null. updateDeviceList replaces
 * the shared device list, which the action button and item clicks index by the snap helper's
 * current position. On entry, onCreateAnimation attaches a listener that fades the content in.
 */
package com.solrerio.blesdk.obfuscated

import androidx.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.evlaria.frameworks.buttonservice.model.ShineDevice
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.R
import java.util.HashMap
import java.util.Locale

class PairingDeviceFoundFragment : PairingBaseFragment(), ScanningDeviceAdapter.OnDeviceClickListener, PairingContract.PairingNavigationView {
    private lateinit var presenter: PairingContract.PairingPresenter
    private var adapter: ScanningDeviceAdapter? = null
    private lateinit var binding: AutoClearedValue<ButtonListBinding>
    private var shineDeviceList: List<Pair<ShineDevice, String>> = listOf()
    private lateinit var snapHelper: DeviceSnapHelper
    /**
     * Maps view ids to views found by findCachedView. It is emptied in onDestroyView, so views
     * from a destroyed hierarchy are not handed out later.
     */
    private var viewCache: HashMap<Int, Any> = hashMapOf()

    companion object {
        val TAG: String
            get() = PairingDeviceFoundFragment::class.java.simpleName

        // The flag is stored under IS_ONBOARDING_FLOW and read back in onViewCreated to pick the
        // progress bar animation.
        fun newInstance(isOnboardingFlow: Boolean): PairingDeviceFoundFragment {
            val bundle = Bundle()
            bundle.putBoolean("IS_ONBOARDING_FLOW", isOnboardingFlow)
            val fragment = PairingDeviceFoundFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Only entering transitions get the slow slide-in. Returning null, for exits or when the
     * binding or activity is gone, leaves the transition to the fragment framework.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        if (enter) {
            val currentBinding = binding.get()
            if (currentBinding != null && activity != null) {
                val postAnim = AnimationUtils.loadAnimation(activity, R.anim.slide_in_and_scale_up_slow)
                postAnim?.setAnimationListener(PairingDeviceAnimationListener(currentBinding, this, postAnim))
                return postAnim
            }
        }
        return null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<ButtonListBinding>(inflater, R.layout.fragment_pairing_device_found, container, false, dataBindingComponent)
        this.binding = AutoClearedValue(this, binding)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.get()?.backIcon?.setOnClickListener {
            presenter.onPairingExit(2)
        }
        binding.get()?.titleText?.run {
            // The count is zero here unless updateDeviceList stored a list before the view was
            // created.
            text = String.format(Locale.US, LanguageHelper.getString(this@PairingDeviceFoundFragment.context, 2131821082), shineDeviceList.size)
        }
        adapter = ScanningDeviceAdapter(Glide.with(this), this)
        adapter?.setData(shineDeviceList)
        binding.get()?.run {
            listView.layoutManager =
                    LinearLayoutManager(PortfolioApp.instance.applicationContext, LinearLayoutManager.HORIZONTAL, false)
            listView.addItemDecoration(HorizontalCenterItemDecoration())
            listView.adapter = adapter
            // snapHelper is lateinit and set only here, so the click handlers below depend on
            // onViewCreated having run.
            snapHelper = DeviceSnapHelper()
            snapHelper.attachToRecyclerView(listView)
        }
        binding.get()?.subtitleText?.setOnClickListener {
            presenter.showScanTimeout()
        }
        binding.get()?.actionButton?.setOnClickListener {
            // Guards against a snap position past the end of a shrunken list, e.g. position 2 with
            // a two-item list selects nothing.
            if (snapHelper.currentPosition < shineDeviceList.size) {
                presenter.selectDevice(shineDeviceList[snapHelper.currentPosition].first)
            }
        }
        arguments?.let { args ->
            val isOnboardingFlow = args.getBoolean("IS_ONBOARDING_FLOW")
            binding.get()?.progressBar?.let {
                DashBarAnimator.companion.animateStepTwo(it, isOnboardingFlow, 500)
            }
        }
    }

    override fun onItemClick(view: View, viewHolder: ScanningDeviceAdapter.ScanningDeviceViewHolder, position: Int) {
        FLogger.local.d(TAG, "onItemClick - position=$position, mSnappedPos=${snapHelper.currentPosition}")
        // A tap on another item scrolls by whole item widths toward it: tapping position 3 while
        // snapped at 1 scrolls by 2 × view.width. A tap on the snapped item selects its device.
        if (snapHelper.currentPosition != position) {
            binding.get()?.listView?.smoothScrollBy(view.width * (position - snapHelper.currentPosition), view.height)
        } else {
            presenter.selectDevice(shineDeviceList[snapHelper.currentPosition].first)
        }
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Update list device on Found device step
     *
     * @param list
     */
    fun updateDeviceList(list: List<Pair<ShineDevice, String>>) {
        shineDeviceList = list
        // Before onViewCreated creates the adapter, the list is only stored, and the title and
        // adapter pick it up when the view is built.
        if (adapter != null) {
            adapter?.setData(list)
            if (list.count() > 1) {
                binding.get()?.titleText?.run {
                    text = String.format(Locale.US, LanguageHelper.getString(activity, 2131821082), list.count())
                }
            } else {
                binding.get()?.titleText?.run {
                    text = String.format(Locale.US, LanguageHelper.getString(activity, 2131821082), list.count())
                }
            }
        }
    }

    /**
     * Set presenter
     *
     * @param presenter
     */
    override fun setPresenter(presenter: PairingContract.PairingPresenter) {
        this.presenter = presenter
    }

    /**
     * Find child view by id in this fragment's view, caching the result
     *
     * @param id
     * @return
     */
    override fun findCachedView(id: Int): View? {
        // On a miss it falls back to findViewById on the fragment's root view; null results are
        // not cached, so a later lookup tries again.
        var cachedView = viewCache[id] as View?
        if (cachedView == null) {
            cachedView = view?.findViewById(id)
            cachedView?.let {
                viewCache[id] = it
            }
        }
        return cachedView
    }
}
