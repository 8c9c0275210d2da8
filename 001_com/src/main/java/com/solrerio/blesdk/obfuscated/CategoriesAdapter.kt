/*
 * Displays a list of categories headed by a fixed search entry and reports taps to a
 * CategoryListener. replaceData loads the categories and always puts the search entry at index 0,
 * so every real category sits one position later than in the supplied data. The click handler,
 * selectCategory and bind all share selectedIndex. bind styles row 0 as the search entry, the row
 * at selectedIndex as selected and every other row as unselected. A tap on row 0 goes to
 * onSearchClicked, and a tap on any other row goes to onCategorySelected.
 */
package com.solrerio.blesdk.obfuscated

import androidx.core.content.ContextCompat
import android.content.res.ColorStateList
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.R
import com.portfolio.platform.data.model.Category
import com.portfolio.platform.view.FlexibleTextView

class CategoriesAdapter(
    private var categories: ArrayList<Category> = ArrayList(),
    private var listener: CategoryListener? = null) : RecyclerView.Adapter<CategoriesAdapter.CategoryViewHolder>() {
    /**
     * Fixed entry that replaceData inserts at position 0. Its id is "Search", so once data is
     * loaded indexOfCategory("Search") returns 0.
     */
    private val searchCategory: Category =
        Category("Search", "Search", "Customization_Complications_Elements_Input__Search", "", "", -1)
    /**
     * Position of the highlighted row. The value -1 matches no position, so no row gets the
     * selected style until a tap or selectCategory sets it.
     */
    private var selectedIndex = -1

    fun setListener(listener: CategoryListener) {
        this.listener = listener
    }

    fun getListener() = listener

    /**
     * Edits the backing list in place rather than replacing it, then prepends the search entry.
     * Loading 4 categories therefore gives 5 rows, with those categories at positions 1 to 4.
     * selectedIndex is left unchanged.
     */
    fun replaceData(data: List<Category>) {
        categories.clear()
        categories.addAll(data)
        categories.add(0, searchCategory)
        notifyDataSetChanged()
    }

    // count number of items
    override fun getItemCount(): Int = categories.size

    /**
     * Returns the position of the first entry whose id equals the argument, counting the search
     * entry, or -1 when none matches. When ids are duplicated, the earliest one wins.
     */
    fun indexOfCategory(category: String): Int {
        categories.firstOrNull {
            it.id == category
        }?.let {
            return categories.indexOf(it)
        }
        return -1
    }

    // create new views (invoked by the layout manager)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // create a new view
        val view = inflater.inflate(R.layout.item_atomic_category, parent, false)
        return CategoryViewHolder(view)
    }

    // replace the contents of a view (invoked by the layout manager)
    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        // - get element from dataset at this position
        // - replace the contents of the view with that element
        if (itemCount > position && position != -1) {
            val item = categories[position]
            holder.bind(item, position)
        }
    }

    /**
     * Redraws every row, so the previously selected row returns to the unselected style and the
     * new one gets the selected style.
     */
    fun selectCategory(position: Int) {
        FLogger.local.d(TAG, "setSelectedCategory pos=$position")
        if (position < itemCount) {
            selectedIndex = position
            notifyDataSetChanged()
        }
    }

    inner class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val textView: FlexibleTextView = itemView.findViewById(R.id.ftv_category)

        init {
            textView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // adapterPosition is -1 while the holder is not bound to a position, and such
                    // taps are ignored.
                    if (itemCount > adapterPosition && adapterPosition != -1) {
                        FLogger.local.d(TAG, "onItemClick pos=$adapterPosition currentPos=$selectedIndex")
                        // Only the index is recorded here; the row styling follows it the next
                        // time the rows are bound.
                        selectedIndex = adapterPosition
                        // Position 0 is the search entry
                        if (selectedIndex != 0) {
                            listener?.let { categoryListener ->
                                categoryListener.onCategorySelected(categories[selectedIndex])
                            }
                        } else {
                            listener?.onSearchClicked()
                        }
                    }

                }
            })
        }

        /**
         * Sets the text and then the style. Every styling branch below resets the compound
         * drawable and the colours because holders are reused for different positions.
         */
        fun bind(category: Category, position: Int) {
            val context = textView.context
            textView.compoundDrawablePadding =
                SystemUtils2.dpIntToPx(6, textView.context).toInt()
            when {
                // A category with an empty id shows a fixed label from resources instead of its
                // name.
                TextUtils.isEmpty(category.id) -> {
                    textView.text = context.resources.getString(R.string.all_buddy_challenges_tab)
                }
                else -> {
                    val title = LanguageHelper.getLocalizedString(
                        PortfolioApp.instance,
                        category.name,
                        category.englishName
                    )
                    // The search entry keeps its localized casing, while all other titles are
                    // upper-cased.
                    if (position == 0) {
                        textView.text = title
                    } else {
                        textView.text = title.toUpperCase()
                    }
                }
            }
            // Position 0 is tested first, so the search entry keeps its black style and camera
            // icon even when selectedIndex is 0.
            when (position) {
                0 -> {
                    textView.setTextColor(ContextCompat.getColor(context, R.color.white))
                    val drawable = ContextCompat.getDrawable(context, R.drawable.baseline_photo_camera_white_24)
                    drawable?.setTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.gray)))
                    textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
                    textView.setBackgroundColor(ContextCompat.getColor(context, R.color.black))
                }
                selectedIndex -> {
                    textView.isSelected = true
                    textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                    textView.setTextColor(ContextCompat.getColor(textView.context, R.color.transparent_black))
                    textView.background = ContextCompat.getDrawable(context, R.drawable.bg_rounded_white)
                }
                else -> {
                    textView.isSelected = false
                    textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                    textView.setTextColor(ContextCompat.getColor(context, R.color.gray))
                    textView.background = ContextCompat.getDrawable(context, R.drawable.bg_rounded_gray)
                }
            }
        }
    }

    interface CategoryListener {
        fun onCategorySelected(category: Category)
        fun onSearchClicked()
    }

    companion object {
        private const val TAG = "CategoriesAdapter"
    }
}
