/*
 * Builds a watch-app slot from an icon and two optional text labels, and reads its look from XML
 * attributes once, in the constructor. All drawing goes through apply(), which uses the stored
 * fields to choose the icon source, which labels are visible, the background and the text colors.
 * The removeMode setter triggers it: setting it true hides all three child views, and setting it
 * false calls apply(). For this reason the constructor and setSelectedWc assign removeMode last,
 * so the views are redrawn after the other fields have changed.
 */
package com.portfolio.platform.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.solrerio.blesdk.obfuscated.GlideHelper
import com.evlaria.frameworks.buttonservice.R

class WatchAppControl(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val iconView: ImageView
    private val endTextView: TextView
    private val bottomTextView: TextView
    /**
     * Marks "no color given". Every color attribute defaults to it, and apply() only uses a color
     * when it differs from this value.
     */
    private val defaultColor = Color.parseColor("#FFFF00")

    private var endTextColor = defaultColor
    private var endTextSize = -1f
    private var bottomTextColor = defaultColor
    private var bottomText: String? = null

    private var borderWidth = -1f

    private var secondaryColor = defaultColor
    private var primaryColor = defaultColor

    private var selected = false
    /**
     * Assigning this property, even to its current value, runs the setter below, so the assignment
     * also serves as the refresh call for the control.
     */
    private var removeMode = false
        set(value) {
            field = value
            if (value) {
                iconView.visibility = View.GONE
                endTextView.visibility = View.GONE
                bottomTextView.visibility = View.GONE
            } else {
                apply()
            }
        }

    /**
     * Last fallback background, used when neither background drawable attribute was supplied.
     */
    private val transparentDrawable = ColorDrawable(ContextCompat.getColor(this.context, R.color.transparent))
    private var backgroundDrawable: Drawable? = null
    private var selectedBackgroundDrawable: Drawable? = null
    private var iconDrawable: Drawable? = null
    private var iconUrl: String? = null
    private var endText: String? = null

    init {
        val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
        val view = inflater?.inflate(R.layout.layout_watch_app_control, this, true) as View
        iconView = view.findViewById(R.id.iv_icon) as ImageView
        endTextView = view.findViewById(R.id.tv_end) as TextView
        bottomTextView = view.findViewById(R.id.tv_bottom) as TextView

        // Each index below is a position in the R.styleable.WatchAppControl array.
        val typedArray = context?.obtainStyledAttributes(attrs, R.styleable.WatchAppControl)
        typedArray?.let {
            backgroundDrawable = it.getDrawable(8)
            selectedBackgroundDrawable =
                    it.getDrawable(9)
            iconDrawable = it.getDrawable(10)
            endText = it.getString(5)
            endTextColor = it.getColor(6, defaultColor)
            endTextSize = it.getDimension(7, -1f)
            bottomText = it.getString(0)
            bottomTextColor =
                    it.getColor(1, defaultColor)
            borderWidth = it.getDimension(2, -1f)
            secondaryColor = it.getColor(3, defaultColor)
            primaryColor = it.getColor(4, defaultColor)
            selected = it.getBoolean(12, false)
            // Read last on purpose: its setter calls apply(), which needs the child views and
            // every other attribute field to be set already.
            removeMode = it.getBoolean(11, false)
            // Releases the TypedArray once all values are copied into fields; it must not be read
            // after this call.
            it.recycle()
        }
    }

    /**
     * Update the view following the local attributes
     */
    private fun apply() {
        // A non-empty iconUrl takes priority over iconDrawable and is loaded into iconView through
        // GlideHelper; the primaryColor tint is applied only on the drawable path.
        if (!TextUtils.isEmpty(iconUrl)) {
            GlideHelper.with(iconView).load(iconUrl).into(iconView)
        } else {
            iconDrawable?.let {
                iconView.setImageDrawable(iconDrawable)
                if (primaryColor != defaultColor) {
                    iconView.imageTintList = ColorStateList.valueOf(primaryColor)
                }
            }
        }

        // An empty or null label hides its TextView with GONE, so it takes no layout space.
        if (!TextUtils.isEmpty(endText)) {
            endTextView.text = endText
            endTextView.visibility = View.VISIBLE
        } else {
            endTextView.visibility = View.GONE
        }

        if (!TextUtils.isEmpty(bottomText)) {
            bottomTextView.text = bottomText
            bottomTextView.visibility = View.VISIBLE
        } else {
            bottomTextView.visibility = View.GONE
        }

        // When selected, the background falls back from the selected drawable to the normal one,
        // then to transparent. Each label takes the first color that is not defaultColor, checked
        // in the order primary, secondary, then the label's own color. For example, if only
        // secondaryColor is set to gray, both labels turn gray; if none is set, the current text
        // color is kept.
        if (selected) {
            iconView.background = selectedBackgroundDrawable ?: backgroundDrawable
            ?: transparentDrawable
            if (primaryColor != defaultColor) {
                endTextView.setTextColor(primaryColor)
            } else if (secondaryColor != defaultColor) {
                endTextView.setTextColor(secondaryColor)
            } else if (endTextColor != defaultColor) {
                endTextView.setTextColor(endTextColor)
            }
            if (primaryColor != defaultColor) {
                bottomTextView.setTextColor(primaryColor)
            } else if (secondaryColor != defaultColor) {
                bottomTextView.setTextColor(secondaryColor)
            } else if (bottomTextColor != defaultColor) {
                bottomTextView.setTextColor(bottomTextColor)
            }
        } else {
            // When unselected, primaryColor is ignored for text: only secondaryColor and then the
            // label's own color are checked.
            iconView.background = backgroundDrawable ?: transparentDrawable
            if (secondaryColor != defaultColor) {
                endTextView.setTextColor(secondaryColor)
            } else if (endTextColor != defaultColor) {
                endTextView.setTextColor(endTextColor)
            }
            if (secondaryColor != defaultColor) {
                bottomTextView.setTextColor(secondaryColor)
            } else if (bottomTextColor != defaultColor) {
                bottomTextView.setTextColor(bottomTextColor)
            }
        }
    }

    /**
     * Set the icon of the control
     *
     * @param iconDrawable icon drawable
     */
    private fun setIconSrc(iconDrawable: Drawable?) {
        // Stores the drawable so later apply() calls reuse it, and tints it with primaryColor
        // without the defaultColor check that apply() makes.
        this.iconDrawable = iconDrawable
        this.iconDrawable?.let {
            iconView.setImageDrawable(this.iconDrawable)
            iconView.imageTintList = ColorStateList.valueOf(primaryColor)
        }
    }

    /**
     * Set drag mode for the view
     *
     * @param isDrag true is drag mode is on otherwise is false
     */
    fun setDragMode(isDrag: Boolean) {
        // Alpha 0 hides the control but keeps its place in the layout, so the slot keeps its size
        // during a drag.
        if (isDrag) {
            alpha = 0f
        } else {
            alpha = 1f
        }
    }

    /**
     * Set the control as selected or not-selected
     *
     * @param isSelected true if it's selected otherwise is false
     */
    fun setSelectedWc(isSelected: Boolean) {
        // Assigning removeMode to itself runs its setter: in remove mode the children stay hidden,
        // otherwise apply() redraws with the new selection state.
        selected = isSelected
        removeMode = removeMode
    }

    companion object
}
