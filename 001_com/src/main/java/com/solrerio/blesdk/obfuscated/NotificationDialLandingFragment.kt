/*
 * Hosts a summary dial whose feature data comes from the presenter through showFeatures and is
 * handed to the dial view asynchronously. Tapping a dial item opens the contacts-and-apps screen
 * for that item's position. The presenter is started in onResume and stopped in onPause, so it
 * must be set before the fragment resumes. A one-shot global layout listener asks the dial for a
 * fresh layout after a layout pass and then removes itself.
 */
package com.solrerio.blesdk.obfuscated

import androidx.databinding.DataBindingUtil
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.portfolio.platform.R
import com.solrerio.wearables.fsl.shared.BaseFeatureModel
import com.portfolio.platform.uirenew.home.alerts.hybrid.details.NotificationContactsAndAppsAssignedActivity
import com.portfolio.platform.view.NotificationSummaryDialView
import kotlin.jvm.internal.Ref

class NotificationDialLandingFragment : BaseFragment(), NotificationDialLandingContract.View {

    private lateinit var presenter: NotificationDialLandingContract.Presenter
    private lateinit var binding: AutoClearedValue<SummaryDialBinding>

    companion object {
        val TAG: String = NotificationDialLandingFragment::class.java.simpleName
        fun newInstance() = NotificationDialLandingFragment()
    }

    override fun onActivityBackPressed(): Boolean {
        return false
    }

    override fun showFeatures(data: SparseArray<List<BaseFeatureModel>>) {
        // This reads the binding through get() with a null check, so data that arrives without a
        // binding is dropped.
        binding.get()?.nsdv?.setDataAsync(data)
    }

    override fun setPresenter(presenter: NotificationDialLandingContract.Presenter) {
        this.presenter = presenter
    }

    fun attachPresenter(presenter: NotificationDialLandingContract.Presenter) {
        setPresenter(presenter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<SummaryDialBinding>(
            inflater,
            R.layout.fragment_notification_dial_landing,
            container,
            false,
            getDataBindingComponent()
        )
        binding.backButton.setOnClickListener {
            activity?.finish()
        }
        binding.nsdv.setOnItemClickListener(object : NotificationSummaryDialView.OnItemClickListener {
            override fun onItemClick(position: Int) {
                NotificationContactsAndAppsAssignedActivity.startForHand(this@NotificationDialLandingFragment, position)
            }
        })
        // The listener needs a reference to itself to unregister, so it is given this ObjectRef.
        // The ref's element is filled in right after construction and before registration, so
        // removal finds the same instance.
        val ref = Ref.ObjectRef<ViewTreeObserver.OnGlobalLayoutListener?>()
        ref.element = null
        ref.element = GlobalLayoutListener(binding, ref)
        binding.nsdv.viewTreeObserver.addOnGlobalLayoutListener(ref.element)

        this.binding = AutoClearedValue(this, binding)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        presenter.stop()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.start()
    }
}
