/*
 * Renders a list of titled rows as four kinds of row: a plain title, a title with a switch, a
 * title with a subtitle, and a title with a spinner plus a button. The row kind is picked from the
 * class of each entry in items, encoded as a DebugViewType ordinal, and decoded again in
 * onCreateViewHolder to choose the layout and holder. Binding then fills the holder from the same
 * list position, casting the entry to the class that chose its kind. Taps in every holder become
 * calls on the single OnItemClickListener, carrying the entry's tagName and data, the position and
 * categoryIndex, plus a Bundle of control state for switch and spinner rows.
 */
package com.solrerio.blesdk.obfuscated

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView

import com.portfolio.platform.R
import com.portfolio.platform.ui.debug.DebugViewType

class DebugAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The adapter never uses this value itself; it is copied unchanged into every listener
     * callback.
     */
    var categoryIndex: Int = 0
    /**
     * Only one listener is held, and setting a new one replaces the old. While it is null, taps
     * are dropped, except that a switch tap still updates its entry and refreshes the row.
     */
    var itemClickListener: OnItemClickListener? = null
        private set
    /**
     * Assigning a new list does not notify the RecyclerView by itself. The holders index into this
     * list with !!, so it must be non-null whenever a row is on screen.
     */
    var items: List<TitledItem>? = null

    fun setOnItemClickListener(itemClickListener: OnItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    override fun getItemCount(): Int {
        // A null list counts as empty, so no rows are created or bound.
        return this.items?.size ?: 0
    }

    /**
     * Entries that are none of the three special classes fall back to the plain title row. The
     * ordinal returned here must match a branch in onCreateViewHolder, or creation throws.
     */
    override fun getItemViewType(position: Int): Int {
        val item = this.items?.get(position)
        return when (item) {
            is CheckableItem -> DebugViewType.CHILD_ITEM_WITH_SWITCH
            is TextItem -> DebugViewType.CHILD_ITEM_WITH_TEXT
            is MultiChoiceItem -> DebugViewType.CHILD_ITEM_WITH_SPINNER
            else -> DebugViewType.CHILD
        }.ordinal
    }

    /**
     * The casts below assume the entry at this position still has the class that chose this
     * holder's view type. If an entry is swapped for one of another class without a change
     * notification, the cast fails.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ChildViewHolder -> holder.titleView.text = items!![position].title
            is SwitchViewHolder -> {
                holder.titleView.text = items!![position].title
                holder.switchView.isChecked = (items!![position] as CheckableItem).isChecked
            }
            is TextViewHolder -> {
                holder.titleView.text = items!![position].title
                holder.subtitleView.text = (items!![position] as TextItem).text
            }
            is SpinnerViewHolder -> {
                holder.titleView.text = items!![position].title
                holder.button.text = (items!![position] as MultiChoiceItem).buttonText
                // Assigning the values runs updateData through the setter, so a fresh ArrayAdapter
                // is built on every bind.
                holder.items = (items!![position] as MultiChoiceItem).values
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            DebugViewType.CHILD.ordinal -> {
                val childView = LayoutInflater.from(parent.context).inflate(R.layout.item_debug_child, parent, false)
                ChildViewHolder(childView)
            }
            DebugViewType.CHILD_ITEM_WITH_SWITCH.ordinal -> {
                val switchView = LayoutInflater.from(parent.context).inflate(R.layout.item_debug_child_with_switch, parent, false)
                SwitchViewHolder(switchView)
            }
            DebugViewType.CHILD_ITEM_WITH_TEXT.ordinal -> {
                val titleView = LayoutInflater.from(parent.context).inflate(R.layout.item_debug_child_with_text, parent, false)
                TextViewHolder(titleView)
            }
            DebugViewType.CHILD_ITEM_WITH_SPINNER.ordinal -> {
                val spinnerView = LayoutInflater.from(parent.context).inflate(R.layout.item_debug_child_with_spinner, parent, false)
                SpinnerViewHolder(spinnerView)
            }
            else -> {
                throw IllegalArgumentException("viewType is not appropriate")
            }
        }
    }

    /**
     * Each callback gets the entry's tagName and data, the adapter's categoryIndex and the row
     * position. Extras are null for plain and text rows and a Bundle for switch and spinner rows.
     */
    interface OnItemClickListener {
        fun onItemClick(tagName: String, categoryIndex: Int, position: Int, data: Any?, extras: Bundle?)

        fun onItemLongClick(tagName: String, categoryIndex: Int, position: Int, data: Any?, extras: Bundle?)
    }

    inner class TextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val subtitleView: TextView
        val titleView: TextView

        init {
            this.titleView = itemView.findViewById(R.id.tv_debug_text_title)
            this.subtitleView = itemView.findViewById(R.id.tv_debug_subtitle)
            itemView.setOnClickListener { view ->
                val position = this.adapterPosition
                // A position of -1 means the holder is not bound to a current position, for
                // example while its row is being removed. The tap is ignored so that items is
                // never indexed with -1.
                if (position == -1) {
                    return@setOnClickListener
                }
                val item = items!![position]
                itemClickListener?.onItemClick(item.tagName, categoryIndex, position, item.data, null)
            }
            itemView.setOnLongClickListener { view ->
                val position = this.adapterPosition
                if (position != -1) {
                    val item = items!![position]
                    itemClickListener?.onItemLongClick(item.tagName, categoryIndex, position, item.data, null)
                }
                // The long press is reported as handled even when the position is invalid, so no
                // ordinary click is delivered after it.
                true
            }
        }
    }

    inner class ChildViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView

        init {
            this.titleView = itemView.findViewById(R.id.tv_debug_title)
            itemView.setOnClickListener { view ->
                val position = this.adapterPosition
                if (position == -1) {
                    return@setOnClickListener
                }
                val item = items!![position]
                itemClickListener?.onItemClick(item.tagName, categoryIndex, position, item.data, null)
            }
            itemView.setOnLongClickListener { view ->
                val position = this.adapterPosition
                if (position != -1) {
                    val item = items!![position]
                    itemClickListener?.onItemLongClick(item.tagName, categoryIndex, position, item.data, null)
                }
                true
            }
        }
    }

    /**
     * Only the button reports a tap. The spinner produces no event of its own; its current
     * selection is sent along with the button's callback.
     */
    inner class SpinnerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val button: Button
        private val adapter: DebugAdapter
        private val spinner: Spinner
        var items: List<String> = mutableListOf()
            set(value) {
                field = value
                // Every assignment rebuilds the spinner's adapter from the new list.
                this.updateData()
            }
        val titleView: TextView

        init {
            this.adapter = this@DebugAdapter
            this.titleView = itemView.findViewById(R.id.tv_debug_spinner_title)
            this.spinner = itemView.findViewById(R.id.spin_debug_list)
            this.button = itemView.findViewById<Button>(R.id.btn_debug).apply {
                setOnClickListener { _ ->
                    val position = this@SpinnerViewHolder.adapterPosition
                    if (position == -1) {
                        return@setOnClickListener
                    }
                    val item = this@SpinnerViewHolder.adapter.items!![position]
                    val itemClickListener = this@SpinnerViewHolder.adapter.itemClickListener
                    if (itemClickListener != null) {
                        val extras = Bundle().apply {
                            // selectedItemPosition is -1 (AdapterView.INVALID_POSITION) when the
                            // spinner has no selection, so the listener must allow for that value.
                            putInt("DEBUG_BUNDLE_SPINNER_SELECTED_POS", this@SpinnerViewHolder.spinner.selectedItemPosition)
                        }
                        itemClickListener.onItemClick(item.tagName, this@SpinnerViewHolder.adapter.categoryIndex, position, item.data, extras)
                    }
                }
            }
        }

        private fun updateData() {
            // The platform's stock spinner item and dropdown layouts are used, so each string in
            // items is shown as plain text.
            ArrayAdapter(this.itemView.context, android.R.layout.simple_spinner_item, this.items).apply {
                setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                this@SpinnerViewHolder.spinner.adapter = this
            }
        }
    }

    /**
     * The tap is taken on the switch itself, not on the whole row.
     */
    inner class SwitchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val adapter: DebugAdapter
        val switchView: SwitchCompat
        val titleView: TextView

        init {
            this.adapter = this@DebugAdapter
            this.titleView = itemView.findViewById(R.id.tv_debug_switch_title)
            this.switchView = itemView.findViewById<SwitchCompat>(R.id.sw_debug).apply {
                setOnClickListener { _ ->
                    val position = this@SwitchViewHolder.adapterPosition
                    if (position == -1) {
                        return@setOnClickListener
                    }
                    val item = this@SwitchViewHolder.adapter.items!![position]
                    (item as CheckableItem).isChecked = this@apply.isChecked
                    val itemClickListener = this@SwitchViewHolder.adapter.itemClickListener
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(item.tagName, this@SwitchViewHolder.adapter.categoryIndex, position, item.data, Bundle().apply { putBoolean("DEBUG_BUNDLE_IS_CHECKED", (this@SwitchViewHolder.adapter.items!![position] as CheckableItem).isChecked) })
                    }
                    // Rebinding sets the switch from the stored isChecked, so the shown state
                    // follows the model even if the listener changed the entry.
                    this@SwitchViewHolder.adapter.notifyItemChanged(position)
                }
            }
        }
    }
}
