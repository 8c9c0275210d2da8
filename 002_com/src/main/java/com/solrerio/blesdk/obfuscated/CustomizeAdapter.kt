/*
 * Feeds a RecyclerView with a list of watch presets followed by one trailing add entry, and routes
 * taps on them to a Listener. setData replaces the backing list and appends a blank Preset as the
 * add entry. getItemViewType maps the last index to type 0, the add card, index 0 to type 2 and
 * every other index to type 1, and onCreateViewHolder inflates the preset card for types 1 and 2.
 * PresetViewHolder writes a preset's complications, watch apps and background onto fixed slot
 * widgets, and one click handler per holder turns view ids into Listener calls. Both inner holders
 * read the adapter's items list, so its size drives the add limit and the left control's
 * visibility.
 */
package com.solrerio.blesdk.obfuscated

import androidx.core.util.Pair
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
 * mData becomes the backing list itself, not a copy, so setData's clear and add also change the
 * caller's list. Any list passed here is rendered with its last element as the add entry.
 */
class CustomizeAdapter(mData: ArrayList<Preset>, mListener: Listener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: ArrayList<Preset> = mData
    /**
     * Receives every user action from both holder types; the inner classes reach it through the
     * outer adapter instance.
     */
    val listener: Listener

    companion object {}

    init {
        this.listener = mListener
        // Stable ids let RecyclerView match items across notifyDataSetChanged; they come from
        // getItemId below.
        setHasStableIds(true)
    }

    fun setData(data: List<Preset>) {
        FLogger.local.d("CustomizeAdapter", "setData - data=$data")
        items.clear()
        items.addAll(data)
        // Blank placeholder that becomes the last element, which getItemViewType renders as the
        // add card; with three presets the list holds four items and index 3 is the add entry.
        items.add(Preset("", "", ArrayList(), ArrayList(), false))
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        // Ids are each Preset's hashCode widened to Long, so two items with equal hash codes share
        // an id.
        return items[position].hashCode().toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // Checked before index 0, so when setData got an empty list the lone placeholder at index
        // 0 still becomes the add card, not a preset.
        if (position == items.size - 1) {
            return 0
        }
        if (position == 0) {
            return 2
        }
        return 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        FLogger.local.d("CustomizeAdapter", "onBindViewHolder pos=$position")
        when (holder) {
            is PresetViewHolder -> {
                val preset = items[position]
                // The preset at index 0 is the only one bound as active.
                val isHavingPreset = position == 0
                holder.bindPreset(preset, isHavingPreset)
            }
            is AddViewHolder -> {
                // The count includes the add entry: ten presets plus the placeholder give 11
                // items, which exceeds 10 and marks the limit as reached, while nine presets give
                // 10 and leave the button enabled.
                val isPresetMax = items.size > 10
                holder.bindAddButton(isPresetMax)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Types 2 and 1 share one layout; the first preset differs only in how bindPreset
            // styles it.
            2, 1 -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_default_place_commute_time, parent, false)
                return PresetViewHolder(view)
            }
            else -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_contact, parent, false)
                AddViewHolder(view)
            }
        }
    }

    /**
     * Callbacks the holders invoke. The preset-related ones get the bound preset, which is null
     * only if the holder was never bound, plus the lists from getTransitionViews and
     * getTransitionWidgets.
     */
    interface Listener {
        /**
         * Fired by the four complication widgets, with category top, bottom, right or left, the
         * same position strings bindPreset reads.
         */
        fun onWidgetEdit(
            preset: Preset?, views: List<Pair<View, String>>,
            widgets: List<Pair<CustomizeWidget, String>>,
            category: String,
            adapterPosition: Int
        )

        /**
         * Fired by the three watch-app widgets, with category top, middle or bottom.
         */
        fun onWidgetClick(
            preset: Preset?, views: List<Pair<View, String>>,
            widgets: List<Pair<CustomizeWidget, String>>,
            category: String,
            adapterPosition: Int
        )

        fun onPresetEdit(
            preset: Preset?, views: List<Pair<View, String>>,
            widgets: List<Pair<CustomizeWidget, String>>
        )

        fun onPresetRename(name: String, id: String)

        /**
         * Called from the left control with the bound preset's active flag and name, then the name
         * and id of the preset at index 1 as previousName and id.
         */
        fun onPresetChanged(isSelected: Boolean, name: String, previousName: String, id: String)

        fun onAddPreset()

        fun onWatchFaceClick()
    }

    inner class PresetViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        var presetName: TextView
        var topWidget: CustomizeWidget
        var bottomWidget: CustomizeWidget
        var startWidget: CustomizeWidget
        var endWidget: CustomizeWidget
        var handsBackground: View
        var themeBackground: ImageView
        var topAppWidget: CustomizeWidget
        var middleAppWidget: CustomizeWidget
        var bottomAppWidget: CustomizeWidget
        var editThemesButton: ImageButton
        var underline: View
        var bottomLine: View
        var centerLine: View
        var topLine: View
        var rightLayout: View
        var rightText: TextView
        var leftText: TextView
        /**
         * Set by bindPreset and read by onClick, so a click refers to the preset last bound to
         * this holder.
         */
        var preset: Preset? = null

        init {
            // These integer ids must match the cases in onClick, which dispatches on view.id. The
            // holder itself is the one click listener for every control registered below.
            presetName = view.findViewById(2131362920) // tv_preset_name
            presetName.setOnClickListener(this)
            view.findViewById<View>(2131361962) // cl_complications
            view.findViewById<View>(2131361987) // cl_preset_buttons
            rightLayout = view.findViewById(2131362478) // layout_right
            rightLayout.setOnClickListener(this)
            leftText = view.findViewById(2131362897) // tv_left
            leftText.setOnClickListener(this)
            topWidget = view.findViewById(2131363040) // wc_top
            topWidget.setOnClickListener(this)
            bottomWidget = view.findViewById(2131363032) // wc_bottom
            bottomWidget.setOnClickListener(this)
            startWidget = view.findViewById(2131363039) // wc_start
            startWidget.setOnClickListener(this)
            endWidget = view.findViewById(2131363036) // wc_end
            endWidget.setOnClickListener(this)
            handsBackground = view.findViewById(2131362469) // iv_watch_hands_background
            themeBackground = view.findViewById(2131362470) // iv_watch_theme_background
            editThemesButton = view.findViewById(2131362344) // ib_edit_themes
            editThemesButton.setOnClickListener(this)
            topAppWidget = view.findViewById(2131363031) // wa_top
            topAppWidget.setOnClickListener(this)
            middleAppWidget = view.findViewById(2131363030) // wa_middle
            middleAppWidget.setOnClickListener(this)
            bottomAppWidget = view.findViewById(2131363029) // wa_bottom
            bottomAppWidget.setOnClickListener(this)
            underline = view.findViewById(2131362994) // v_underline
            bottomLine = view.findViewById(2131362484) // line_bottom
            centerLine = view.findViewById(2131362485) // line_center
            topLine = view.findViewById(2131362487) // line_top
            rightText = view.findViewById(2131362925) // tv_right
        }

        /**
         * Pairs seven name, background and line views with their transitionName, read at call
         * time; a new list is built on each call.
         */
        fun getTransitionViews(): List<Pair<View, String>> {
            return arrayListOf(
                Pair(presetName, presetName.transitionName),
                Pair(handsBackground, handsBackground.transitionName),
                Pair(themeBackground, themeBackground.transitionName),
                Pair(underline, underline.transitionName),
                Pair(bottomLine, bottomLine.transitionName),
                Pair(centerLine, centerLine.transitionName),
                Pair(topLine, topLine.transitionName)
            )
        }

        fun bindPreset(preset: Preset, isActive: Boolean) {
            if (isActive) {
                // Active look: the right control is selected, given a left-side drawable and made
                // non-clickable, so taps on it from the first preset do not register as clicks.
                rightLayout.isSelected = true
                rightText.text = PortfolioApp.instance.getString(2131820802)
                rightText.setCompoundDrawablesWithIntrinsicBounds(2131231047, 0, 0, 0)
                rightText.setTextColor(k6.a(PortfolioApp.instance, 2131100335))
                rightLayout.isClickable = false

                // Only one preset besides the add item
                if (items.size == 2) {
                    leftText.visibility = View.INVISIBLE
                } else {
                    leftText.visibility = View.VISIBLE
                }
            } else {
                // Non-active presets undo every active setting, clickability included, since
                // holders are recycled between positions.
                rightLayout.isSelected = false
                rightText.text = PortfolioApp.instance.getString(2131820794)
                rightText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                rightText.setTextColor(k6.a(PortfolioApp.instance, R.color.gray_color))
                rightLayout.isClickable = true
                // A non-active preset sits at index 1 or later, so at least three items exist and
                // the left control's action in onClick can run.
                leftText.visibility = View.VISIBLE
            }
            this.preset = preset
            presetName.text = preset.name
            // The loops below walk copies of the preset's complication and watch-app lists.
            val complications = ArrayList<ComplicationItem>()
            complications.addAll(preset.complications)

            val watchApps = ArrayList<ComplicationItem>()
            watchApps.addAll(preset.watchApps)

            FLogger.local
                .d("CustomizeAdapter", "build with complications=$complications watchapps=$watchApps mWatchFaceWrapper=${preset.watchFaceWrapper}")
            // Positions bottom, top, left and right map onto bottomWidget, topWidget, startWidget
            // and endWidget. A slot no complication names is left untouched and keeps what an
            // earlier bind set on this recycled holder; unknown positions are ignored.
            for (complication in complications) {
                when (complication.position) {
                    "bottom" -> {
                        bottomWidget.setComplication(complication.id)
                        bottomWidget.setBottomContent(complication.bottomContent)
                        // Each slot takes its background drawable from watchFaceWrapper when
                        // present, else a default resource. Colors use only the metadata's
                        // unselectedForegroundColor, else setDefaultColors, and refresh is called
                        // after all setters.
                        preset.watchFaceWrapper?.bottomComplication?.let { drawable ->
                            bottomWidget.setBackgroundDrawableCus(drawable)
                        }
                            ?: bottomWidget.setBackgroundRes(2131230887)
                        preset.watchFaceWrapper?.bottomMetaData?.let {
                            bottomWidget.setColors(null, null, it.unselectedForegroundColor, null)
                        } ?: bottomWidget.setDefaultColors()
                        bottomWidget.refresh()
                    }
                    "top" -> {
                        topWidget.setComplication(complication.id)
                        topWidget.setBottomContent(complication.bottomContent)
                        preset.watchFaceWrapper?.topComplication?.let { drawable ->
                            topWidget.setBackgroundDrawableCus(drawable)
                        }
                            ?: topWidget.setBackgroundRes(2131230887)
                        preset.watchFaceWrapper?.topMetaData?.let {
                            topWidget.setColors(null, null, it.unselectedForegroundColor, null)
                        } ?: topWidget.setDefaultColors()
                        topWidget.refresh()
                    }
                    "left" -> {
                        startWidget.setComplication(complication.id)
                        startWidget.setBottomContent(complication.bottomContent)
                        preset.watchFaceWrapper?.leftComplication?.let { drawable ->
                            startWidget.setBackgroundDrawableCus(drawable)
                        }
                            ?: startWidget.setBackgroundRes(2131230887)
                        preset.watchFaceWrapper?.leftMetaData?.let {
                            startWidget.setColors(null, null, it.unselectedForegroundColor, null)
                        } ?: startWidget.setDefaultColors()
                        startWidget.refresh()
                    }
                    "right" -> {
                        endWidget.setComplication(complication.id)
                        endWidget.setBottomContent(complication.bottomContent)
                        preset.watchFaceWrapper?.rightComplication?.let { drawable ->
                            endWidget.setBackgroundDrawableCus(drawable)
                        }
                            ?: endWidget.setBackgroundRes(2131230887)
                        preset.watchFaceWrapper?.rightMetaData?.let {
                            endWidget.setColors(null, null, it.unselectedForegroundColor, null)
                        } ?: endWidget.setDefaultColors()
                        endWidget.refresh()
                    }
                }
            }
            // With no wrapper or no background, the theme image falls back to a fixed drawable.
            preset.watchFaceWrapper?.background?.let { themeBackground.setImageDrawable(it) }
                ?: themeBackground.setImageDrawable(PortfolioApp.instance.getDrawable(2131231226))
            // Watch apps fill the top, middle and bottom app widgets; as with complications, slots
            // absent from the list keep earlier values.
            for (watchApp in watchApps) {
                when (watchApp.position) {
                    "top" -> {
                        topAppWidget.setWatchApp(watchApp.id)
                        topAppWidget.refresh()
                    }
                    "middle" -> {
                        middleAppWidget.setWatchApp(watchApp.id)
                        middleAppWidget.refresh()
                    }
                    "bottom" -> {
                        bottomAppWidget.setWatchApp(watchApp.id)
                        bottomAppWidget.refresh()
                    }
                }
            }
        }

        /**
         * Lists the seven slot widgets with their transition names. End precedes start, so any
         * consumer that relies on index order sees that order.
         */
        fun getTransitionWidgets(): List<Pair<CustomizeWidget, String>> {
            return arrayListOf(
                Pair(topWidget, topWidget.transitionName),
                Pair(bottomWidget, bottomWidget.transitionName),
                Pair(endWidget, endWidget.transitionName),
                Pair(startWidget, startWidget.transitionName),
                Pair(topAppWidget, topAppWidget.transitionName),
                Pair(middleAppWidget, middleAppWidget.transitionName),
                Pair(bottomAppWidget, bottomAppWidget.transitionName)
            )
        }

        override fun onClick(view: View?) {
            FLogger.local.d("CustomizeAdapter", "onClick - adapterPosition=$adapterPosition")
            if (adapterPosition == RecyclerView.NO_POSITION && preset != null) {
                return
            }
            when (view?.id) {
                2131362920 -> { // tv_preset_name
                    // A null preset sends empty strings for name and id.
                    listener.onPresetRename(preset?.name ?: "", preset?.id ?: "")
                }
                2131362897 -> { // tv_left
                    // Needs at least two presets plus the add entry; with one preset nothing
                    // happens, matching the hidden left control.
                    if (items.size > 2) {
                        val secondPreset = items[1]
                        listener.onPresetChanged(preset!!.isActive, preset!!.name, secondPreset.name, secondPreset.id)
                    }
                }
                2131362478 -> { // layout_right
                    listener.onWatchFaceClick()
                }
                2131362344 -> { // ib_edit_themes
                    // The edit button passes no category or position, unlike the widget callbacks.
                    listener.onPresetEdit(preset, getTransitionViews(), getTransitionWidgets())
                }
                2131363031 -> { // wa_top
                    // App widgets go to onWidgetClick, while the complication widgets below go to
                    // onWidgetEdit; both pass adapterPosition.
                    listener.onWidgetClick(preset, getTransitionViews(), getTransitionWidgets(), "top", adapterPosition)
                }
                2131363030 -> { // wa_middle
                    listener.onWidgetClick(
                        preset,
                        getTransitionViews(),
                        getTransitionWidgets(),
                        "middle",
                        adapterPosition
                    )
                }
                2131363029 -> { // wa_bottom
                    listener.onWidgetClick(
                        preset,
                        getTransitionViews(),
                        getTransitionWidgets(),
                        "bottom",
                        adapterPosition
                    )
                }
                2131363040 -> { // wc_top
                    listener.onWidgetEdit(preset, getTransitionViews(), getTransitionWidgets(), "top", adapterPosition)
                }
                2131363032 -> { // wc_bottom
                    listener.onWidgetEdit(
                        preset,
                        getTransitionViews(),
                        getTransitionWidgets(),
                        "bottom",
                        adapterPosition
                    )
                }
                2131363036 -> { // wc_end
                    // The end widget reports as right and the start widget as left, the same
                    // strings bindPreset uses to place complications.
                    listener.onWidgetEdit(preset, getTransitionViews(), getTransitionWidgets(), "right", adapterPosition)
                }
                2131363039 -> { // wc_start
                    listener.onWidgetEdit(preset, getTransitionViews(), getTransitionWidgets(), "left", adapterPosition)
                }
            }
        }
    }

    /**
     * Holds the trailing add card; the button is the only view wired to clicks, and the text is
     * just relabeled.
     */
    inner class AddViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        var addButton: View
        var createText: TextView

        init {
            addButton = view.findViewById(2131361910) // btn_add
            addButton.setOnClickListener(this)
            createText = view.findViewById(2131362848) // tv_create_new_preset
        }

        fun bindAddButton(isMaxReached: Boolean) {
            // At the limit the button gets another background, stops being clickable and shows
            // different text. Below the limit each of these is restored, since holders may be
            // rebound.
            if (isMaxReached) {
                addButton.background =
                    k6.c(PortfolioApp.instance, 2131230848)
                addButton.isClickable = false
                createText.text = PortfolioApp.instance.getString(2131820803)
            } else {
                addButton.background =
                    k6.c(PortfolioApp.instance, 2131230845)
                addButton.isClickable = true
                createText.text = PortfolioApp.instance.getString(2131820793)
            }
        }

        override fun onClick(view: View?) {
            FLogger.local.d("CustomizeAdapter", "onClick - adapterPosition=$adapterPosition")
            // A null view is ignored, and btn_add is the only id handled.
            if (view != null) {

                when (view.id) {
                    2131361910 -> { // btn_add
                        listener.onAddPreset()
                    }
                }
            }
        }
    }
}
