/*
 * A custom ConstraintLayout tile that inflates a layout holding a top icon, a top label, a bottom
 * label, a progress bar and a placeholder view, and styles them from XML attributes and setter
 * calls. The constructor reads styled attributes into fields, using a sentinel colour and -1f to
 * mark values that were not given. Every visual setter stores its value and then calls apply(),
 * which rebuilds icon, text, background, tint and size from the full set of fields, so the order
 * of setter calls does not matter. Remove mode and the selected flag choose the branch apply()
 * takes. startDrag() attaches a DragStartHelper whose callback builds the clip data and the shadow
 * and puts the tile into drag mode.
 */
package com.portfolio.platform.view

import android.content.ClipData
import android.content.ClipDescription
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.solrerio.blesdk.obfuscated.GlideHelper
import androidx.core.content.ContextCompat
import androidx.core.view.DragStartHelper
import com.evlaria.frameworks.buttonservice.R
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.evlaria.frameworks.buttonservice.model.microapp.MicroAppInstruction

import kotlin.TypeCastException

/**
 * The (Context, AttributeSet) constructor lets the tile be inflated from XML; every attribute read
 * happens once, in init.
 */
class CustomizeWidget(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    private var topIcon: ImageView
    private var topText: TextView
    private var bottomText: TextView
    private val transparentDrawable: ColorDrawable
    /**
     * Sentinel for "no colour given": apply() skips any colour field equal to it and moves to the
     * next fallback, so a caller passing exactly this colour gets the fallback instead.
     */
    private val unsetColor = Color.parseColor("#FFFF00")
    /**
     * backgroundRes is used when unselected and backgroundResSelected when selected;
     * currentBackgroundRes records whichever apply() last chose and feeds backgroundDrawableColor.
     */
    private var backgroundRes: Int? = null
    private var backgroundResSelected: Int? = null
    private var defaultBackgroundRes: Int? = null
    private var currentBackgroundRes: Int? = null
    private var backgroundColor: Int = unsetColor
    private var backgroundColorSelected: Int = unsetColor
    private var topIconDrawable: Drawable? = null
    private var topIconDefault: Drawable? = null
    private var topIconSelected: Drawable? = null
    private var topIconUrl: String? = null
    private var topIconSelectedUrl: String? = null
    private var topTextValue: String? = null
    private var topTextColor: Int = unsetColor
    private var topTextColorSelected: Int = unsetColor
    /**
     * -1f marks a size that was not given; apply() then tries the next size in its fallback chain,
     * or leaves the current size alone.
     */
    private var topTextSize: Float = -1f
    private var topTextSizeSelected: Float = -1f
    private var bottomTextValue: String? = null
    private var bottomTextColor: Int = unsetColor
    private var bottomTextColorSelected: Int = unsetColor
    private var bottomTextSize: Float = -1f
    private var bottomTextSizeSelected: Float = -1f
    private var removeModeBottomText: String? = null
    private var iconColor: Int = unsetColor
    private var iconColorSelected: Int = unsetColor
    /**
     * Mirrors the background colour that apply() last chose for the current state; it stays at the
     * sentinel when that state has no colour.
     */
    private var currentBackgroundColor: Int = unsetColor
    private var currentIconTint: Int = unsetColor
    private var defaultTextSize: Float = -1f
    private var defaultTextSizeSelected: Float = -1f
    /**
     * removeMode decides which icon and labels apply() shows, and wins over selected; the colours
     * and sizes are still chosen from selected alone.
     */
    private var selected = false
    private var removeMode = false
    /**
     * Set only through setModel().
     */
    private var model: WidgetModel? = null
    private var customBackground: Drawable? = null
    private lateinit var progressBar: ProgressBar
    private lateinit var holderView: View
    /**
     * Lets resetProgress() do nothing unless completeProgress() ran first.
     */
    private var inProgress = false
    private var rootView: View

    /**
     * Returns the colour recorded by apply() when there is one; otherwise it looks
     * currentBackgroundRes up in a fixed table and returns one of the resource identifiers there,
     * with any other value, null included, taking the else branch.
     */
    val backgroundDrawableColor: Int
    get() {
        if (currentBackgroundColor != unsetColor) {
            return currentBackgroundColor
        }
        return when (currentBackgroundRes) {
            2131230886 -> {
                return 2131099847
            }
            2131230885 -> {
                return R.color.activeColorPrimary
            }
            else -> 2131100351
        }
    }

    /**
     * Reads what the label shows now, which is the colour apply() last set, or the layout's own
     * colour if apply() never set one.
     */
    fun getBottomTextColor(): Int {
        return bottomText.currentTextColor
    }

    /**
     * Updated by apply() and by setTopIconSrc(), so it matches the tint last given to the icon.
     */
    val iconTintColor: Int
    get() {
        return currentIconTint
    }

    init {
        transparentDrawable = ColorDrawable(ContextCompat.getColor(this.context, R.color.transparent))
        // With this layout as parent and attach set to true, inflate() adds the children to this
        // tile and returns this tile, so the later lookups find them.
        val view = (context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?)?.inflate(R.layout.layout_customize_widget, this, true)
        if (view != null) {
            rootView = findViewById(R.id.root_view)!!
            // The inner root copies the tile's own elevation.
            rootView.elevation = elevation
            holderView = findViewById(R.id.holder_view)!!
            topIcon = view.findViewById(R.id.top_icon)!!
            topText = view.findViewById(R.id.top_text)!!
            bottomText = view.findViewById(R.id.bottom_text)!!
            // R.id.pb_progress
            progressBar = view.findViewById(2131362596)!!
            // The numeric indices are positions inside the WidgetControl styleable; each attribute
            // that is missing falls back to the sentinel colour or to -1f, so apply() can tell it
            // was not given.
            val ta = context?.obtainStyledAttributes(attrs, R.styleable.WidgetControl)
            if (ta != null) {
                backgroundRes = ta.getResourceId(0, 2131230886)
                backgroundResSelected = ta.getResourceId(1, 2131230888)
                defaultBackgroundRes = ta.getResourceId(1, 2131230888)
                // The unselected background is the starting choice, before apply() runs.
                currentBackgroundRes = backgroundRes
                topIconDrawable = ta.getDrawable(20)
                removeModeBottomText = ta.getString(5)
                topIconDefault = ta.getDrawable(19)
                topIconSelected = ta.getDrawable(21)
                topTextValue = ta.getString(14)
                topTextColor = ta.getColor(15, unsetColor)
                topTextColorSelected = ta.getColor(16, unsetColor)
                topTextSize = ta.getDimension(17, -1.0f)
                topTextSizeSelected = ta.getDimension(18, -1.0f)
                bottomTextValue = ta.getString(2)
                bottomTextColor = ta.getColor(3, unsetColor)
                bottomTextColorSelected = ta.getColor(4, unsetColor)
                bottomTextSize = ta.getDimension(6, -1.0f)
                bottomTextSizeSelected = ta.getDimension(7, -1.0f)
                iconColor = ta.getColor(8, unsetColor)
                iconColorSelected = ta.getColor(9, unsetColor)
                // Starts the tint at the unselected colour so iconTintColor is valid even before
                // apply() changes it.
                currentIconTint = iconColor

                defaultTextSize = ta.getDimension(10, -1.0f)
                defaultTextSizeSelected = ta.getDimension(11, -1.0f)
                selected = ta.getBoolean(13, false)
                removeMode = ta.getBoolean(12, false)
                // Runs apply() through setRemoveMode(), so the first render uses every attribute
                // read above; it has to come after the last read because apply() reads them all.
                setRemoveMode(removeMode)
                // The TypedArray must be recycled, and that can only happen after the last
                // attribute has been read.
                ta.recycle()
            }
        } else {
            // The lateinit and non-null view fields could not be filled without the inflated
            // layout, so construction stops here.
            throw TypeCastException("null cannot be cast to non-null type android.view.View")
        }
    }

    /**
     * Rebuilds the whole look from the stored fields: first the icon and label content, chosen by
     * remove mode and then by selected, then the background, tint, colours and sizes, chosen by
     * selected. It can run any number of times, which is why every setter calls it after storing a
     * value.
     */
    private fun apply() {
        // Top text
        if (!TextUtils.isEmpty(topTextValue)) {
            topText.text = topTextValue
        } else {
            topText.visibility = View.INVISIBLE
        }

        // Remove mode shows the remove icon and its own bottom label, whatever the selected flag
        // is.
        if (removeMode) {
            // Top icon
            topIcon.visibility = View.VISIBLE
            // The transparent drawable stands in when no remove icon was given, so an older icon
            // does not stay on screen.
            topIcon.setImageDrawable(topIconDrawable ?: transparentDrawable)
            topText.visibility = View.INVISIBLE

            // Bottom text
            if (!TextUtils.isEmpty(removeModeBottomText)) {
                bottomText.text = removeModeBottomText
                bottomText.visibility = View.VISIBLE
            } else {
                bottomText.visibility = View.GONE
            }
        } else if (selected) {
            // Top icon
            val icon = if (topIconSelectedUrl == null) topIconUrl else topIconSelectedUrl
            if (!TextUtils.isEmpty(icon)) {
                // The image loads into the icon without a fade, and the top label's visibility is
                // left as it is.
                GlideHelper.with(topIcon).load(icon).dontAnimate().into(topIcon)
            } else {
                // When no selected drawable was given, the default drawable stands in.
                val finalIconReturn = topIconSelected ?: topIconDefault
                if (finalIconReturn != null) {
                    topIcon.setImageDrawable(finalIconReturn)
                    topIcon.visibility = View.VISIBLE
                    topText.visibility = View.INVISIBLE
                } else {
                    // With no image at all, the icon is blanked and the top label shows in its
                    // place.
                    topIcon.setImageDrawable(transparentDrawable)
                    topIcon.visibility = View.INVISIBLE
                    topText.visibility = View.VISIBLE
                }
            }

            // Bottom text
            if (!TextUtils.isEmpty(bottomTextValue)) {
                bottomText.text = bottomTextValue
                bottomText.visibility = View.VISIBLE
            } else {
                bottomText.visibility = View.GONE
            }
        } else {
            // Top icon
            if (!TextUtils.isEmpty(topIconUrl)) {
                GlideHelper.with(topIcon).load(topIconUrl).dontAnimate().into(topIcon)
            } else {
                if (topIconDefault != null) {
                    topIcon.setImageDrawable(topIconDefault)
                    topIcon.visibility = View.VISIBLE
                    topText.visibility = View.INVISIBLE
                } else {
                    topIcon.setImageDrawable(transparentDrawable)
                    topIcon.visibility = View.INVISIBLE
                    topText.visibility = View.VISIBLE
                }
            }

            // Bottom text
            if (!TextUtils.isEmpty(bottomTextValue)) {
                bottomText.text = bottomTextValue
                bottomText.visibility = View.VISIBLE
            } else {
                bottomText.visibility = View.GONE
            }
        }
        // Every path ends with the icon visible; in the branches with no image, the transparent
        // drawable is what keeps it blank.
        topIcon.visibility = View.VISIBLE
        if (selected) {
            currentBackgroundRes = backgroundResSelected
            currentBackgroundColor = backgroundColorSelected
            // Clears the previous state's filter first, so moving from a coloured state to a
            // resource background does not carry the old tint over.
            rootView.background.clearColorFilter()
            if (backgroundColorSelected != unsetColor) {
                // mutate() gives this view its own drawable state, so the SRC_IN tint does not
                // spread to other users of the same drawable resource.
                rootView.background.mutate().setColorFilter(backgroundColorSelected, PorterDuff.Mode.SRC_IN)
            } else {
                // When no colour was given, a custom drawable wins over the background resource.
                if (customBackground != null) {
                    rootView.background = customBackground
                } else {
                    rootView.background = ContextCompat.getDrawable(context, currentBackgroundRes!!)
                }
            }
            // The selected tint falls back to the unselected icon colour.
            if (iconColorSelected != unsetColor) {
                topIcon.imageTintList = ColorStateList.valueOf(iconColorSelected)
                currentIconTint = iconColorSelected
            } else {
                topIcon.imageTintList = ColorStateList.valueOf(iconColor)
                currentIconTint = iconColor
            }
            // Fallback order for the top label colour: selected text colour, then unselected text
            // colour, then selected icon colour, then icon colour. For example, setColors(null,
            // null, D, null) leaves topTextColorSelected unset and sets topTextColor to D, so the
            // label is D.
            if (topTextColorSelected != unsetColor) {
                topText.setTextColor(topTextColorSelected)
            } else if (topTextColor != unsetColor) {
                topText.setTextColor(topTextColor)
            } else if (iconColorSelected != unsetColor) {
                topText.setTextColor(iconColorSelected)
            } else {
                topText.setTextColor(iconColor)
            }
            // Sizes come from getDimension(), which returns pixels, hence COMPLEX_UNIT_PX; if all
            // four are -1f the size does not change.
            if (topTextSizeSelected != -1f) {
                topText.setTextSize(TypedValue.COMPLEX_UNIT_PX, topTextSizeSelected)
            } else if (topTextSize != -1f) {
                topText.setTextSize(TypedValue.COMPLEX_UNIT_PX, topTextSize)
            } else if (defaultTextSizeSelected != -1f) {
                topText.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSizeSelected)
            } else if (defaultTextSize != -1f) {
                topText.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize)
            }
            // Same fallback order as the top label, using the bottom label's own fields.
            if (bottomTextColorSelected != unsetColor) {
                bottomText.setTextColor(bottomTextColorSelected)
            } else if (bottomTextColor != unsetColor) {
                bottomText.setTextColor(bottomTextColor)
            } else if (iconColorSelected != unsetColor) {
                bottomText.setTextColor(iconColorSelected)
            } else {
                bottomText.setTextColor(iconColor)
            }
            if (bottomTextSizeSelected != -1f) {
                bottomText.setTextSize(TypedValue.COMPLEX_UNIT_PX, bottomTextSizeSelected)
            } else if (bottomTextSize != -1f) {
                bottomText.setTextSize(TypedValue.COMPLEX_UNIT_PX, bottomTextSize)
            } else if (defaultTextSizeSelected != -1f) {
                bottomText.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSizeSelected)
            } else if (defaultTextSize != -1f) {
                bottomText.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize)
            }

        } else {
            currentBackgroundRes = backgroundRes
            currentBackgroundColor = backgroundColor
            // Cleared for the same reason as in the selected branch: otherwise a stale filter
            // would stay.
            rootView.background.clearColorFilter()
            if (backgroundColor != unsetColor) {
                rootView.background.mutate().setColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN)
            } else {
                if (customBackground != null) {
                    rootView.background = customBackground
                } else {
                    // backgroundRes can be nulled by setBackgroundRes(null); with no background
                    // colour and no custom background set, the current background is then kept.
                    currentBackgroundRes?.let { rootView.background = ContextCompat.getDrawable(context, it) }
                }
            }
            // The unselected tint is always iconColor; there is no fallback here.
            topIcon.imageTintList = ColorStateList.valueOf(iconColor)
            currentIconTint = iconColor
            // If neither colour is set, the top label keeps whatever colour it had.
            if (topTextColor != unsetColor) {
                topText.setTextColor(topTextColor)
            } else if (iconColor != unsetColor) {
                topText.setTextColor(iconColor)
            }
            if (topTextSize != -1f) {
                topText.setTextSize(TypedValue.COMPLEX_UNIT_PX, topTextSize)
            } else if (defaultTextSize != -1f) {
                topText.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize)
            }
            // Unlike the top label, the bottom label always gets a colour and falls back to
            // iconColor without a check.
            if (bottomTextColor != unsetColor) {
                bottomText.setTextColor(bottomTextColor)
            } else {
                bottomText.setTextColor(iconColor)
            }
            if (bottomTextSize != -1f) {
                bottomText.setTextSize(TypedValue.COMPLEX_UNIT_PX, bottomTextSize)
            } else if (defaultTextSize != -1f) {
                bottomText.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize)
            }
        }
    }

    /**
     * Only stores the model and returns this for chaining; apply() is not called.
     */
    fun setModel(model: WidgetModel): CustomizeWidget {
        this.model = model
        return this
    }

    /**
     * A null argument leaves its field as it was. The default colour sets the icon and both label
     * colours together, and so does the selected colour. apply() runs once, after every field is
     * updated.
     */
    fun setColors(selectedColor: Int?, selectedBackgroundColor: Int?, defaultColor: Int?, backgroundColor: Int?) {
        if (defaultColor != null) {
            iconColor = defaultColor
            topTextColor = defaultColor
            bottomTextColor = defaultColor

        }
        if (selectedColor != null) {
            iconColorSelected = selectedColor
            topTextColorSelected = selectedColor
            bottomTextColorSelected = selectedColor
        }
        if (selectedBackgroundColor != null) {
            backgroundColorSelected = selectedBackgroundColor
        }
        if (backgroundColor != null) {
            this.backgroundColor = backgroundColor
        }
        apply()
    }

    /**
     * Puts the background and label colours and the selected icon colour back to the sentinel but
     * keeps iconColor, so after apply() the labels and the selected tint fall back to iconColor.
     */
    fun resetColors() {
        backgroundColor = unsetColor
        backgroundColorSelected = unsetColor
        iconColorSelected = unsetColor
        topTextColorSelected = unsetColor
        bottomTextColorSelected = unsetColor
        topTextColor = unsetColor
        bottomTextColor = unsetColor
        apply()
    }

    /**
     * Fills the bar, using ProgressBar's default maximum of 100, and records this so
     * resetProgress() knows to clear it.
     */
    fun completeProgress() {
        inProgress = true
        progressBar.progress = 100
    }

    /**
     * Does nothing unless completeProgress() set the bar first.
     */
    fun resetProgress() {
        if (inProgress) {
            inProgress = false
            progressBar.progress = 0
        }
    }

    /**
     * Stores the icon as the default and shows it straight away, without apply(); the unselected
     * tint is added only when the tile is not selected. A null icon clears the stored default but
     * leaves the current image on screen. A set icon URL, or a selected drawable, still wins at
     * the next apply().
     */
    private fun setTopIconSrc(icon: Drawable?) {
        topIconDefault = icon
        if (topIconDefault != null) {
            topIconDefault = icon
            topIcon.setImageDrawable(topIconDefault)
            if (!selected) {
                topIcon.setImageDrawable(topIconDefault)
                topIcon.imageTintList = ColorStateList.valueOf(iconColor)
                currentIconTint = iconColor
            }
        }
    }

    /**
     * Each known complication id gets a fixed drawable; an unknown id leaves the icon unchanged.
     */
    fun setComplication(complicationId: String) {
        when (complicationId) {
            "empty" -> {
                setTopIconSrc(ContextCompat.getDrawable(context, 2131231112))
            }
            "steps" -> {
                setTopIconSrc(ContextCompat.getDrawable(context, 2131231119))
            }
            "active-minutes" -> {
                setTopIconSrc(ContextCompat.getDrawable(context, 2131231125))
            }
            "heart-rate" -> {
                setTopIconSrc(ContextCompat.getDrawable(context, 2131231114))
            }
            "commute-time" -> {
                setTopIconSrc(ContextCompat.getDrawable(context, 2131231113))
            }
            "weather" -> {
                setTopIconSrc(ContextCompat.getDrawable(context, 2131231123))
            }
            "chance-of-rain" -> {
                setTopIconSrc(ContextCompat.getDrawable(context, 2131231118))
            }
            "date" -> {
                setTopIconSrc(ContextCompat.getDrawable(context, 2131231110))
            }
            "second-timezone" -> {
                setTopIconSrc(ContextCompat.getDrawable(context, 2131231122))
            }
        }
    }

    /**
     * The string is first turned into a MicroAppID; any id without a branch here leaves the icon
     * unchanged.
     */
    fun setMicroApp(microAppId: String) {
        when (MicroAppInstruction.MicroAppID.getMicroAppId(microAppId)) {
            MicroAppInstruction.MicroAppID.UAPP_ALERT_ID -> {
                setTopIconSrc(ContextCompat.getDrawable(context, 2131231148))
            }
            MicroAppInstruction.MicroAppID.UAPP_DATE_ID -> {
                setTopIconSrc(ContextCompat.getDrawable(context, 2131231146))
            }
            MicroAppInstruction.MicroAppID.UAPP_COMMUTE_TIME -> {
                setTopIconSrc(ContextCompat.getDrawable(context, 2131231145))
            }
            MicroAppInstruction.MicroAppID.UAPP_ALARM_ID -> {
                setTopIconSrc(ContextCompat.getDrawable(context, 2131231143))
            }
            MicroAppInstruction.MicroAppID.UAPP_ACTIVITY_TAGGING_ID -> {
                setTopIconSrc(ContextCompat.getDrawable(context, 2131231142))
            }
            MicroAppInstruction.MicroAppID.UAPP_TIME2_ID -> {
                setTopIconSrc(ContextCompat.getDrawable(context, 2131231141))
            }
            MicroAppInstruction.MicroAppID.UAPP_HID_MEDIA_CONTROL_MUSIC -> {
                setTopIconSrc(ContextCompat.getDrawable(context, 2131231149))
            }
            MicroAppInstruction.MicroAppID.UAPP_TOGGLE_MODE -> {
                setTopIconSrc(ContextCompat.getDrawable(context, 2131231091))
            }
            MicroAppInstruction.MicroAppID.UAPP_HID_MEDIA_VOL_DOWN_ID -> {
                setTopIconSrc(ContextCompat.getDrawable(context, 2131231153))
            }
            MicroAppInstruction.MicroAppID.UAPP_HID_MEDIA_VOL_UP_ID -> {
                setTopIconSrc(ContextCompat.getDrawable(context, 2131231154))
            }
            MicroAppInstruction.MicroAppID.UAPP_GOAL_TRACKING_ID -> {
                setTopIconSrc(ContextCompat.getDrawable(context, 2131231075))
            }
            MicroAppInstruction.MicroAppID.UAPP_SELFIE -> {
                setTopIconSrc(ContextCompat.getDrawable(context, 2131231150))
            }
            MicroAppInstruction.MicroAppID.UAPP_RING_PHONE -> {
                setTopIconSrc(ContextCompat.getDrawable(context, 2131231151))
            }
            MicroAppInstruction.MicroAppID.UAPP_WEATHER_STANDARD -> {
                setTopIconSrc(ContextCompat.getDrawable(context, 2131231155))
            }
            MicroAppInstruction.MicroAppID.UAPP_STOPWATCH -> {
                setTopIconSrc(ContextCompat.getDrawable(context, 2131231152))
            }
            else -> {
            }
        }
    }

    /**
     * "empty" clears the default icon; the image on screen stays until apply() runs next, then
     * shows as the transparent placeholder. Any unknown id changes nothing.
     */
    fun setWatchApp(watchAppId: String) {
        when (watchAppId) {
            "empty" -> {
                setTopIconSrc(null)
            }
            "workout" -> {
                setTopIconSrc(ContextCompat.getDrawable(context, 2131231144))
            }
            "music" -> {
                setTopIconSrc(ContextCompat.getDrawable(context, 2131231115))
            }
            "timer" -> {
                setTopIconSrc(ContextCompat.getDrawable(context, 2131231174))
            }
            "weather" -> {
                setTopIconSrc(ContextCompat.getDrawable(context, 2131231123))
            }
            "wellness" -> {
                setTopIconSrc(ContextCompat.getDrawable(context, 2131231124))
            }
            "stop-watch" -> {
                setTopIconSrc(ContextCompat.getDrawable(context, 2131231152))
            }
            "diagnostics" -> {
                setTopIconSrc(ContextCompat.getDrawable(context, 2131231146))
            }
            "notification-panel" -> {
                setTopIconSrc(ContextCompat.getDrawable(context, 2131231148))
            }
        }
    }

    /**
     * Re-renders from the stored state without changing any field.
     */
    fun refresh() {
        apply()
    }

    /**
     * The value is used directly as a colour in the background filter; a null argument is ignored
     * and apply() is not called.
     */
    fun setBackgroundColorRes(color: Int?) {
        if (color != null) {
            backgroundColor = color
            apply()
        }
    }

    fun setBackgroundColorResSelected(color: Int?) {
        if (color != null) {
            backgroundColorSelected = color
            apply()
        }
    }

    /**
     * The custom drawable is used only when the current state has no background colour.
     */
    fun setBackgroundDrawableCus(drawable: Drawable) {
        customBackground = drawable
        apply()
    }

    /**
     * Drops any custom drawable, so the resource (or the kept background, when the resource is
     * null) is used again.
     */
    fun setBackgroundRes(backgroundRes: Int?) {
        customBackground = null
        this.backgroundRes = backgroundRes
        apply()
    }

    /**
     * Updates the bottom label without apply(). In remove mode it replaces the shown text but
     * keeps the visibility; the stored value appears after leaving remove mode.
     */
    fun setBottomContent(content: String?) {
        bottomTextValue = content
        if (removeMode) {
            if (!TextUtils.isEmpty(content)) {
                bottomText.text = content
            }
        } else {
            if (!TextUtils.isEmpty(content)) {
                bottomText.visibility = View.VISIBLE
                bottomText.text = content
            } else {
                bottomText.visibility = View.GONE
            }
        }
    }

    /**
     * Sets both unselected label colours; the icon tint stays as it is.
     */
    fun setContentColorRes(color: Int?) {
        if (color != null) {
            topTextColor = color
            bottomTextColor = color
            apply()
        }
    }

    /**
     * Sets both selected label colours; when the tile is selected they win over every other colour
     * in the fallback chain.
     */
    fun setContentColorResSelected(color: Int?) {
        if (color != null) {
            topTextColorSelected = color
            bottomTextColorSelected = color
            apply()
        }
    }

    /**
     * Also acts as the last fallback for label colours and for the selected tint.
     */
    fun setDefaultColorRes(color: Int?) {
        if (color != null) {
            iconColor = color
            apply()
        }
    }

    /**
     * Used as the selected tint and as the third fallback for label colours.
     */
    fun setDefaultColorResSelected(color: Int?) {
        if (color != null) {
            iconColorSelected = color
            apply()
        }
    }

    /**
     * Drag mode hides the styled root and shows the holder placeholder in the same spot; both ways
     * reset alpha to fully opaque.
     */
    fun setDragMode(isDragMode: Boolean) {
        if (isDragMode) {
            rootView.visibility = View.INVISIBLE
            holderView.visibility = View.VISIBLE
            alpha = 1F
        } else {
            rootView.visibility = View.VISIBLE
            holderView.visibility = View.INVISIBLE
            alpha = 1F
        }
    }

    fun setRemoveMode(isRemoveMode: Boolean) {
        removeMode = isRemoveMode
        apply()
    }

    /**
     * Switches between the selected and unselected branches of apply().
     */
    fun setSelectedWc(isSeleted: Boolean) {
        selected = isSeleted
        apply()
    }

    /**
     * Creates a new [DragStartHelper] object for the [CustomizeWidget] and attaches it.
     *
     * @param label the label of the clip description
     * @param localState the intent carried by the clip data item
     * @param onDragListener an optional [View.OnDragListener] for the custom widget
     * @param onDragStartListener an optional listener notified when a drag starts
     * @return the newly created and attached [DragStartHelper] object
     */
    fun startDrag(label: String, localState: Intent, onDragListener: View.OnDragListener? = null, onDragStartListener: OnDragStartListener? = null): DragStartHelper {
        tag = tag
        // DragStartHelper calls this once it sees a drag gesture on this view, such as a long
        // press.
        val callback = object : DragStartHelper.OnDragStartListener {
            override fun onDragStart(v: View, helper: DragStartHelper): Boolean {
                FLogger.INSTANCE.local.d("WidgetControl", "onDragStart - v=" + v.id + ", helper=" + helper)
                onDragStartListener?.onDragStart(this@CustomizeWidget)
                // The shadow is drawn from the tile's current content, and only then does the tile
                // switch to drag mode, so the shadow still shows the styled tile while the
                // original spot shows the placeholder.
                val shadowBuilder = object : DragShadowBuilder(v) {
                    override fun onDrawShadow(canvas: Canvas) {
                        val scale = 1F
                        canvas.scale(scale, scale)
                        view?.draw(canvas)
                        setDragMode(true)
                    }

                    // The shadow matches the view's size. The centre touch point is only a
                    // default: getTouchPosition() then writes the actual position where the drag
                    // started into the same point.
                    override fun onProvideShadowMetrics(shadowSize: Point, shadowTouchPoint: Point) {
                        super.onProvideShadowMetrics(shadowSize, shadowTouchPoint)
                        shadowSize.set((view.width * 1F).toInt(), (view.height * 1F).toInt())
                        shadowTouchPoint.set(shadowSize.x / 2, shadowSize.y / 2)
                        FLogger.INSTANCE.local.d("WidgetControl", "onDragStart - shadowTouchPoint=$shadowTouchPoint")
                        helper.getTouchPosition(shadowTouchPoint)
                    }
                }

                // One item carries the caller's Intent under a plain-text MIME description with
                // the caller's label.
                val data = ClipData(
                        ClipDescription(label, arrayOf(ClipDescription.MIMETYPE_TEXT_PLAIN)),
                        ClipData.Item(localState))
                FLogger.INSTANCE.local.d("WidgetControl", "onDragStart - created ClipDescription")

                // The global flags allow the drag to cross into other windows and pass URI read
                // permission along; startDragAndDrop exists only from API 24, so older versions
                // use startDrag.
                return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // API 24+
                    startDragAndDrop(data, shadowBuilder, null, View.DRAG_FLAG_GLOBAL or View.DRAG_FLAG_GLOBAL_URI_READ)
                } else {
                    // < API 24
                    startDrag(data, shadowBuilder, null, View.DRAG_FLAG_GLOBAL or View.DRAG_FLAG_GLOBAL_URI_READ)
                }
            }
        }

        // attach() installs the helper's touch and long-click listeners on this view, in place of
        // any set before.
        val dragHelper = DragStartHelper(this, callback)
        dragHelper.attach()
        // The drag listener is set only when one is given; otherwise any existing drag listener is
        // kept.
        onDragListener?.let {
            setOnDragListener(it)
        }
        return dragHelper
    }

    companion object

    /**
     * Has no members; setModel() takes any implementation.
     */
    interface WidgetModel

    /**
     * Told about the tile that started a drag, before the shadow and clip data are built.
     */
    interface OnDragStartListener {
        fun onDragStart(widget: CustomizeWidget)
    }
}
