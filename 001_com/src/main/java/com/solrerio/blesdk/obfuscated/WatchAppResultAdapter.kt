/*
 * Lists WatchApp entries in a RecyclerView, switching between suggestions under a header row and a
 * flat list of search results, depending on whether searchResults is null. setSuggestions and
 * setSearchResults store their list and rebind everything, while setSearchQuery only stores the
 * text used for highlighting and for the empty-result callback, so it belongs before
 * setSearchResults. bindItem fills each row and records its WatchApp on the holder, and the
 * holder's click handler later passes that WatchApp to the ItemClickListener.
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
import com.portfolio.platform.data.model.diana.WatchApp
import com.portfolio.platform.view.CustomizeWidget
import com.portfolio.platform.view.FlexibleTextView

class WatchAppResultAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Gets the WatchApp bound to a tapped row; it is not called for rows whose WatchApp is null.
     */
    interface ItemClickListener {
        fun onItemClick(watchApp: WatchApp)
    }

    /**
     * Gets the query stored by setSearchQuery when a non-null, empty result list arrives.
     */
    interface SearchEmptyListener {
        fun onSearchEmpty(str: String)
    }

    /**
     * Being inner lets each holder reach the adapter's listener field; bindItem tells the two
     * subclasses apart with an is check.
     */
    open inner class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    }

    // Header row shown above the suggestion list
    inner class EmptyViewHolder(view: View) : BaseViewHolder(view) {
        val textView: FlexibleTextView = view.findViewById<FlexibleTextView>(2131362946)!!
    }

    inner class ResultViewHolder(view: View) : BaseViewHolder(view) {
        var iconWidget: CustomizeWidget = view.findViewById(2131363063) // R.id.wc_icon
            private set
        var nameView: FlexibleTextView = view.findViewById(2131362938) // R.id.tv_name
            private set
        val assignedToView = view.findViewById<FlexibleTextView>(R.id.assigned_to_view)
        /**
         * Holds what bindItem last bound here; it is reset to null for a position with no data,
         * and a click then only writes a log line.
         */
        var watchApp: WatchApp? = null

        init {
            view.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The qualified this reaches the adapter's field from inside the anonymous
                    // listener, read fresh on each click.
                    val listener: ItemClickListener? = this@WatchAppResultAdapter.itemClickListener
                    if (watchApp != null) {
                        if (listener != null) {
                            listener.onItemClick(watchApp!!)
                        } else {
                            FLogger.INSTANCE.getLocal().d(TAG, "itemClick(), no listener.")
                        }
                    } else {
                        FLogger.INSTANCE.getLocal().d(TAG, "itemClick(), watch app tag null.")
                    }
                }
            })
        }
    }

    companion object {
        private val TAG = WatchAppResultAdapter::class.java.name
    }

    /**
     * Null selects suggestion mode; a list of any size selects search mode, where no header row
     * exists.
     */
    private var searchResults: List<Pair<WatchApp, String>>? = null
    /**
     * Each pair carries the app and a string shown through assignedToView, which is hidden when
     * the string is empty.
     */
    private var suggestions: List<Pair<WatchApp, String>> = mutableListOf()
    private var searchQuery: String = ""

    private var itemClickListener: ItemClickListener? = null
    private var emptyListener: SearchEmptyListener? = null

    /**
     * Matches the escaped query against the lowercased content, so characters such as "." are
     * taken literally; for content "Maps" and query "a", one span covers index 1 to 2. An empty
     * content or query returns the text unstyled.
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
        if (baseViewHolder is EmptyViewHolder) {
            // INVISIBLE keeps the header's space even with no suggestions to show.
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
                        // Search mode indexes listData by position directly, because no header row
                        // shifts the positions.
                        if (!TextUtils.isEmpty(listData[i].second)) {
                            assignedToView.visibility = View.VISIBLE
                            assignedToView.text = String.format(LanguageHelper.getString(PortfolioApp.instance, 2131820608), listData[i].second)
                        } else {
                            assignedToView.visibility = View.GONE
                        }
                        // A missing watchappId becomes an empty string for the widget.
                        iconWidget.setWatchApp(listData[i].first.watchappId ?: "")
                        // The stored searchQuery is read here at bind time, so the highlight
                        // follows whatever query was set before the last rebind.
                        nameView.text = highlightQuery(LanguageHelper.getLocalizedString(PortfolioApp.instance, listData[i].first.nameKey, listData[i].first.name), searchQuery)
                        watchApp = listData[i].first
                    } else {
                        watchApp = null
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
                        iconWidget.setWatchApp(suggestions[i - 1].first.watchappId ?: "")
                        nameView.text = LanguageHelper.getLocalizedString(PortfolioApp.instance, suggestions[i - 1].first.nameKey, suggestions[i - 1].first.name)
                        watchApp = suggestions[i - 1].first
                    } else {
                        watchApp = null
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

    fun setSearchResults(list: List<Pair<WatchApp, String>>?) {
        searchResults = list
        list?.let {
            // A null list skips this and only switches the adapter back to suggestions.
            if (it.isEmpty()) {
                emptyListener?.onSearchEmpty(searchQuery)
            }
        }
        // Rebinding every row is what refreshes both the mode and the highlighted names.
        notifyDataSetChanged()
    }

    fun setSuggestions(list: List<Pair<WatchApp, String>>) {
        this.suggestions = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        val it = searchResults
        // In search mode the count is the result size with no header; otherwise it is one more
        // than the suggestions, for example 5 for four suggestions.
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
        // Nothing is redrawn here; the new query takes effect at the next notifyDataSetChanged.
        searchQuery = query
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        bindItem(viewHolder as BaseViewHolder, i)
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return createItemViewHolder(parent, i)
    }

    fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Type 1 inflates the header layout, and every other type inflates the watch-app result
        // row.
        return when (viewType) {
            1 -> EmptyViewHolder(LayoutInflater.from(parent.context).inflate(2131558618, parent, false))
            else -> ResultViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_watch_app_result, parent, false))
        }
    }
}
