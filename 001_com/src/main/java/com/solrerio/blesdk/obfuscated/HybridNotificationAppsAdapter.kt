/*
 * Shows apps as RecyclerView rows with an icon, title and switch, and can narrow them to apps
 * whose title contains a typed text, ignoring case. setAppWrappers stores the full list and the
 * hand group being edited. The filter reads the full list and replaces only the displayed list,
 * which getItemCount and binding use. A switch click never changes the data itself. It passes the
 * row's app and a selection flag to the listener. A row whose app belongs to a different, nonzero
 * hand group shows a subtitle and an unchecked switch.
 */
package com.solrerio.blesdk.obfuscated

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filter.FilterResults
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.uirenew.home.alerts.diana.details.domain.model.AppWrapper
import java.util.Locale

/**
 * Data source corresponding to the list of all apps that a user can set notifications for.
 */
class HybridNotificationAppsAdapter :
    RecyclerView.Adapter<HybridNotificationAppsAdapter.HybridAppViewHolder>(),
    Filterable {

    /**
     * Holds either the full list or the last filter result. It stays null until setAppWrappers
     * runs, and getItemCount then reports 0.
     */
    private var displayedAppWrappers: List<AppWrapper>? = null
    /**
     * Holds the same list object passed to setAppWrappers, not a copy; the filter always searches
     * this list.
     */
    private var allAppWrappers: List<AppWrapper> = ArrayList()
    private var listener: OnHybridAppSelectedListener? = null
    /**
     * Holds the group being edited, compared with each app's currentHandGroup. In bind, a
     * currentHandGroup of 0 never counts as another group.
     */
    private var handGroup: Int = 0

    fun setListener(listener: OnHybridAppSelectedListener) {
        this.listener = listener
    }

    fun bindItem(holder: HybridAppViewHolder, position: Int) {
        val app: AppWrapper = displayedAppWrappers!![position]
        holder.bind(app)
    }


    /**
     * Sets the group before notifyDataSetChanged so the rebound rows use it. Any filter applied
     * earlier is dropped, because both lists are reset.
     */
    fun setAppWrappers(listAppWrapper: List<AppWrapper>, handPosition: Int) {
        handGroup = handPosition
        allAppWrappers = listAppWrapper
        displayedAppWrappers = listAppWrapper
        notifyDataSetChanged()
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Runs off the UI thread. Example: "Ma" becomes "ma" and matches "Maps" and "Gmail".
             * Apps with no installedApp or title never match. An empty text returns the whole
             * list.
             */
            protected override fun performFiltering(constraint: CharSequence): FilterResults {
                val filterResults = FilterResults()
                if (TextUtils.isEmpty(constraint)) {
                    filterResults.values = allAppWrappers
                } else {
                    val filteredApps: MutableList<AppWrapper> = ArrayList<AppWrapper>()
                    val lowerCaseText = constraint.toString().lowercase(Locale.getDefault())
                    for (app in allAppWrappers) {
                        val installedApp = app.installedApp
                        val tittle = installedApp?.title?.lowercase(Locale.getDefault())
                        if (tittle != null && tittle.contains(lowerCaseText)) {
                            filteredApps.add(app)
                        }
                    }
                    filterResults.values = filteredApps
                }
                return filterResults
            }

            /**
             * Runs on the UI thread. It swaps only the displayed list, so the next query still
             * searches every app.
             */
            protected override fun publishResults(
                charSequence: CharSequence,
                filterResults: FilterResults
            ) {
                displayedAppWrappers = filterResults.values as List<AppWrapper>?
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount(): Int {
        return displayedAppWrappers?.size ?: 0
    }

    /**
     * Interface to get selected app.
     */
    interface OnHybridAppSelectedListener {
        fun onAppSelected(appWrapper: AppWrapper, isSelected: Boolean)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HybridAppViewHolder {
        val binding = ConstraintSwitchBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
        return HybridAppViewHolder(binding)
    }

    override fun onBindViewHolder(holder: HybridAppViewHolder, position: Int) {
        bindItem(holder, position)
    }

    /**
     * A holder designated for the rows within the recycler view.
     */
    inner class HybridAppViewHolder(private val binding: ConstraintSwitchBinding) : RecyclerView.ViewHolder(binding.getRoot()) {
        init {
            binding.toggleSwitch.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // A holder that is being removed or not yet laid out has no position.
                    // Returning here avoids indexing a stale row.
                    val currentPosition = adapterPosition
                    if (currentPosition == RecyclerView.NO_POSITION) {
                        return
                    }
                    val isSelected: Boolean = displayedAppWrappers!![currentPosition].installedApp?.isSelected!!
                    // Example: a selected app with currentHandGroup 2 while handGroup is 1 reports
                    // (app, true), its current state. If handGroup is 2, it reports (app, false)
                    // below.
                    if (isSelected) {
                        // Selected app assigned to another hand group: report it without toggling
                        if (displayedAppWrappers!![currentPosition].currentHandGroup != handGroup) {
                            if (listener != null) {
                                listener!!.onAppSelected(displayedAppWrappers!![currentPosition], isSelected)
                            }
                            return
                        }
                    }
                    if (listener != null) {
                        listener!!.onAppSelected(displayedAppWrappers!![currentPosition], !isSelected)
                    }
                }

            })
        }

        /**
         * With Glide's disk cache off and memory cache skipped, the icon is loaded again from the
         * uri on every bind.
         */
        fun bind(appWrapper: AppWrapper) {

            // Bind uri
            GlideHelper.with(binding.iconImage.getContext())
                .load(appWrapper.uri)
                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true))
                .into(binding.iconImage)

            // App name
            binding.titleText.text = appWrapper.installedApp?.title
            binding.toggleSwitch.isChecked = appWrapper.installedApp?.isSelected!!
            // Example: currentHandGroup 3 with handGroup 1 shows the subtitle filled with 3 and
            // forces the switch off. A value of 0 or 1 hides the subtitle.
            if (appWrapper.currentHandGroup != 0 && appWrapper.currentHandGroup != handGroup) {
                binding.subtitleText.text = String.format(
                    // "Assigned to number" text resource
                    LanguageHelper.getString(PortfolioApp.instance, 2131820608),
                    appWrapper.currentHandGroup
                )
                binding.subtitleText.visibility = View.VISIBLE
                // This overrides the isChecked set just above, even when the app is selected.
                binding.toggleSwitch.isChecked = false
            } else {
                // A recycled holder may still carry another app's subtitle, so the text is cleared
                // and hidden.
                binding.subtitleText.text = ""
                binding.subtitleText.visibility = View.GONE
            }
        }

    }
}
