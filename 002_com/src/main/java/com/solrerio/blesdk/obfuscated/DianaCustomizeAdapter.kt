/*
 * Shows a list of presets followed by one "add preset" cell, and turns taps on either kind of cell
 * into calls on a PresetActionListener. setData fills the shared presets list and appends an empty
 * placeholder, and getItemViewType relies on that placeholder always being the last item. The
 * first position is treated as the active preset (type 2), middle positions as other presets (type
 * 1), and the last as the add cell (type 0). The inner view holders read the adapter's presets and
 * listener directly, so they see the list exactly as setData last left it.
 */
package com.solrerio.blesdk.obfuscated

import androidx.core.util.Pair
import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.evlaria.frameworks.buttonservice.log.FLogger
import com.evlaria.frameworks.buttonservice.utils.FossilDeviceSerialPatternUtil
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.R
import com.portfolio.platform.view.CustomizeWidget

/**
 * The adapter manages the Create New Preset button and the list of
 * User created presets.
 */
class DianaCustomizeAdapter(mData: ArrayList<CustomizePreset>, mListener: PresetActionListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the constructor list by reference, so setData's clear and addAll also change the
     * caller's list.
     */
    private var presets: ArrayList<CustomizePreset> = mData
    private var listener: PresetActionListener = mListener

    init {
        // Stable ids come from getItemId, which uses each preset's hashCode.
        setHasStableIds(true)
    }

    companion object {
        private const val TAG = "CustomizeAdapter"
    }

    /**
     * For example, three presets become four items: positions 0 to 2 are presets and position 3 is
     * the add cell.
     */
    fun setData(data: java.util.ArrayList<CustomizePreset>) {
        FLogger.local.d(TAG, "setData - data=$data")
        presets.clear()
        presets.addAll(data)
        // trailing empty item backs the "add preset" cell
        presets.add(CustomizePreset("", "", ArrayList(), false))
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return presets.size
    }

    override fun getItemId(position: Int): Long {
        // The id is the preset's hashCode widened to Long, so two presets with the same hashCode
        // share an id.
        return presets[position].hashCode().toLong()
    }

    /**
     * The last-position branch is checked first, so a list holding only the placeholder gives type
     * 0 at position 0, not type 2.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            presets.size - 1 -> 0
            0 -> 2
            else -> 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        FLogger.local.d(TAG, "onBindViewHolder pos=$position")
        // The active flag comes from position 0, not from the preset's own isActive field.
        if (holder is PresetViewHolder) {
            val preset = presets[position]
            holder.bind(preset, position == 0)
        } else if (holder is AddViewHolder) {
            // The size includes the placeholder, so 11 items (10 real presets) marks the add cell
            // as full.
            holder.bind(presets.size > 10)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Types 1 and 2 inflate the same layout; they differ only in what bind receives for
        // isActive.
        return if (viewType == 1 || viewType == 2) {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_preset_detail, parent, false)
            PresetViewHolder(view)
        } else {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_preset_add, parent, false)
            AddViewHolder(view)
        }
    }

    /**
     * Interface for interacting with the customize presets via
     * the adapter.
     */
    interface PresetActionListener {
        /**
         * The adapter's own calls pass the holder's adapterPosition as complicationId, and "top",
         * "middle" or "bottom" as component.
         */
        fun onPresetWidgetClick(
            preset: CustomizePreset?,
            viewList: List<Pair<View, String>>,
            widgetList: List<Pair<CustomizeWidget, String>>,
            component: String,
            complicationId: Int
        )

        fun onPresetSwitch(isActive: Boolean, currentPresetName: String, newPresetName: String, watchId: String)
        fun onPresetRename(presetId: String, name: String)
        fun onAddPresetClick()
        fun onActivateClick()
    }

    /**
     * Handles clicks on buttons and controls on the
     * Pager item view for presets.
     *
     * @property presetName the Name of the preset
     * @property topWidget The top CustomizeWidget UI component
     * @property middleWidget The middle CustomizeWidget UI component
     * @property bottomWidget The bottom CustomizeWidget UI component
     * @property themeBackground The background image for the pager item depending on watch selected
     * @property underline The underline view under the preset name
     * @property lineBottom The bottom line view
     * @property lineCenter The center line view
     * @property lineTop The top line view
     * @property rightLayout The container for the rightText view
     * @property rightText The right TextView button
     * @property leftText The left TextView button
     * @property preset the CustomizePreset data class object
     */
    inner class PresetViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {

        /**
         * The six click targets among these views are wired in init, and every click is routed
         * through onClick by view id.
         */
        val presetName: TextView = itemView.findViewById(R.id.tv_preset_name)
        val topWidget: CustomizeWidget = itemView.findViewById(R.id.wa_top)
        val middleWidget: CustomizeWidget = itemView.findViewById(R.id.wa_middle)
        val bottomWidget: CustomizeWidget = itemView.findViewById(R.id.wa_bottom)
        val themeBackground: ImageView = itemView.findViewById(R.id.iv_watch_theme_background)
        val underline: View = itemView.findViewById(R.id.v_underline)
        val lineBottom: View = itemView.findViewById(R.id.line_bottom)
        val lineCenter: View = itemView.findViewById(R.id.line_center)
        val lineTop: View = itemView.findViewById(R.id.line_top)
        val rightLayout: View = itemView.findViewById(R.id.layout_right)
        val rightText: TextView = itemView.findViewById(R.id.tv_right)
        val leftText: TextView = itemView.findViewById(R.id.tv_left)
        /**
         * Stays null until bind runs for the first time; onClick falls back to empty strings or a
         * null preset when it is unset.
         */
        var preset: CustomizePreset? = null

        // click listeners to apply on init
        init {
            presetName.setOnClickListener(this)
            rightLayout.setOnClickListener(this)
            leftText.setOnClickListener(this)
            topWidget.setOnClickListener(this)
            middleWidget.setOnClickListener(this)
            bottomWidget.setOnClickListener(this)
            // This runs once per holder at creation and is never reset in bind, so the background
            // depends on the device type at that moment.
            if (FossilDeviceSerialPatternUtil.isSamDevice(PortfolioApp.instance.getCurrentDeviceType())) {
                themeBackground.setImageResource(R.drawable.bg_my_faces_welland)
            }
        }

        /**
         * Package the transition views into objects
         *
         * @return a list of Pair which contains the view for each transition
         */
        fun getTransitionViews(): List<Pair<View, String>> {
            // The second element of each pair is the view's own transitionName, which is passed on
            // to onPresetWidgetClick.
            return listOf(
                Pair(presetName, presetName.transitionName),
                Pair(underline, underline.transitionName),
                Pair(themeBackground, themeBackground.transitionName),
                Pair(lineBottom, lineBottom.transitionName),
                Pair(lineCenter, lineCenter.transitionName),
                Pair(lineTop, lineTop.transitionName)
            )
        }

        /**
         * Bind the views for the presets
         *
         * @param preset preset
         */
        fun bind(preset: CustomizePreset, isActive: Boolean) {
            // When active, the right button shows the check icon and cannot be clicked. Left text
            // is hidden when size is 2, meaning one real preset plus the placeholder, so there is
            // nothing to switch to.
            if (isActive) {
                rightLayout.isSelected = true
                rightText.text = (PortfolioApp.instance as Application).getString(R.string.active)
                rightText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_circle, 0, 0, 0)
                rightText.setTextColor(ContextCompat.getColor(PortfolioApp.instance, R.color.activeTextColor))
                rightLayout.isClickable = false
                if (presets.size == 2) {
                    leftText.visibility = View.INVISIBLE
                } else {
                    leftText.visibility = View.VISIBLE
                }
            } else {
                // When inactive, the right button offers "set active" and stays clickable, and the
                // left text is always shown.
                rightLayout.isSelected = false
                rightText.text = (PortfolioApp.instance as Application).getString(R.string.set_active)
                rightText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                rightText.setTextColor(ContextCompat.getColor(PortfolioApp.instance, R.color.nonBrandSeparator))
                rightLayout.isClickable = true
                leftText.visibility = View.VISIBLE
            }
            // Each complication is routed to a widget by its position string. Strings other than
            // top, middle and bottom are ignored, and a widget with no matching item is not
            // touched here.
            val disableList = ArrayList<ComplicationItem>()
            this.preset = preset
            presetName.text = preset.name
            disableList.addAll(preset.complications)

            FLogger.local.d(TAG, "build with microApps=$disableList")

            for (item in disableList) {
                when (item.complicationPos) {
                    "top" -> {
                        topWidget.setWatchAppId(item.complicationId)
                        topWidget.configureWidget()
                    }
                    "middle" -> {
                        middleWidget.setWatchAppId(item.complicationId)
                        middleWidget.configureWidget()
                    }
                    "bottom" -> {
                        bottomWidget.setWatchAppId(item.complicationId)
                        bottomWidget.configureWidget()
                    }
                }
            }
        }

        /**
         * Package the transition views into objects
         *
         * @return a list of Pair which contains the view for each transition
         */
        fun getWidgetTransitionViews(): List<Pair<CustomizeWidget, String>> {
            return listOf(
                Pair(topWidget, topWidget.transitionName),
                Pair(middleWidget, middleWidget.transitionName),
                Pair(bottomWidget, bottomWidget.transitionName)
            )
        }

        /**
         * Handle click events for the UI Buttons
         *
         */
        override fun onClick(view: View?) {
            FLogger.local.d(TAG, "onClick - adapterPosition=$adapterPosition")
            // Returns early only when the holder has no adapter position and has already been
            // bound to a preset.
            if (adapterPosition == RecyclerView.NO_POSITION && preset != null) {
                return
            }
            when (view?.id) {
                R.id.layout_right -> {
                    // No preset data is passed here; the listener decides what to activate.
                    listener.onActivateClick()
                }
                R.id.tv_left -> {
                    // The switch target is always presets[1], the item after the active one. It
                    // needs at least two real presets, because the size also counts the
                    // placeholder.
                    if (presets.size > 2) {
                        val nextPreset = presets[1]
                        FLogger.local
                            .d(TAG, "current ${preset?.name} nextPreset ${nextPreset.name}")
                        listener.onPresetSwitch(
                            preset!!.isActive,
                            preset!!.name,
                            nextPreset.name,
                            nextPreset.watchId
                        )
                    }
                }
                R.id.tv_preset_name -> {
                    // Passes the preset name, then its watchId, in the listener's parameter order,
                    // using empty strings when no preset has been bound.
                    listener.onPresetRename(preset?.name ?: "", preset?.watchId ?: "")
                }
                R.id.wa_bottom -> {
                    // Each widget tap sends the shared transition views, all three widget views
                    // and the tapped widget's position name.
                    listener.onPresetWidgetClick(
                        preset,
                        getTransitionViews(),
                        getWidgetTransitionViews(),
                        "bottom",
                        adapterPosition
                    )
                }
                R.id.wa_middle -> {
                    listener.onPresetWidgetClick(
                        preset,
                        getTransitionViews(),
                        getWidgetTransitionViews(),
                        "middle",
                        adapterPosition
                    )
                }
                R.id.wa_top -> {
                    listener.onPresetWidgetClick(
                        preset,
                        getTransitionViews(),
                        getWidgetTransitionViews(),
                        "top",
                        adapterPosition
                    )
                }
            }
        }
    }

    /**
     * Backs the trailing placeholder item; its only click target is the add button.
     */
    inner class AddViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {

        val addButton: View = itemView.findViewById(R.id.btn_add)
        val createText: TextView = itemView.findViewById(R.id.tv_create_new_preset)

        init {
            addButton.setOnClickListener(this)
        }

        fun bind(hasMaxCustomize: Boolean) {
            // When full, the button gets the sold-out background and label and stops taking
            // clicks. Otherwise the normal selector and "create new preset" label are restored.
            if (hasMaxCustomize) {
                addButton.background = ContextCompat.getDrawable(PortfolioApp.instance, R.drawable.oval_sold_out)
                addButton.isClickable = false
                createText.text = (PortfolioApp.instance as Application).getString(R.string.sold_out)
            } else {
                addButton.background = ContextCompat.getDrawable(PortfolioApp.instance, R.drawable.add_btn_selector)
                addButton.isClickable = true
                createText.text =
                    (PortfolioApp.instance as Application).getString(R.string.create_new_preset)
            }
        }

        override fun onClick(view: View?) {
            FLogger.local.d(TAG, "onClick - adapterPosition=$adapterPosition")
            // The click is forwarded only for the add button's id, with no position or data.
            if (view?.id == R.id.btn_add) {
                listener.onAddPresetClick()
            }
        }
    }
}
