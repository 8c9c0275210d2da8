/*
 * Drives a RecyclerView of watch presets followed by one trailing add entry. setData refills the
 * shared mData list and appends a blank Preset as the add slot. getItemViewType maps position 0 to
 * the active preset, the last position to the add slot and the rest to ordinary presets.
 * onCreateViewHolder picks PresetViewHolder or AddViewHolder by that type and onBindViewHolder
 * fills it. Each holder forwards taps to the OnPresetActionListener given at construction and
 * reads mData directly, so the list size decides button visibility and the add limit.
 */
package com.solrerio.blesdk.obfuscated

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.recyclerview.widget.RecyclerView
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.evlaria.frameworks.buttonservice.utils.FossilDeviceSerialPatternUtil
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.R
import com.portfolio.platform.view.CustomizeWidget

/**
 * mData is the caller's list held by reference; setData clears and refills it in place, and the
 * rest of the adapter expects its last element to be the add-slot entry.
 */
class CustomizeAdapter(
    private val mData: ArrayList<Preset>,
    private val mListener: OnPresetActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        private const val TAG = "CustomizeAdapter"
    }

    /**
     * Shows one preset: its name, three micro-app widgets and the left and right action controls;
     * every tappable child routes to this holder's onClick, which tells them apart by view id.
     */
    inner class PresetViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        /**
         * Set by bind and read by onClick; stays null until the holder is first bound.
         */
        private var preset: Preset? = null
        private lateinit var presetNameView: TextView
        private lateinit var topWidget: CustomizeWidget
        private lateinit var middleWidget: CustomizeWidget
        private lateinit var bottomWidget: CustomizeWidget
        private lateinit var rightLayout: View
        private lateinit var rightText: TextView
        private lateinit var leftButton: TextView
        private lateinit var backgroundImage: ImageView
        private lateinit var underline: View
        private lateinit var bottomLine: View
        private lateinit var centerLine: View
        private lateinit var topLine: View

        init {
            presetNameView = view.findViewById(R.id.tv_preset_name)
            presetNameView.setOnClickListener(this)
            topWidget = view.findViewById(R.id.wa_top)
            middleWidget = view.findViewById(R.id.wa_middle)
            bottomWidget = view.findViewById(R.id.wa_bottom)
            backgroundImage = view.findViewById(R.id.iv_watch_theme_background)
            underline = view.findViewById(R.id.v_underline)
            bottomLine = view.findViewById(R.id.line_bottom)
            centerLine = view.findViewById(R.id.line_center)
            topLine = view.findViewById(R.id.line_top)
            rightLayout = view.findViewById(R.id.layout_right)
            rightText = view.findViewById(R.id.tv_right)
            leftButton = view.findViewById(R.id.tv_left)
            rightLayout.setOnClickListener(this)
            leftButton.setOnClickListener(this)
            topWidget.setOnClickListener(this)
            middleWidget.setOnClickListener(this)
            bottomWidget.setOnClickListener(this)
            // Devices whose active serial passes this pattern check get a different background
            // drawable; others keep the one from the layout.
            if (FossilDeviceSerialPatternUtil.isSamDevice(PortfolioApp.instance.activeDeviceSerial)) {
                backgroundImage.setImageResource(R.drawable.face_background_sq)
            }
        }

        /**
         * Pairs each decorative view with its own transitionName for shared-element use; built
         * fresh and passed to the listener, together with getTransitionWidgets, on every widget
         * tap.
         */
        private fun getTransitionViews(): List<Pair<View, String>> {
            return listOf<Pair<View, String>>(
                Pair(presetNameView, presetNameView.transitionName),
                Pair(underline, underline.transitionName),
                Pair(backgroundImage, backgroundImage.transitionName),
                Pair(bottomLine, bottomLine.transitionName),
                Pair(centerLine, centerLine.transitionName),
                Pair(topLine, topLine.transitionName)
            )
        }

        private fun getTransitionWidgets(): List<Pair<CustomizeWidget, String>> {
            return listOf<Pair<CustomizeWidget, String>>(
                Pair(topWidget, topWidget.transitionName),
                Pair(middleWidget, middleWidget.transitionName),
                Pair(bottomWidget, bottomWidget.transitionName)
            )
        }

        /**
         * isActiveSlot is true only for position 0. The active row gets a selected, non-clickable
         * indicator, and other rows get a clickable set-active control. The left button is hidden
         * only when mData.size is 2, one preset plus the add slot, which matches onClick acting on
         * it only above that size.
         */
        fun bind(preset: Preset, isActiveSlot: Boolean) {
            if (isActiveSlot) {
                rightLayout.isSelected = true
                rightText.text = PortfolioApp.instance.getString(R.string.customize_active_preset)
                rightText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bg_preset_watch_face_indicator, 0, 0, 0)
                rightText.setTextColor(ContextCompat.getColor(PortfolioApp.instance, R.color.twoPrimaryText))
                rightLayout.isClickable = false
                leftButton.visibility = if (mData.size == 2) View.INVISIBLE else View.VISIBLE
            } else {
                rightLayout.isSelected = false
                rightText.text = PortfolioApp.instance.getString(R.string.customize_set_active)
                rightText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                rightText.setTextColor(ContextCompat.getColor(PortfolioApp.instance, R.color.secondaryText))
                rightLayout.isClickable = true
                leftButton.visibility = View.VISIBLE
            }
            this.preset = preset
            presetNameView.text = preset.presetName
            val microApps = mutableListOf<PresetItem>()
            microApps.addAll(preset.microApps)
            FLogger.local.d(TAG, "build with microApps=$microApps")
            // Each item is routed to its widget by position string and unknown positions are
            // ignored; a widget is only set and refreshed when some item names its position.
            for (microApp in microApps) {
                when (microApp.position) {
                    "top" -> {
                        topWidget.setMicroApp(microApp.id)
                        topWidget.refresh()
                    }
                    "middle" -> {
                        middleWidget.setMicroApp(microApp.id)
                        middleWidget.refresh()
                    }
                    "bottom" -> {
                        bottomWidget.setMicroApp(microApp.id)
                        bottomWidget.refresh()
                    }
                    else -> {
                    }
                }
            }
        }

        /**
         * Returns early only when the holder has no adapter position and a preset has been bound;
         * otherwise the tapped view's id selects the listener call.
         */
        override fun onClick(view: View?) {
            FLogger.local.d(TAG, "onClick - adapterPosition=$adapterPosition")
            if (adapterPosition == RecyclerView.NO_POSITION && preset != null) {
                return
            }
            when (view?.id) {
                R.id.layout_right -> {
                    mListener.onSetActivePreset()
                }

                // Acts only when mData.size > 2, meaning at least two presets besides the add
                // slot. The next preset is always mData[1], the first row after the active one;
                // for presets [A, B, C] plus the add slot that is B. preset!! assumes the holder
                // has been bound.
                R.id.tv_left -> {
                    if (mData.size > 2) {
                        val nextPreset: Preset = mData[1]
                        FLogger.local.d(
                            TAG,
                            "current " + preset?.presetName + " nextPreset " + nextPreset.presetName
                        )
                        mListener.onPresetSwitch(
                            preset!!.isActive,
                            preset!!.presetName,
                            nextPreset.presetName,
                            nextPreset.presetId
                        )
                    }
                }

                R.id.tv_preset_name -> {
                    // Falls back to empty strings when no preset is bound.
                    val presetName: String = preset?.presetName ?: ""
                    val presetId: String = preset?.presetId ?: ""
                    mListener.onPresetEdit(presetName, presetId)
                }

                // Each slot tap passes the preset, both transition lists, the slot name and the
                // current adapter position.
                R.id.wa_bottom -> {
                    mListener.onMicroAppSlotClick(
                        preset,
                        getTransitionViews(),
                        getTransitionWidgets(),
                        "bottom",
                        adapterPosition
                    )
                }

                R.id.wa_middle -> {
                    mListener.onMicroAppSlotClick(
                        preset,
                        getTransitionViews(),
                        getTransitionWidgets(),
                        "middle",
                        adapterPosition
                    )
                }

                R.id.wa_top -> {
                    mListener.onMicroAppSlotClick(
                        preset,
                        getTransitionViews(),
                        getTransitionWidgets(),
                        "top",
                        adapterPosition
                    )
                }

                else -> {
                }
            }
        }
    }

    /**
     * Trailing row with the add button; only btn_add carries a click listener.
     */
    inner class AddViewHolder(view: View) :
        RecyclerView.ViewHolder(view), View.OnClickListener {
        private lateinit var addButton: View
        private lateinit var addText: TextView

        init {
            addButton = view.findViewById(R.id.btn_add)
            addText = view.findViewById(R.id.tv_create_new_preset)
            addButton.setOnClickListener(this)
        }

        /**
         * Called with true when mData.size > 10, that is ten or more presets plus the add slot. In
         * that case the button turns red, is made non-clickable and shows the maximum text.
         * Otherwise it is black and clickable and offers a new preset.
         */
        fun setAddEnabled(enableAdd: Boolean) {
            if (enableAdd) {
                addButton.background =
                    ContextCompat.getDrawable(PortfolioApp.instance, R.drawable.bg_red_circle)
                addButton.isClickable = false
                addText.text = PortfolioApp.instance.getString(R.string.customize_create_max)
            } else {
                addButton.background =
                    ContextCompat.getDrawable(PortfolioApp.instance, R.drawable.bg_black_circle)
                addButton.isClickable = true
                addText.text = PortfolioApp.instance.getString(R.string.customize_create_new_preset)
            }
        }

        override fun onClick(view: View?) {
            FLogger.local.d(TAG, "onClick - adapterPosition=$adapterPosition")
            when (view?.id) {
                R.id.btn_add -> {
                    this@CustomizeAdapter.mListener.onAddPreset()
                }

                else -> {
                }
            }
        }
    }

    init {
        // Ids come from getItemId, which hashes each Preset.
        setHasStableIds(true)
    }

    fun setData(data: ArrayList<Preset>) {
        FLogger.local.d(TAG, "setData - data=$data")
        // The list is cleared before adding, so data must not be the same list object as mData.
        // The blank Preset appended afterwards is the add slot, so 3 presets give 4 items.
        mData.clear()
        mData.addAll(data)
        mData.add(Preset("", "", ArrayList(), false))
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = mData.size

    /**
     * The id is the entry's hashCode widened to Long, so entries with equal hashCodes get the same
     * id.
     */
    override fun getItemId(position: Int): Long {
        return mData[position].hashCode().toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // 0: trailing add slot, 2: active preset at the top, 1: any other preset
        return if (position == mData.size - 1) {
            0
        } else if (position == 0) {
            2
        } else {
            1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        FLogger.local.d(TAG, "onBindViewHolder pos=$position")
        if (holder is PresetViewHolder) {
            val preset: Preset = mData[position]
            // Only position 0 is bound as the active preset.
            holder.bind(preset, position == 0)
        } else if (holder is AddViewHolder) {
            // For example, 10 presets plus the add slot make size 11, so the add row shows the
            // maximum state.
            holder.setAddEnabled(mData.size > 10)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Types 1 and 2 share one layout and holder, and bind tells them apart by position; any
        // other type, including 0, gets the add row.
        return when (viewType) {
            1, 2 -> {
                val view: View = LayoutInflater.from(parent.context)
                    .inflate(2131558640, parent, false)
                PresetViewHolder(view)
            }
            else -> {
                val view: View = LayoutInflater.from(parent.context)
                    .inflate(2131558621, parent, false)
                AddViewHolder(view)
            }
        }
    }

    /**
     * Callbacks fired by the holders. In onMicroAppSlotClick, position is the slot name top,
     * middle or bottom, and adapterPosition is the tapped row.
     */
    interface OnPresetActionListener {
        fun onMicroAppSlotClick(
            preset: Preset?, pairs: List<Pair<View, String>>,
            list: List<Pair<CustomizeWidget, String>>, position: String, adapterPosition: Int
        )

        /**
         * source and destination are preset names; id is the destination preset's id.
         */
        fun onPresetSwitch(isActivePreset: Boolean, source: String, destination: String, id: String)
        fun onPresetEdit(presetName: String, presetId: String)
        fun onAddPreset()
        fun onSetActivePreset()
    }
}
