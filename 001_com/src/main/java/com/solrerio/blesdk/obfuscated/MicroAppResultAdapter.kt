/*
 * Shows MicroApp entries in a RecyclerView in one of two modes, chosen by whether searchResults is
 * null: a suggestion list with a header row at position 0, or a flat list of search results with
 * the query highlighted in each name. Callers feed it through setSuggestions, setSearchQuery and
 * setSearchResults. The query should be set before the results, because setSearchResults both
 * reports an empty result with the stored query and triggers the rebind that reads it. Each result
 * row keeps the MicroApp it shows, so a click can hand it to the ItemClickListener.
 */
package com.solrerio.blesdk.obfuscated

import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.model.room.microapp.MicroApp
import com.portfolio.platform.view.CustomizeWidget
import com.portfolio.platform.view.FlexibleTextView

class MicroAppResultAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives the MicroApp of a tapped row; it is called only when that row has a bound MicroApp.
     */
    interface ItemClickListener {
        fun onItemClick(microApp: MicroApp)
    }

    /**
     * Receives the stored search query when setSearchResults is given an empty, non-null list.
     */
    interface SearchEmptyListener {
        fun onSearchEmpty(str: String)
    }

    /**
     * The holders are inner so they can read the adapter's itemClickListener, and the shared base
     * lets bindItem take either holder type.
     */
    open inner class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    }

    // Header row shown above the suggestion list
    inner class EmptyViewHolder(view: View) : BaseViewHolder(view) {
        val textView: FlexibleTextView = view.findViewById<FlexibleTextView>(2131362946)!!
    }

    inner class ResultViewHolder(view: View) : BaseViewHolder(view) {
        val iconWidget: CustomizeWidget = view.findViewById(2131363063) // R.id.wc_icon
        val nameView: FlexibleTextView = view.findViewById(2131362938) // R.id.tv_name
        val assignedToView = view.findViewById<FlexibleTextView>(R.id.assigned_to_view)
        /**
         * bindItem sets this for every row it fills and clears it when the position has no data,
         * so a click on such a row only logs.
         */
        var microApp: MicroApp? = null

        init {
            view.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The listener is read at click time, so a listener set after this holder was
                    // created still receives its clicks.
                    val listener: ItemClickListener? = itemClickListener
                    if (microApp != null) {
                        if (listener != null) {
                            listener.onItemClick(microApp!!)
                        } else {
                            FLogger.INSTANCE.getLocal().d(TAG, "itemClick(), no listener.")
                        }
                    } else {
                        FLogger.INSTANCE.getLocal().d(TAG, "itemClick(), MicroApp tag null.")
                    }
                }
            })
        }
    }

    companion object {
        private val TAG = MicroAppResultAdapter::class.java.name
    }

    /**
     * Null means suggestion mode; any list, even an empty one, switches to search mode with no
     * header row.
     */
    private var searchResults: List<Pair<MicroApp, String>>? = null
    /**
     * The second element of each pair is formatted into assignedToView, and an empty string hides
     * that line.
     */
    private var suggestions: List<Pair<MicroApp, String>> = mutableListOf()
    private var searchQuery: String = ""

    private var itemClickListener: ItemClickListener? = null
    private var emptyListener: SearchEmptyListener? = null

    /**
     * Puts a StyleSpan over each case-insensitive occurrence of query; for content "Weather" and
     * query "EA", the lowercased search finds "ea" at index 1 and spans 1 to 3. Empty content or
     * an empty query gives plain text.
     */
    private fun highlightQuery(content: String, query: String): SpannableString {
        if (content.isEmpty() || query.isEmpty()) {
            return SpannableString(content)
        }
        // The query is matched literally, so its length is the length of every match
        val matches = Regex.escape(query.toLowerCase()).toRegex().findAll(content.toLowerCase())
        val spannableString = SpannableString(content)
        for (matchResult in matches) {
            spannableString.setSpan(StyleSpan(1), matchResult.range.first, matchResult.range.first + query.length, 0)
        }
        return spannableString
    }

    fun bindItem(baseViewHolder: BaseViewHolder, i: Int) {
        // When there are no suggestions, the header is made INVISIBLE rather than GONE, so it
        // still keeps its space in the layout.
        if (baseViewHolder is EmptyViewHolder) {
            if (suggestions.isEmpty()) {
                baseViewHolder.textView.visibility = View.INVISIBLE
            } else {
                baseViewHolder.textView.visibility = View.VISIBLE
            }
        } else {
            (baseViewHolder as ResultViewHolder).apply {
                val it = searchResults
                it?.let { listData ->
                    if (i - 1 < listData.size) {
                        // In search mode there is no header, so position i maps straight to
                        // listData[i].
                        if (!TextUtils.isEmpty(listData[i].second)) {
                            assignedToView.visibility = View.VISIBLE
                            assignedToView.text = String.format(LanguageHelper.getString(PortfolioApp.instance, 2131820608), listData[i].second)
                        } else {
                            assignedToView.visibility = View.GONE
                        }
                        // A null id is passed on as an empty string.
                        iconWidget.setMicroApp(listData[i].first.id ?: "")
                        // Only search rows get the highlight; suggestion rows show the plain
                        // localized name.
                        nameView.text = highlightQuery(LanguageHelper.getLocalizedString(PortfolioApp.instance, listData[i].first.nameKey, listData[i].first.name), searchQuery)
                        this.microApp = listData[i].first
                    } else {
                        microApp = null
                    }
                } ?: run {
                    // Position 0 is the header, so suggestions start at position 1
                    if (i - 1 < suggestions.size) {
                        if (!TextUtils.isEmpty(suggestions[i - 1].second)) {
                            assignedToView.visibility = View.VISIBLE
                            assignedToView.text = String.format(LanguageHelper.getString(PortfolioApp.instance, 2131820608), suggestions[i - 1].second)
                        } else {
                            assignedToView.visibility = View.GONE
                        }
                        iconWidget.setMicroApp(suggestions[i - 1].first.id ?: "")
                        nameView.text = LanguageHelper.getLocalizedString(PortfolioApp.instance, suggestions[i - 1].first.nameKey, suggestions[i - 1].first.name)
                        this.microApp = suggestions[i - 1].first
                    } else {
                        microApp = null
                    }
                }
            }
        }
    }

    fun setEmptyListener(searchEmptyListener: SearchEmptyListener) {
        emptyListener = searchEmptyListener
    }

    fun setItemClickListener(itemClickListener: ItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    fun setSearchResults(list: List<Pair<MicroApp, String>>?) {
        searchResults = list
        list?.let {
            // Only an empty non-null list notifies the listener; null just returns the adapter to
            // suggestion mode.
            if (it.isEmpty()) {
                emptyListener?.onSearchEmpty(searchQuery)
            }
        }
        // The full rebind also picks up a searchQuery stored earlier, since setSearchQuery does
        // not refresh the list itself.
        notifyDataSetChanged()
    }

    fun setSuggestions(list: List<Pair<MicroApp, String>>) {
        this.suggestions = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        val it = searchResults
        // For example, with no search results and three suggestions the count is 4: the header at
        // 0 plus rows at positions 1 to 3.
        return it?.size ?: (suggestions.size + 1)
    }

    // 1 = header above the suggestions, 2 = app row
    override fun getItemViewType(i: Int): Int {
        val it = searchResults
        return when {
            it != null -> 2
            i == 0 -> 1
            else -> 2
        }
    }

    fun setSearchQuery(query: String) {
        // The query is only stored here, so it reaches the screen at the next rebind, such as the
        // one setSearchResults triggers.
        searchQuery = query
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        bindItem(viewHolder as BaseViewHolder, i)
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return createItemViewHolder(parent, i)
    }

    fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Any view type other than 1 inflates a result row.
        return when (viewType) {
            1 -> EmptyViewHolder(LayoutInflater.from(parent.context).inflate(2131558618, parent, false))
            else -> ResultViewHolder(LayoutInflater.from(parent.context).inflate(2131558617, parent, false))
        }
    }
}
