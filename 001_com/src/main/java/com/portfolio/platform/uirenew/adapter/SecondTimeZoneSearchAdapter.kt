/*
 * Builds the scrollable list for searching second-time-zone settings. setTimeZones sorts the
 * settings by name and puts an uppercase letter header before each run of names that share a first
 * letter. filter rebuilds the list from the stored full set: with a query it keeps matching values
 * and adds no headers. Both fill the shared items list, and each entry's TYPE ordinal is the view
 * type that onCreateViewHolder and onBindViewHolder use to choose a header or value holder. Value
 * holders take the click listener when they are created, so holders made before
 * setItemClickListener keep a null listener.
 */
package com.portfolio.platform.uirenew.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.portfolio.platform.R
import com.portfolio.platform.data.model.setting.SecondTimezoneSetting
import com.portfolio.platform.uirenew.adapter.SecondTimeZoneSearchAdapter.SecondTimeZoneSearchModel.TYPE
import com.portfolio.platform.view.FlexibleTextView

class SecondTimeZoneSearchAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Full unfiltered set, replaced on each setTimeZones call; filter searches it or restores it.
     */
    private var allTimeZones: List<SecondTimezoneSetting>
    private var itemClickListener: OnItemClickListener? = null
    /**
     * Flat display list of headers and values; indexes here are what click callbacks and
     * findLetterPosition report.
     */
    private val items = ArrayList<SecondTimeZoneSearchModel>()

    init {
        this.allTimeZones = ArrayList()
    }

    fun setItemClickListener(onItemClickListener: OnItemClickListener) {
        this.itemClickListener = onItemClickListener
    }

    fun getSearchModels(): List<SecondTimeZoneSearchModel> {
        return items
    }

    fun setTimeZones(secondTimeZoneList: List<SecondTimezoneSetting>) {
        items.clear()
        this.allTimeZones = secondTimeZoneList
        var firstLetter = ""
        // Example: "Berlin", "Accra", "bogota" sort to Accra, Berlin, bogota and give A, Accra, B,
        // Berlin, bogota, because 'b' uppercases to the existing "B" header.
        for (secondTimezoneSetting in secondTimeZoneList.sortedWith(TimeZoneNameComparator())) {
            val firstChar = secondTimezoneSetting.timeZoneName.toCharArray()[0]
            val upperCase = java.lang.Character.toUpperCase(firstChar).toString()
            // Insert a letter header whenever the first letter changes
            if (!android.text.TextUtils.equals(firstLetter, upperCase)) {
                val headerModel = SecondTimeZoneSearchModel()
                headerModel.text = upperCase
                headerModel.type = TYPE.TYPE_HEADER
                items.add(headerModel)
                firstLetter = upperCase
            }
            val valueModel = SecondTimeZoneSearchModel()
            valueModel.timeZone = secondTimezoneSetting
            valueModel.type = TYPE.TYPE_VALUE
            items.add(valueModel)
        }
        notifyDataSetChanged()
    }

    public override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {

        // i is the TYPE ordinal that getItemViewType returned for this position.
        return if (i == TYPE.TYPE_HEADER.ordinal) {
            HeaderViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.configured_alarm_item, viewGroup, false))
        } else
            ValueViewHolder(LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.second_timezone_search_value_item, viewGroup, false), this.itemClickListener)

    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(i: Int): Int {
        return (items[i] as SecondTimeZoneSearchModel).type.ordinal
    }

    /**
     * An empty query restores the sorted, grouped list. Otherwise matching is a case-insensitive
     * substring test in allTimeZones order, so "lon" keeps "London".
     */
    fun filter(filterText: String) {
        items.clear()
        if (TextUtils.isEmpty(filterText)) {
            setTimeZones(allTimeZones)
        } else {
            for (secondTimezoneSetting in allTimeZones) {
                if ((secondTimezoneSetting as SecondTimezoneSetting).timeZoneName.toLowerCase().contains(filterText.toLowerCase())) {
                    val secondTimeZoneSearchModel = SecondTimeZoneSearchModel()
                    secondTimeZoneSearchModel.timeZone = secondTimezoneSetting as SecondTimezoneSetting
                    secondTimeZoneSearchModel.type = TYPE.TYPE_VALUE
                    items.add(secondTimeZoneSearchModel)
                }
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Returns the index of the first header whose text equals letter exactly (headers are
     * uppercase), or -1 if there is none, as after any non-empty filter.
     */
    fun findLetterPosition(letter: String): Int {
        var i = 0
        for (secondTimeZoneSearchModel in items) {
            if ((secondTimeZoneSearchModel as SecondTimeZoneSearchModel).type == TYPE.TYPE_HEADER && secondTimeZoneSearchModel.text == letter) {
                return i
            }
            i++
        }
        return -1
    }

    public override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        if (getItemViewType(i) == TYPE.TYPE_HEADER.ordinal) {
            (viewHolder as HeaderViewHolder).textView.text = items[i].text!!
        } else {
            (viewHolder as ValueViewHolder).textView.text = (items[i] as SecondTimeZoneSearchModel).timeZone!!.timeZoneName
        }
    }

    inner class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textView: FlexibleTextView = view.findViewById<FlexibleTextView>(R.id.tv_param_name)!!

    }

    class SecondTimeZoneSearchModel {
        var timeZone: SecondTimezoneSetting? = null
        var type = TYPE.TYPE_HEADER
        var text: String? = null

        enum class TYPE {
            TYPE_HEADER,
            TYPE_VALUE
        }
    }

    /**
     * Orders settings by timeZoneName with natural, case-sensitive String order; each argument is
     * cast, so only SecondTimezoneSetting items can be compared.
     */
    class TimeZoneNameComparator<T> : Comparator<T> {
        override fun compare(t: T, t2: T): Int {
            return compareValues((t as SecondTimezoneSetting).timeZoneName, (t2 as SecondTimezoneSetting).timeZoneName)
        }
    }

    inner class ValueViewHolder(view: View, private val clickListener: OnItemClickListener?) : RecyclerView.ViewHolder(view) {
        val textView: FlexibleTextView

        init {
            // adapterPosition is read when the click happens, so it matches the holder's current
            // index in items.
            view.setOnClickListener { clickListener?.onItemClick(adapterPosition) }
            this.textView = view.findViewById<FlexibleTextView>(R.id.tv_value)!!
        }
    }

    interface OnItemClickListener {
        fun onItemClick(i: Int)
    }
}
