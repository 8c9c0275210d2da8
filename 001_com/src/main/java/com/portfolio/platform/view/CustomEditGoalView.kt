/*
 * Shows one goal as a circular icon, a formatted value and a label, and recolors them when the
 * selection changes. setType stores the GoalType and picks the icon, the label and an accent
 * color. The value setter formats the number using that stored type. setSelected paints the circle
 * and both texts from the accent color or from grey. The accent is only read in setSelected, so a
 * new type shows its color on the next selection change, and a value set before any type is stored
 * without changing the text.
 */
package com.portfolio.platform.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.solrerio.blesdk.obfuscated.DayOfWeekFormatter
import com.portfolio.platform.R
import com.portfolio.platform.enums.GoalType

class CustomEditGoalView : ConstraintLayout {
    private lateinit var icon: AppCompatImageView
    private lateinit var tvValue: AutoResizeTextView
    private lateinit var tvGoalType: FlexibleTextView
    /**
     * Accent color used by setSelected(true). It starts as the primary text color and setType
     * replaces it with the color of the goal type.
     */
    private var selectedColor: Int = 0
    var mGoalType: GoalType? = null
    var mValue: Int = 0
    /**
     * Stores the number and rewrites the text with a formatter chosen by mGoalType. Sleep has its
     * own formatter and the four other listed types share one; a null or other type leaves the
     * text as it was.
     */
    var value: Int
        get() = mValue
        set(value) {
            this.mValue = value
            when (mGoalType) {
                GoalType.CALORIES, GoalType.ACTIVE_TIME, GoalType.TOTAL_STEPS,
                GoalType.GOAL_TRACKING -> {
                    tvValue.text = DayOfWeekFormatter.formatValue(mValue)
                }
                GoalType.TOTAL_SLEEP -> {
                    tvValue.text = DayOfWeekFormatter.formatSleep(mValue)
                }
                else -> {
                }
            }
        }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Inflating with attachToRoot true adds the layout's children to this view, and the
        // lookups below find them there; each !! throws if an id is missing.
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
        val view = inflater?.inflate(R.layout.view_custom_edit_goal, this, true) as View
        icon = view.findViewById<AppCompatImageView>(R.id.aciv_icon)!!
        tvValue = view.findViewById<AutoResizeTextView>(R.id.tv_value)!!
        tvGoalType = view.findViewById<FlexibleTextView>(R.id.ftv_goal_type)!!
        selectedColor = ContextCompat.getColor(view.context, R.color.nonBrandTextColorPrimary)
        // Starting look: white circle behind the icon, with the value and label in the primary
        // text color.
        updateColors(Color.WHITE, selectedColor, selectedColor)
    }

    private fun updateColors(iconColor: Int, selectedTextColor: Int, selectedLabelTextColor: Int) {
        icon.background = createCircleDrawable(iconColor)
        tvValue.setTextColor(selectedTextColor)
        tvGoalType.setTextColor(selectedLabelTextColor)
    }

    /**
     * A new oval drawable is built on every call, so each recolor replaces the icon background
     * instead of changing a shared one.
     */
    private fun createCircleDrawable(color: Int): Drawable {
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.OVAL
        drawable.setColor(color)
        return drawable
    }

    /**
     * Selected gives an accent circle, accent value and white label. Unselected gives a white
     * circle with the value and label in warm grey.
     */
    override fun setSelected(selected: Boolean) {
        if (selected) {
            updateColors(selectedColor, selectedColor, ContextCompat.getColor(context, R.color.white))
        } else {
            val greyColor = ContextCompat.getColor(context, R.color.warmGrey)
            updateColors(Color.WHITE, greyColor, greyColor)
        }
        super.setSelected(selected)
    }

    fun setType(type: GoalType) {
        mGoalType = type
        when (mGoalType) {
            GoalType.CALORIES -> {
                icon.setImageDrawable(context.getDrawable(R.drawable.ic_cal))
                selectedColor = ContextCompat.getColor(context, R.color.calories)
                tvGoalType.text = context.getString(R.string.label_calories)
            }
            GoalType.ACTIVE_TIME -> {
                icon.setImageDrawable(context.getDrawable(R.drawable.ic_active_time))
                selectedColor = ContextCompat.getColor(context, R.color.active_time)
                tvGoalType.text = context.getString(R.string.activetime)
            }
            GoalType.TOTAL_STEPS -> {
                icon.setImageDrawable(context.getDrawable(R.drawable.ic_steps))
                selectedColor = ContextCompat.getColor(context, R.color.steps)
                tvGoalType.text = context.getString(R.string.steps)
            }
            GoalType.TOTAL_SLEEP -> {
                icon.setImageDrawable(context.getDrawable(R.drawable.ic_sleep_white))
                selectedColor = ContextCompat.getColor(context, R.color.sleep)
                tvGoalType.text = context.getString(R.string.sleep)
            }
            GoalType.GOAL_TRACKING -> {
                icon.setImageDrawable(context.getDrawable(R.drawable.ic_tracking))
                selectedColor = ContextCompat.getColor(context, R.color.goalTracking)
                tvGoalType.text = context.getString(R.string.tracking)
            }
            else -> {
            }
        }
    }
}
