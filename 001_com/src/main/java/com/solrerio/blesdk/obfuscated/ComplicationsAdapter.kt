/*
 * Lists complications in one of two modes, chosen by whether filteredList is null. When
 * filteredList is null, a header row sits at position 0 followed by assignedList, so assigned rows
 * are offset by one. When filteredList is non-null, only the filtered rows are shown, with no
 * header, and names are bolded where they contain searchText. Each pair couples a complication
 * with a label; a non-empty label is shown through the msg_assigned_current format. Row holders
 * store the bound complication so that a tap hands it to ComplicationListener, and SearchListener
 * is told when a search yields an empty list.
 */
package com.solrerio.blesdk.obfuscated

import android.graphics.Typeface
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.R
import com.portfolio.platform.data.model.diana.Complication
import com.portfolio.platform.view.CustomizeWidget
import com.portfolio.platform.view.FlexibleTextView

/**
 * A {@link RecyclerView.Adapter} that shows complication items.
 * View type 1 is the leading header row shown above the assigned list.
 * View type 2 is a complication row.
 */
class ComplicationsAdapter : RecyclerView.Adapter<ComplicationsAdapter.BaseViewHolder>() {
    private var complicationListener: ComplicationListener? = null
    private var searchListener: SearchListener? = null
    /**
     * Each pair's second value is a label; an empty string hides the assigned line for that row.
     */
    private var assignedList: List<Pair<Complication, String>> = ArrayList()
    /**
     * null means no search is active. Any non-null list, even an empty one, switches the adapter
     * into search mode.
     */
    private var filteredList: List<Pair<Complication, String>>? = null
    /**
     * Read by highlightSearchText during bind and passed to onSearchTextEmpty; changing it does
     * not redraw anything by itself.
     */
    private var searchText: String = ""

    fun setSearchListener(searchListener: SearchListener) {
        this.searchListener = searchListener
    }

    fun setComplicationListener(listener: ComplicationListener) {
        this.complicationListener = listener
    }

    /**
     * Bolds every occurrence of searchText. Matching runs over a lowercased copy of the text,
     * while the spans are placed on the original string at the same offsets. Regex.escape makes
     * characters such as '.' match literally. For example, "Weather" searched with "ea" gets one
     * bold span over offsets 1 to 3. An empty text or an empty search returns the text without
     * spans.
     */
    private fun highlightSearchText(multiLanguageText: String, searchText: String): SpannableString {
        if (multiLanguageText.isEmpty() || searchText.isEmpty()) {
            return SpannableString(multiLanguageText)
        }

        val regex = Regex(Regex.escape(searchText))
        val textLowerCase = multiLanguageText.toLowerCase()
        return SpannableString(multiLanguageText).apply {
            regex.findAll(textLowerCase).forEach { matchResult ->
                setSpan(StyleSpan(Typeface.BOLD), matchResult.range.first,
                    matchResult.range.first + searchText.length, 0)
            }
        }
    }

