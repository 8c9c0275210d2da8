/*
 * Lists installed apps with an icon, title and switch, and filters them by a case-insensitive
 * title substring. updateAppWrappers keeps a copy as the search source and shows the given list.
 * The filter's worker step builds matches, and its UI step swaps the shown list. Rows for apps
 * without a uri are dimmed and disabled, and their clicks are ignored. Other clicks pass the app
 * with the opposite of its current selection to the listener.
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
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.uirenew.home.alerts.diana.details.domain.model.AppWrapper
import java.util.Locale

class NotificationAppsAdapter :
    RecyclerView.Adapter<NotificationAppsAdapter.AppViewHolder>(),
    Filterable {
    /**
     * Holds the list shown, which is either the caller's list or a filter result. It is null until
     * updateAppWrappers runs.
     */
    private var filteredAppWrappers: List<AppWrapper>? = null
    /**
     * A copy, so later edits to the caller's list do not change what the filter searches.
     */
    private var allAppWrappers: MutableList<AppWrapper> = ArrayList()
    private var selectionListener: OnAppSelectionListener? = null

    fun setSelectionListener(listener: OnAppSelectionListener) {
        selectionListener = listener
    }

    fun bindItem(holder: AppViewHolder, position: Int) {
        val app: AppWrapper = filteredAppWrappers!![position]
        holder.bind(app)
    }

    fun updateAppWrappers(listAppWrapper: List<AppWrapper>) {
        // Only the search source is copied. The shown list is the caller's object, and any earlier
        // filter result is replaced.
        allAppWrappers = ArrayList(listAppWrapper)
        filteredAppWrappers = listAppWrapper
        notifyDataSetChanged()
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            protected override fun performFiltering(constraint: CharSequence): FilterResults {
                val filterResults = FilterResults()
                // Empty text restores every app. Otherwise, "cal" matches "Calendar" and
                // "Calculator". Apps with no title are left out.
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
             * Runs on the UI thread, replacing the shown list and redrawing every row.
             */
            protected override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                filteredAppWrappers = filterResults.values as List<AppWrapper>?
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount(): Int {
        return filteredAppWrappers?.size ?: 0
    }

    /**
     * The id follows the row's position, not the app. After a filter or update, the same id can
     * refer to a different app.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * RecyclerView allows this only before the adapter has observers. Calling it in init meets
     * that requirement.
     */
    init {
        setHasStableIds(true)
    }

    inner class AppViewHolder(private val binding: ImageSwitchBinding) :
        RecyclerView.ViewHolder(
            binding.getRoot()
        ) {
        init {
            binding.toggleSwitch.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Skips clicks on holders that no longer map to a row.
                    val currentPosition = adapterPosition
                    if (currentPosition == RecyclerView.NO_POSITION) {
                        return
                    }
                    // Do nothing if uri is null.
                    if (filteredAppWrappers!![currentPosition].uri == null) {
                        return
                    }
                    // Example: a selected app reports (app, false), and an unselected one reports
                    // (app, true). The state read here is logged first.
                    val isSelected: Boolean = filteredAppWrappers!![currentPosition].installedApp?.isSelected!!
                    FLogger.INSTANCE.local.d(TAG, "isSelected = $isSelected")
                    if (selectionListener != null) {
                        selectionListener!!.onAppSelected(filteredAppWrappers!![currentPosition], !isSelected)
                    }
                }
            })
        }

        /**
         * Glide shows iconResourceId until the image loads for the InstalledAppKey built from
         * installedApp.
         */
        fun bind(appWrapper: AppWrapper) {
            // Icon
            GlideHelper.with(binding.iconImage.getContext())
                .load(InstalledAppKey(appWrapper.installedApp!!))
                .placeholder(appWrapper.iconResourceId)
                .into(binding.iconImage)

            // App name
            binding.titleText.text = appWrapper.installedApp?.title

            // Set alpha
            if (appWrapper.uri != null) {
                // An alpha of 255 gives the title full opacity. Both branches set the color,
                // enabled state and background alpha, because holders are reused.
                binding.titleText.setTextColor(
                    binding.titleText.textColors.withAlpha(
                        255
                    )
                )
                binding.toggleSwitch.isEnabled = true
                binding.toggleSwitch.background.alpha = 255
            } else {
                // An alpha of 100 dims the title and the switch to match the disabled switch and
                // the ignored clicks.
                binding.titleText.setTextColor(
                    binding.titleText.textColors.withAlpha(
                        100
                    )
                )
                binding.toggleSwitch.isEnabled = false
                binding.toggleSwitch.background.alpha = 100
            }
            binding.toggleSwitch.isChecked = appWrapper.installedApp?.isSelected!!
        }
    }

    interface OnAppSelectionListener {
        /**
         * The adapter only ever passes the app of the clicked row.
         */
        fun onAppSelected(appWrapper: AppWrapper?, isSelected: Boolean)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        val binding: ImageSwitchBinding = ImageSwitchBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
        return AppViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AppViewHolder, position: Int) {
        bindItem(holder, position)
    }

    companion object {
        /**
         * This is the log tag for the click logging.
         */
        val TAG: String = NotificationAppsAdapter::class.java.simpleName
    }
}
