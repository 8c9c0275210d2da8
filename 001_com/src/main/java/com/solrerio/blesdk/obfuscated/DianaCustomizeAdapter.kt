/*
 * Feeds a RecyclerView with preset cards followed by one trailing "add preset" card. setData fills
 * the list, appends an empty PresetData placeholder and redraws. getItemViewType then maps the
 * last position to the add card and every other position to a preset card, with position 0 drawn
 * as the active preset. PresetViewHolder paints a preset's name, complications, watch apps and
 * theme background, and forwards taps, with shared-element transition pairs, to the
 * CustomizeListener. AddViewHolder switches the add button between its normal and maxed-out
 * states. Both holders read the adapter's shared data list, whose size drives the maxed check, the
 * visibility of the left action and which preset is offered as the next active one.
 */
package com.solrerio.blesdk.obfuscated

import androidx.core.util.Pair
import androidx.core.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.R
import com.portfolio.platform.view.CustomizeWidget

/**
 * Keeps the preset list and a listener; the inner holder classes read both through the outer
 * instance.
 */
class DianaCustomizeAdapter(
    mData: ArrayList<PresetData>,
    mListener: CustomizeListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Refers to the very ArrayList the caller passed in, not a copy, so the clear and add calls in
     * setData also change the caller's list.
     */
    private var data: ArrayList<PresetData> = mData
    /**
     * Receives every tap forwarded by PresetViewHolder and AddViewHolder.
     */
    val listener: CustomizeListener = mListener

    companion object {

        /**
         * View-type codes returned by getItemViewType. ITEM_DATA and ITEM_FIRST_DATA both inflate
         * the preset card in onCreateViewHolder, and any other code gives the add card.
         */
        private const val ITEM_LAST_DATA = 0
        private const val ITEM_DATA = 1
        private const val ITEM_FIRST_DATA = 2
        private const val TAG = "CustomizeAdapter"
    }

    init {
        // Stable ids let RecyclerView match rows across notifyDataSetChanged; getItemId below
        // supplies them.
        setHasStableIds(true)
    }

    /**
     * Replaces the whole list in place, then appends the placeholder, so after this call the last
     * index always belongs to the add card. Example: passing three presets gives data.size 4, with
     * preset cards at positions 0 to 2 and the add card at 3.
     */
    fun setData(data: List<PresetData>) {
        FLogger.INSTANCE.local.d(TAG, "setData - data=$data")
        this.data.clear()
        this.data.addAll(data)
        // trailing placeholder item backs the "add preset" view
        this.data.add(PresetData("", "", ArrayList(), ArrayList(), false))
        // Redraws every row, because the list was rebuilt wholesale and no finer change events are
        // computed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun getItemId(position: Int): Long {
        // The id is the entry's hashCode widened to Long; the placeholder gets one the same way,
        // since it is an ordinary PresetData.
        return data[position].hashCode().toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // The last-position test runs first, so when only the placeholder is present, position 0
        // becomes the add card rather than a first preset. With data.size 4: position 3 gives
        // ITEM_LAST_DATA, 0 gives ITEM_FIRST_DATA, and 1 and 2 give ITEM_DATA.
        return when {
            position == data.size - 1 -> {
                ITEM_LAST_DATA
            }
            position == 0 -> {
                ITEM_FIRST_DATA
            }
            else -> {
                ITEM_DATA
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        FLogger.INSTANCE.local.d(TAG, "onBindViewHolder pos=$position")
        when (holder) {
            is PresetViewHolder -> {
                val item = data[position]
                // Position 0 is passed as the active flag, so the first preset card is always
                // drawn as the current preset.
                holder.bind(item, position == 0)
            }
            is AddViewHolder -> {
                // True once the list, counting the placeholder, holds more than 10 entries. Ten
                // presets give size 11 and the maxed-out look; nine presets give size 10 and the
                // normal add button.
                val addable = data.size > 10
                holder.updateState(addable)
            }
            else -> {
            }
        }
    }

    /**
     * Chooses the layout by view type, without inflation parameters tied to position; the row's
     * content is filled later by onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_DATA, ITEM_FIRST_DATA -> {
                PresetViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_preset_detail, parent, false)
                )
            }
            else -> {
                AddViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_preset_add, parent, false)
                )
            }
        }
    }

    /**
     * Card for one preset. It looks up its child views once, acts as the click handler for the
     * tappable ones, and keeps the last bound PresetData so onClick can pass it to the listener.
     */
    inner class PresetViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        private val presetName: TextView = view.findViewById(R.id.tv_preset_name)
        private val complicationsContainer: View = view.findViewById(R.id.cl_complications)
        private val presetButtons: View = view.findViewById(R.id.cl_preset_buttons)
        private val watchHandsBackground: View = view.findViewById(R.id.iv_watch_hands_background)
        private val watchThemeBackground: ImageView = view.findViewById(R.id.iv_watch_theme_background)
        private val complicationTop: CustomizeWidget = view.findViewById(R.id.wc_top)
        private val complicationBottom: CustomizeWidget = view.findViewById(R.id.wc_bottom)
        private val complicationLeft: CustomizeWidget = view.findViewById(R.id.wc_start)
        private val complicationRight: CustomizeWidget = view.findViewById(R.id.wc_end)
        private val editThemesButton: ImageButton = view.findViewById(R.id.ib_edit_themes)
        private val underline: View = view.findViewById(R.id.v_underline)
        private val watchAppTop: CustomizeWidget = view.findViewById(R.id.wa_top)
        private val watchAppMiddle: CustomizeWidget = view.findViewById(R.id.wa_middle)
        private val watchAppBottom: CustomizeWidget = view.findViewById(R.id.wa_bottom)
        private val lineBottom: View = view.findViewById(R.id.line_bottom)
        private val lineCenter: View = view.findViewById(R.id.line_center)
        private val lineTop: View = view.findViewById(R.id.line_top)
        private val layoutRight: View = view.findViewById(R.id.layout_right)
        private val tvRight: TextView = view.findViewById(R.id.tv_right)
        private val tvLeft: TextView = view.findViewById(R.id.tv_left)
        /**
         * Null until bind runs, and replaced each time a recycled holder is bound again.
         */
        private var preset: PresetData? = null

        /**
         * Eleven views share this one handler, and onClick tells them apart by view id. The
         * background, underline and line views are not registered; they only take part in the
         * transitions.
         */
        init {
            presetName.setOnClickListener(this)
            layoutRight.setOnClickListener(this)
            tvLeft.setOnClickListener(this)
            complicationTop.setOnClickListener(this)
            complicationBottom.setOnClickListener(this)
            complicationLeft.setOnClickListener(this)
            complicationRight.setOnClickListener(this)
            editThemesButton.setOnClickListener(this)
            watchAppTop.setOnClickListener(this)
            watchAppMiddle.setOnClickListener(this)
            watchAppBottom.setOnClickListener(this)
        }

        /**
         * Builds view and transitionName pairs for shared-element transitions of the card's static
         * parts. A new list is made on each call, and a name is null when the view has none set.
         */
        private fun getViewTransitions(): List<Pair<View, String?>> {
            return listOf(
                Pair(
                    presetName,
                    presetName.transitionName
                ),
                Pair(
                    watchHandsBackground,
                    watchHandsBackground.transitionName
                ),
                Pair(
                    watchThemeBackground,
                    watchThemeBackground.transitionName
                ),
                Pair(
                    underline,
                    underline.transitionName
                ),
                Pair(
                    lineBottom,
                    lineBottom.transitionName
                ),
                Pair(
                    lineCenter,
                    lineCenter.transitionName
                ),
                Pair(
                    lineTop,
                    lineTop.transitionName
                )
            )
        }

        /**
         * Works the same way for the seven CustomizeWidget slots, four complications and three
         * watch apps. They are kept apart so the listener receives them typed as CustomizeWidget.
         */
        private fun getWidgetTransitions(): List<Pair<CustomizeWidget, String?>> {
            return listOf(
                Pair(
                    complicationTop,
                    complicationTop.transitionName
                ),
                Pair(
                    complicationBottom,
                    complicationBottom.transitionName
                ),
                Pair(
                    complicationRight,
                    complicationRight.transitionName
                ),
                Pair(
                    complicationLeft,
                    complicationLeft.transitionName
                ),
                Pair(
                    watchAppTop,
                    watchAppTop.transitionName
                ),
                Pair(
                    watchAppMiddle,
                    watchAppMiddle.transitionName
                ),
                Pair(
                    watchAppBottom,
                    watchAppBottom.transitionName
                )
            )
        }

        /**
         * Draws one preset. isActive switches the right-hand label between a current-preset state,
         * with a check icon and no clicks, and a clickable state. Then the name, complication
         * slots, theme background and watch-app slots are filled from the preset.
         */
        fun bind(preset: PresetData, isActive: Boolean) {
            if (isActive) {
                layoutRight.isSelected = true
                tvRight.text = PortfolioApp.instance.getString(R.string.DIANA_STEPPER_CURRENT_PRESET)
                tvRight.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_check_green,
                    0,
                    0,
                    0
                )
                tvRight.setTextColor(
                    ContextCompat.getColor(
                        PortfolioApp.instance,
                        R.color.fossilGreenSeoulLGreen
                    )
                )
                layoutRight.isClickable = false
                // Size 2 means one preset plus the placeholder, so no other preset exists for the
                // left action to pass the active role to, and it is hidden. INVISIBLE keeps the
                // view's space in the layout.
                if (data.size == 2)
                    tvLeft.visibility = View.INVISIBLE
                else
                    tvLeft.visibility = View.VISIBLE
            } else {
                layoutRight.isSelected = false
                tvRight.text = PortfolioApp.instance.getString(R.string.Settings_HybridSettings_HybridSettings_ForewordBody1Text)
                tvRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                tvRight.setTextColor(
                    ContextCompat.getColor(
                        PortfolioApp.instance,
                        R.color.fossilBlueLight
                    )
                )
                layoutRight.isClickable = true
                tvLeft.visibility = View.VISIBLE
            }
            // Stored before drawing, so onClick reports the preset that is shown.
            this.preset = preset
            presetName.text = preset.presetName
            // Copies both lists into new ones before the loops iterate over them.
            val complication = arrayListOf<PresetItem>().apply {
                addAll(preset.complications)
            }
            val watchApp = arrayListOf<PresetItem>().apply {
                addAll(preset.watchApps)
            }
            FLogger.INSTANCE.local.d(TAG, "build with complications=$complication watchapps=$watchApp mWatchFaceWrapper=${preset.watchFaceWrapper}")
            for (item in complication) {
                // Items without a position are skipped, and positions other than the four named
                // ones match no branch, so such entries draw nothing.
                val pos = item.position ?: continue
                when (pos) {
                    "right" -> {
                        complicationRight.setComplication(item.getId())
                        complicationRight.setBottomContent(item.getValue())
                        // Each side takes the watch face's own background for that side when one
                        // exists, and otherwise the default complication drawable. The foreground
                        // colour likewise comes from that side's metadata, or the colours are
                        // reset.
                        val complicationBackground = preset.watchFaceWrapper?.rightComplication
                        if (complicationBackground != null) {
                            complicationRight.setBackgroundDrawableCus(complicationBackground)
                        } else {
                            complicationRight.setBackgroundRes(R.drawable.complication_default)
                        }

                        val complicationMetaData = preset.watchFaceWrapper?.rightMetaData
                        if (complicationMetaData != null) {
                            // Only the third argument, the unselected foreground colour, is given;
                            // the other three are passed as null.
                            complicationRight.setColors(null, null, complicationMetaData.unselectedForegroundColor, null)
                        } else {
                            complicationRight.resetColors()
                        }
                        // refresh runs last, after the id, bottom content, background and colours
                        // for the slot are all set.
                        complicationRight.refresh()
                    }
                    "left" -> {
                        // The left, top and bottom branches follow the same steps as right, each
                        // reading its own side's fields from watchFaceWrapper.
                        complicationLeft.setComplication(item.getId())
                        complicationLeft.setBottomContent(item.getValue())
                        val complicationBackground = preset.watchFaceWrapper?.leftComplication
                        if (complicationBackground != null) {
                            complicationLeft.setBackgroundDrawableCus(complicationBackground)
                        } else {
                            complicationLeft.setBackgroundRes(R.drawable.complication_default)
                        }

                        val complicationMetaData = preset.watchFaceWrapper?.leftMetaData
                        if (complicationMetaData != null) {
                            complicationLeft.setColors(null, null, complicationMetaData.unselectedForegroundColor, null)
                        } else {
                            complicationLeft.resetColors()
                        }
                        complicationLeft.refresh()
                    }
                    "top" -> {
                        complicationTop.setComplication(item.getId())
                        complicationTop.setBottomContent(item.getValue())
                        val complicationBackground = preset.watchFaceWrapper?.topComplication
                        if (complicationBackground != null) {
                            complicationTop.setBackgroundDrawableCus(complicationBackground)
                        } else {
                            complicationTop.setBackgroundRes(R.drawable.complication_default)
                        }

                        val complicationMetaData = preset.watchFaceWrapper?.topMetaData
                        if (complicationMetaData != null) {
                            complicationTop.setColors(null, null, complicationMetaData.unselectedForegroundColor, null)
                        } else {
                            complicationTop.resetColors()
                        }
                        complicationTop.refresh()
                    }
                    "bottom" -> {
                        complicationBottom.setComplication(item.getId())
                        complicationBottom.setBottomContent(item.getValue())
                        val complicationBackground = preset.watchFaceWrapper?.bottomComplication
                        if (complicationBackground != null) {
                            complicationBottom.setBackgroundDrawableCus(complicationBackground)
                        } else {
                            complicationBottom.setBackgroundRes(R.drawable.complication_default)
                        }

                        val complicationMetaData = preset.watchFaceWrapper?.bottomMetaData
                        if (complicationMetaData != null) {
                            complicationBottom.setColors(null, null, complicationMetaData.unselectedForegroundColor, null)
                        } else {
                            complicationBottom.resetColors()
                        }
                        complicationBottom.refresh()
                    }
                }
            }
            // Both branches set an image: the preset's background when present, or else a bundled
            // drawable. A recycled card therefore does not show the theme image of a previous
            // preset.
            val previewBackground = preset.watchFaceWrapper?.background
            if (previewBackground != null) {
                watchThemeBackground.setImageDrawable(previewBackground)
            } else {
                watchThemeBackground.setImageDrawable(PortfolioApp.instance.getDrawable(R.drawable.chatkit_bg_avatar_oval))
            }
            // Watch apps set only an id per slot, with no background or colour handling; the
            // positions here are top, middle and bottom.
            for (item in watchApp) {
                val pos = item.position ?: continue
                when (pos) {
                    "top" -> {
                        watchAppTop.setWatchApp(item.getId())
                        watchAppTop.refresh()
                    }
                    "middle" -> {
                        watchAppMiddle.setWatchApp(item.getId())
                        watchAppMiddle.refresh()
                    }
                    "bottom" -> {
                        watchAppBottom.setWatchApp(item.getId())
                        watchAppBottom.refresh()
                    }
                }
            }
        }

        /**
         * Routes a tap to the listener by view id. Complication and watch-app taps pass the slot
         * name in the same words bind matches on, so wc_start maps to left and wc_end to right.
         * They also pass new transition lists and the adapter position.
         */
        override fun onClick(view: View?) {
            FLogger.INSTANCE.local.d(TAG, "onClick - adapterPosition=$adapterPosition")
            if (adapterPosition == RecyclerView.NO_POSITION && preset != null) {
                return
            }
            if (view == null) {
                return
            }
            when (view.id) {
                R.id.layout_right -> listener.onPresetSelect()
                R.id.tv_left -> {
                    // With more than two entries, the entry at index 1, the first one after the
                    // active card, is offered as the new active preset, along with the shown
                    // preset's isActive flag. Example: size 4 has presets at 0 to 2 and the
                    // placeholder at 3, so data[1] is chosen.
                    if (data.size > 2) {
                        val newActivePreset = data[1]
                        listener.onPresetChanged(
                            preset!!.isActive, newActivePreset.presetId,
                            newActivePreset.presetName
                        )
                    }

                }
                R.id.ib_edit_themes -> listener.onEditThemes(preset, getViewTransitions(), getWidgetTransitions())
                // A missing preset, name or id is sent as an empty string rather than null.
                R.id.tv_preset_name -> listener.onPresetNameClick(preset?.presetName.orEmpty(), preset?.presetId.orEmpty())
                R.id.wc_top -> listener.onComplicationClick(preset, getViewTransitions(), getWidgetTransitions(), "top", adapterPosition)
                R.id.wc_bottom -> listener.onComplicationClick(preset, getViewTransitions(), getWidgetTransitions(), "bottom", adapterPosition)
                R.id.wc_start -> listener.onComplicationClick(preset, getViewTransitions(), getWidgetTransitions(), "left", adapterPosition)
                R.id.wc_end -> listener.onComplicationClick(preset, getViewTransitions(), getWidgetTransitions(), "right", adapterPosition)
                R.id.wa_top -> listener.onWatchAppClick(preset, getViewTransitions(), getWidgetTransitions(), "top", adapterPosition)
                R.id.wa_middle -> listener.onWatchAppClick(preset, getViewTransitions(), getWidgetTransitions(), "middle", adapterPosition)
                R.id.wa_bottom -> listener.onWatchAppClick(preset, getViewTransitions(), getWidgetTransitions(), "bottom", adapterPosition)
            }
        }
    }

    /**
     * The trailing add card. Its button forwards onAddPreset, or is made unclickable once the
     * limit checked in onBindViewHolder is reached.
     */
    inner class AddViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        private val addButton: View = view.findViewById(R.id.btn_add)
        private val createPresetLabel: TextView = view.findViewById(R.id.tv_create_new_preset)

        init {
            addButton.setOnClickListener(this)
        }

        /**
         * True swaps in the maxed-out background, turns clicks off and shows the limit text. False
         * restores the blue background, clicks and the create-new label. Both branches set all
         * three, so a recycled holder carries no earlier state over.
         */
        fun updateState(isMaxed: Boolean) {
            if (isMaxed) {
                addButton.background = ContextCompat.getDrawable(
                    PortfolioApp.instance,
                    R.drawable.maxed_out_button_bg
                )
                addButton.isClickable = false
                createPresetLabel.text = PortfolioApp.instance.getString(R.string.DIANA_STEPPER_MAX_OF_PRESET)
            } else {
                addButton.background = ContextCompat.getDrawable(
                    PortfolioApp.instance,
                    R.drawable.blue_back_rounded_button_bg
                )
                addButton.isClickable = true
                createPresetLabel.text = PortfolioApp.instance.getString(R.string.DIANA_STEPPER_CREATE_NEW_PRESET)
            }
        }

        override fun onClick(view: View?) {
            FLogger.INSTANCE.local.d(TAG, "onClick - adapterPosition=$adapterPosition")
            if (view == null) {
                return
            }
            when (view.id) {
                // Only the add button is registered in init, so this is the one branch that can
                // run.
                R.id.btn_add -> listener.onAddPreset()
            }
        }
    }

    /**
     * Callbacks the host implements. The preset and transition arguments come from
     * PresetViewHolder taps. position is a slot name: top, bottom, left or right for
     * complications, and top, middle or bottom for watch apps.
     */
    interface CustomizeListener {
        fun onPresetNameClick(title: String, id: String)

        fun onAddPreset()

        fun onPresetChanged(selected: Boolean, id: String, name: String)

        fun onPresetSelect()

        fun onEditThemes(
            preset: PresetData?,
            viewTransitions: List<Pair<View, String?>>,
            widgetTransitions: List<Pair<CustomizeWidget, String?>>
        )

        fun onWatchAppClick(
            preset: PresetData?,
            viewTransitions: List<Pair<View, String?>>,
            widgetTransitions: List<Pair<CustomizeWidget, String?>>,
            position: String,
            adapterPosition: Int
        )

        fun onComplicationClick(
            preset: PresetData?,
            viewTransitions: List<Pair<View, String?>>,
            widgetTransitions: List<Pair<CustomizeWidget, String?>>,
            position: String,
            adapterPosition: Int
        )
    }
}
