/*
 * Builds the units screen in code. onCreateView adds four rows, each a title and a horizontal pair
 * of radio buttons tagged with their Unit, and records each row's group under its title resource
 * so the four show methods can find it. A tap reaches the presenter through the row's change
 * lambda, while the showing flag keeps a check made by show from echoing back. onResume starts the
 * presenter and onPause stops it, so setPresenter must have run before the fragment first resumes.
 */
package com.solrerio.blesdk.obfuscated

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.portfolio.platform.R
import com.portfolio.platform.enums.Unit

/**
 * The units screen of PreferredUnitActivity: one choice of two units each for distance, height,
 * temperature and weight. No layout of the app names this screen, so its views are built here.
 */
class PreferredUnitFragment : BaseFragment(), PreferredUnitContract.View {
    /**
     * lateinit: reading it before setPresenter throws UninitializedPropertyAccessException,
     * including from onResume or a tap.
     */
    private lateinit var mPresenter: PreferredUnitContract.Presenter
    /**
     * Keyed by title resource id. A rebuilt view puts new groups under the same four keys,
     * replacing the old ones.
     */
    private val choices = HashMap<Int, RadioGroup>()

    /**
     * True while show*Unit checks a button, so that the check is not sent back as a change.
     */
    private var showing = false

    override fun getTAG(): String = TAG

    override fun setPresenter(presenter: PreferredUnitContract.Presenter) {
        mPresenter = presenter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        addChoice(root, R.string.preferred_unit_distance, Unit.METRIC, Unit.IMPERIAL) { mPresenter.changeDistanceUnit(it) }
        addChoice(root, R.string.preferred_unit_height, Unit.METRIC, Unit.IMPERIAL) { mPresenter.changeHeightUnit(it) }
        addChoice(root, R.string.preferred_unit_temperature, Unit.CELSIUS, Unit.FAHRENHEIT) { mPresenter.changeTemperatureUnit(it) }
        addChoice(root, R.string.preferred_unit_weight, Unit.METRIC, Unit.IMPERIAL) { mPresenter.changeWeightUnit(it) }
        return root
    }

    /**
     * The lambda's type spells out kotlin.Unit because plain Unit in this file means the imported
     * unit enum.
     */
    private fun addChoice(root: LinearLayout, title: Int, first: Unit, second: Unit, change: (Unit) -> kotlin.Unit) {
        root.addView(TextView(root.context).apply { setText(title) })
        val group = RadioGroup(root.context).apply { orientation = RadioGroup.HORIZONTAL }
        for (unit in arrayOf(first, second)) {
            group.addView(RadioButton(root.context).apply {
                id = View.generateViewId()
                // The tag carries the Unit: the change listener reads it back from the checked
                // button, and show looks the button up by it.
                tag = unit
                // getValue throws for a unit missing from unitNames; every unit passed in by
                // onCreateView is present.
                setText(unitNames.getValue(unit))
            })
        }
        group.setOnCheckedChangeListener { radioGroup, checkedId ->
            if (!showing && checkedId != View.NO_ID) {
                // A cleared group reports NO_ID and sends nothing; otherwise the checked button's
                // tag is the new unit.
                change(radioGroup.findViewById<View>(checkedId).tag as Unit)
            }
        }
        choices[title] = group
        root.addView(group)
    }

    private fun show(title: Int, unit: Unit) {
        // Before onCreateView there is no group, so the call is dropped. A unit from the other
        // pair, such as CELSIUS for distance, finds no button and changes nothing.
        val group = choices[title] ?: return
        showing = true
        group.findViewWithTag<RadioButton>(unit)?.isChecked = true
        showing = false
    }

    override fun showDistanceUnit(unit: Unit) = show(R.string.preferred_unit_distance, unit)

    override fun showHeightUnit(unit: Unit) = show(R.string.preferred_unit_height, unit)

    override fun showTemperatureUnit(unit: Unit) = show(R.string.preferred_unit_temperature, unit)

    override fun showWeightUnit(unit: Unit) = show(R.string.preferred_unit_weight, unit)

    override fun showLoading() {
        showProgressDialog()
    }

    override fun hideLoading() {
        hideProgressDialog()
    }

    override fun showError(errorCode: Int, message: String) {
        // When the fragment is not active the error is dropped, not queued.
        if (isActive()) {
            AlertDialogHelper.instance.showResponseErrorDialog(errorCode, message, childFragmentManager)
        }
    }

    override fun onResume() {
        super.onResume()
        mPresenter.start()
    }

    override fun onPause() {
        mPresenter.stop()
        super.onPause()
    }

    companion object {
        const val TAG = "PreferredUnitFragment"
        private val unitNames = mapOf(
            Unit.METRIC to R.string.preferred_unit_metric,
            Unit.IMPERIAL to R.string.preferred_unit_imperial,
            Unit.CELSIUS to R.string.preferred_unit_celsius,
            Unit.FAHRENHEIT to R.string.preferred_unit_fahrenheit
        )

        fun newInstance() = PreferredUnitFragment()
    }
}
