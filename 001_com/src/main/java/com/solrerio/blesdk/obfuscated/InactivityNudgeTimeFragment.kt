/*
 * Shows a bottom sheet with hour, minute and AM/PM number pickers and passes each picker change to
 * a presenter as hour and minute strings plus a PM flag. The presenter must be set through
 * setPresenter first, because the save button, every picker listener, onResume and onPause call
 * it. The binding is created in onCreateView, so the show methods that update pickers need the
 * view to exist first. The presenter chooses 12- or 24-hour mode through showEnabled, sets picker
 * values through showHour, and is started in onResume and stopped in onPause.
 */
package com.solrerio.blesdk.obfuscated

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.R

class InactivityNudgeTimeFragment : BottomDialogFragment(), SaveContactGroupsContract.View2 {
    private val bindingComponent: DataBindingComponent = FragmentHolderProvider(this)
    /**
     * Declared lateinit, so any use before setPresenter throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mPresenter: SaveContactGroupsContract.Presenter
    /**
     * AutoClearedValue.get() may return null, so every view update uses a safe call and quietly
     * does nothing when it is null.
     */
    private lateinit var mBinding: AutoClearedValue<NumberPickerLayoutBinding>

    override fun setPresenter(presenter: SaveContactGroupsContract.Presenter) {
        this.mPresenter = presenter
    }

    override fun showTitle(description: String) {
        // The error dialog is shown only while isActive() is true; getFragmentManager()!! still
        // throws if the fragment is detached.
        if (isActive()) {
            AlertDialogHelper.instance.showDndScheduledTimeErrorDialog(this.getFragmentManager()!!, description)
        }
    }

    override fun showMessage(title: String) {
        mBinding.get()?.titleText?.text = title
    }

    /**
     * For 810 minutes in 12-hour mode, hour 13 becomes 1 with period 1 (PM) and minute 30; for 0
     * minutes, hour 0 becomes 12 with period 0 (AM).
     */
    override fun showHour(totalMinutes: Int, is24HourView: Boolean) {
        var hour = totalMinutes / 60
        var period = 0
        if (!is24HourView) {
            if (hour >= 12) {
                hour -= 12
                period = 1
            }
            if (hour == 0) {
                hour = 12
            }
        }
        var minute = totalMinutes % 60

        mBinding.get()?.run {
            pickerOne.value = hour
            pickerTwo.value = minute
            pickerThree.value = period
        }
    }

    /**
     * When enabled is true, hours run 0 to 23 with no period picker. When it is false, hours run 1
     * to 12 and an AM/PM picker is shown. Each listener reports all three picker values, not only
     * the one that changed.
     */
    override fun showEnabled(enabled: Boolean) {
        mBinding.get()?.run {
            // The minute range is the same in both modes, so it is set before the branch.
            pickerTwo.minValue = 0
            pickerTwo.maxValue = 59
            pickerTwo.setOnValueChangedListener { _, _, value ->
                mPresenter.updateReminder(
                    pickerOne.value.toString(),
                    value.toString(),
                    pickerThree.value == 1
                )
            }
            if (enabled) {
                pickerOne.minValue = 0
                pickerOne.maxValue = 23
                // In 24-hour mode the PM flag is always false, because the hidden period picker
                // has no meaning.
                pickerOne.setOnValueChangedListener { _, _, value ->
                    mPresenter.updateReminder(
                        value.toString(),
                        pickerTwo.value.toString(),
                        false
                    )
                }
                pickerThree.visibility = View.GONE
            } else {
                pickerOne.minValue = 1
                pickerOne.maxValue = 12
                pickerOne.setOnValueChangedListener { _, _, value ->
                    mPresenter.updateReminder(
                        value.toString(),
                        pickerTwo.value.toString(),
                        pickerThree.value == 1
                    )
                }
                val amString = LanguageHelper.getString(PortfolioApp.instance, R.string.AM)
                val pmString = LanguageHelper.getString(PortfolioApp.instance, R.string.PM)

                pickerThree.visibility = View.VISIBLE
                pickerThree.minValue = 0
                pickerThree.maxValue = 1
                // Index 0 shows AM and index 1 shows PM, which matches period 1 meaning PM in
                // showHour.
                pickerThree.displayedValues = arrayOf(amString, pmString)

                pickerThree.setOnValueChangedListener { _, _, value ->
                    mPresenter.updateReminder(
                        pickerOne.value.toString(),
                        pickerTwo.value.toString(),
                        value == 1
                    )
                }
            }
        }
    }


    fun onTimeSelected(hour: Int) {
        this.mPresenter.setHour(hour)
    }

    override fun close() {
        // Allowing state loss lets close succeed even after the fragment's state has been saved.
        dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated with bindingComponent, so FragmentHolderProvider is built from
        // this fragment.
        val numberPickerBinding: NumberPickerLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_do_not_disturb_scheduled_time, group, false, bindingComponent)
        numberPickerBinding.saveButton.setOnClickListener {
            mPresenter.save()
        }
        mBinding = AutoClearedValue(this, numberPickerBinding)
        return numberPickerBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.get()?.run {
            // Expands the bottom sheet once the layout is ready, then stops listening.
            val onGlobalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The casts assume the root layout sits inside a CoordinatorLayout child whose
                    // behavior is a BottomSheetBehavior; any other parent throws.
                    val parent = rootLayout.parent as View
                    val params = parent.layoutParams as CoordinatorLayout.LayoutParams
                    val behavior = params.behavior as BottomSheetBehavior<*>?
                    behavior!!.state = BottomSheetBehavior.STATE_EXPANDED
                    // Removing the listener makes the sheet expand once, not on every later layout
                    // pass.
                    root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
            root.viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        // Stopping here pairs with start in onResume, so the presenter runs only while the
        // fragment is resumed.
        mPresenter.stop()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        mPresenter.start()
    }

    companion object {
        val TAG = InactivityNudgeTimeFragment::class.java.simpleName

        fun newInstance() = InactivityNudgeTimeFragment()
    }
}
