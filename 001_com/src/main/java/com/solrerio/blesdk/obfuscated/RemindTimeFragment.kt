/*
 * Shows a bottom sheet where the user picks a reminder interval of 20 to 120 minutes and passes
 * that choice to a presenter. The presenter must be set through setPresenter before the view is
 * created or resumed, since the click, picker, pause and resume handlers all call it. When
 * resumed, the presenter loads the stored value and calls showReminderHour to place the picker.
 * Confirm asks the presenter to save, and the presenter closes the dialog through close.
 */
package com.solrerio.blesdk.obfuscated

import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.portfolio.platform.R

class RemindTimeFragment : BottomDialogFragment(), RemindersSettingsContract.View2 {

    companion object {
        val TAG: String = RemindTimeFragment::class.java.simpleName
        fun newInstance(): RemindTimeFragment {
            return RemindTimeFragment()
        }
    }
    private lateinit var mPresenter: RemindersSettingsContract.Presenter

    private val dataBindingComponent: DataBindingComponent = FragmentHolderProvider(this)

    /**
     * Callers read the binding with get() and stop when it returns null, so late presenter
     * callbacks touch no views.
     */
    private lateinit var mBinding: AutoClearedValue<NumberPickerBinding>

    // Picker positions 1..6 show 20..120 minutes in 20-minute steps.
    private fun setupNumberPicker(binding: NumberPickerBinding) {
        // Labels are built from position times 20, so position 3 is shown as the formatted form of
        // 60 minutes.
        val displayedValueList = arrayListOf<String>()
        (1..6).forEach { hour ->
            displayedValueList.add(HourUtils.formatMinutes(hour * 20))
        }
        binding.numberPicker.minValue = 1
        binding.numberPicker.maxValue = 6
        binding.numberPicker.displayedValues = displayedValueList.toTypedArray()
        // Each change sends the picker position, not minutes, and the presenter turns it into
        // minutes.
        binding.numberPicker.setOnValueChangedListener { _, _, _ ->
            mPresenter.setReminderHour(binding.numberPicker.value)
        }
    }

    override fun close() {
        dismissAllowingStateLoss()
    }

    override fun setPresenter(presenter: RemindersSettingsContract.Presenter) {
        mPresenter = presenter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: NumberPickerBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_remind_time, container, false, dataBindingComponent)
        // Saving stores the presenter's last recorded picker choice and then closes the dialog.
        binding.confirmButton.setOnClickListener {
            mPresenter.save()
        }
        setupNumberPicker(binding)
        mBinding = AutoClearedValue<NumberPickerBinding>(this, binding)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Pause and resume are paired so the presenter's start and stop follow the dialog's
     * visibility.
     */
    override fun onPause() {
        mPresenter.stop()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        mPresenter.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = mBinding.get() ?: return
        val viewTreeObserver = binding.root.viewTreeObserver
        // The listener waits for the first layout because the bottom sheet parent and its behavior
        // only exist once the dialog is attached.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The sheet view is the parent of contentLayout, and its CoordinatorLayout params
                // carry the BottomSheetBehavior that gets expanded.
                val bottomSheet: View = binding.contentLayout.parent as View
                val layoutParams = bottomSheet.layoutParams as CoordinatorLayout.LayoutParams
                val bottomSheetBehavior: BottomSheetBehavior<*>? = layoutParams.behavior as BottomSheetBehavior<*>?
                bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
                // Removing the listener makes the expansion run only once, so later layouts don't
                // force the sheet back open.
                binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })

    }

    override fun showReminderHour(hour: Int) {
        val binding = mBinding.get()
        binding?.apply {
            // The argument holds minutes, so it is divided by 20 to get a picker position: 60
            // gives 3, and 70 also gives 3 through integer division.
            numberPicker?.value = hour / 20
        }
    }
}