    // replace the contents of a view (invoked by the layout manager)
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (holder) {
            is ComplicationViewHolder -> {
                // In search mode this branch always returns, so the assigned-list code below runs
                // only when filteredList is null.
                filteredList?.let { filteredList ->
                    // Position of search list item view starts from 0
                    if (position - 1 < filteredList.size) {

                        if (!TextUtils.isEmpty(filteredList[position].second)) {
                            holder.getAssignedText().visibility = View.VISIBLE
                            holder.getAssignedText().text = String.format(LanguageHelper.getString(
                                PortfolioApp.instance,
                                R.string.msg_assigned_current), filteredList[position].second)
                        } else {
                            holder.getAssignedText().visibility = View.GONE
                        }
                        holder.getComplicationIcon().setComplication(filteredList[position].first.complicationId)
                        val localizedName = LanguageHelper.getLocalizedString(
                            PortfolioApp.instance,
                            filteredList[position].first.nameKey,
                            filteredList[position].first.name
                        )
                        // Only search results get highlighting; assigned rows below are given
                        // plain localized text.
                        holder.getNameText().text = highlightSearchText(localizedName, searchText)
                        holder.setComplication(filteredList[position].first)
                        return
                    } else {
                        // Clearing the stored complication makes a tap on this row log a message
                        // instead of reporting a selection.
                        holder.setComplication(null)
                        return
                    }
                }

                // Assigned items are offset by the header row at position 0
                val positionActual = position - 1

                // With 3 assigned items, positions 1 to 3 map to indices 0 to 2. An index past the
                // end binds no complication, so a tap on that row is only logged.
                if (positionActual < assignedList.size) {
                    if (!TextUtils.isEmpty(assignedList[positionActual].second)) {
                        holder.getAssignedText().visibility = View.VISIBLE
                        holder.getAssignedText().text = String.format(LanguageHelper.getString(
                            PortfolioApp.instance,
                            R.string.msg_assigned_current), assignedList[positionActual].second)
                    } else {
                        holder.getAssignedText().visibility = View.GONE
                    }
                    holder.getComplicationIcon().setComplication(assignedList[positionActual].first.complicationId)
                    holder.getNameText().text = LanguageHelper.getLocalizedString(
                        PortfolioApp.instance,
                        assignedList[positionActual].first.nameKey,
                        assignedList[positionActual].first.name
                    )
                    holder.setComplication(assignedList[positionActual].first)
                } else {
                    holder.setComplication(null)
                }
            }

            is EmptyViewHolder -> {
                // The header text is hidden with INVISIBLE rather than GONE, so the row keeps its
                // height when nothing is assigned.
                if (assignedList.isEmpty()) {
                    holder.getTextView().visibility = View.INVISIBLE
                } else {
                    holder.getTextView().visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Pass null to leave search mode. An empty non-null list calls onSearchTextEmpty with the
     * current searchText, so setSearchText must be called first for the callback to see the new
     * text. Every call redraws all rows.
     */
    fun setFilteredList(filteredList: List<Pair<Complication, String>>?) {
        this.filteredList = filteredList
        this.filteredList?.let {
            if (it.isEmpty()) {
                searchListener?.onSearchTextEmpty(searchText)
            }
        }
        notifyDataSetChanged()
    }

    fun setAssignedList(value: List<Pair<Complication, String>>) {
        this.assignedList = value
        notifyDataSetChanged()
    }

    // count number of items
    override fun getItemCount(): Int {
        // Search mode has no header row, so the count is the filtered size. Otherwise one extra
        // row is added for the header, so 3 assigned items give 4 rows.
        filteredList?.let {
            return it.size
        }
        return assignedList.size + 1
    }

    /**
     * @return 1 for the leading header row, 2 for a complication row.
     */
    override fun getItemViewType(position: Int): Int {
        // The non-null check comes first so that position 0 in search mode is a complication row
        // rather than the header.
        return when {
            filteredList != null -> {
                2
            }
            position == 0 -> {
                1
            }
            else -> {
                2
            }
        }
    }

    /**
     * Does not redraw; the new text takes effect when setFilteredList or another change calls
     * notifyDataSetChanged.
     */
    fun setSearchText(searchText: String) {
        this.searchText = searchText
    }

    // create new views (invoked by the layout manager)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Type 1 inflates the header layout; any other type gets a complication row.
        if (viewType == 1) {
            val inflater = LayoutInflater.from(parent.context)
            // create a new view
            val view = inflater.inflate(R.layout.item_complication_empty, parent, false)
            return EmptyViewHolder(view)
        }
        val inflater = LayoutInflater.from(parent.context)
        // create a new view
        val view = inflater.inflate(R.layout.item_complication, parent, false)
        return ComplicationViewHolder(view)
    }

    inner class ComplicationViewHolder(itemView: View) : BaseViewHolder(itemView) {

        private val complicationIcon: CustomizeWidget = itemView.findViewById(R.id.wc_icon)
        private val nameText: FlexibleTextView = itemView.findViewById(R.id.tv_name)
        private val assignedText: FlexibleTextView = itemView.findViewById<FlexibleTextView>(R.id.tv_assigned)!!

        /**
         * Set on every bind, or set to null when the position has no item, and read by the click
         * handler.
         */
        private var complication: Complication? = null

        init {
            // A tap reports the stored complication to the listener; when there is no complication
            // or no listener, the tap is only logged.
            itemView.setOnClickListener {
                getComplication()?.let { complication ->
                    complicationListener?.onComplicationSelected(complication) ?: FLogger.local
                        .d(TAG, "itemClick(), no listener.")
                } ?: FLogger.local.d(TAG, "itemClick(), complication tag null.")
            }
        }

        fun getAssignedText(): FlexibleTextView {
            return assignedText
        }

        fun getComplication(): Complication? {
            return complication
        }

        fun getComplicationIcon(): CustomizeWidget {
            return complicationIcon
        }

        fun getNameText(): FlexibleTextView {
            return nameText
        }

        fun setComplication(complication: Complication?) {
            this.complication = complication
        }
    }

    inner class EmptyViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val textView: FlexibleTextView = itemView.findViewById<FlexibleTextView>(R.id.textView)!!

        fun getTextView(): FlexibleTextView {
            return textView
        }
    }

    /**
     * Common supertype so that one adapter can hold both header and complication holders.
     */
    open inner class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    interface ComplicationListener {
        fun onComplicationSelected(complication: Complication)
    }

    interface SearchListener {
        fun onSearchTextEmpty(searchText: String)
    }

    companion object {
        private val TAG = ComplicationsAdapter::class.java.name
    }

}
