/*
 * Shows a mixed list of contacts and installed apps as rows with an avatar, a name, an optional
 * type label and a toggle icon on the right. The list comes in through setItems, and each row is
 * bound by checking whether its item is a ContactWrapper or an AppWrapper. Tapping the right icon
 * flips that item's added or selected flag and moves the shared addedCount up or down. It then
 * tells the Listener and redraws the row. Tapping a contact row reports the contact to the
 * Listener unless it is one of the two "everyone" entries.
 */
package com.solrerio.blesdk.obfuscated

import androidx.core.content.ContextCompat
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.uirenew.home.alerts.diana.details.domain.model.AppWrapper
import com.portfolio.platform.uirenew.home.alerts.diana.details.domain.model.ContactWrapper

class HybridNotificationAdapter : RecyclerView.Adapter<HybridNotificationAdapter.ViewHolder>() {

    /**
     * Elements are expected to be ContactWrapper or AppWrapper only; anything else fails the
     * AppWrapper cast when bound or tapped.
     */
    private var items: List<Any>? = null
    private var listener: Listener? = null
    /**
     * Net number of toggles to on, minus toggles to off, since the adapter was created. setItems
     * does not reset it, and it can go below zero when an item that was already on is turned off.
     */
    private var addedCount = 0

    /**
     * Any item that is not a ContactWrapper is treated as an AppWrapper.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items!![position]
        if (item is ContactWrapper) {
            holder.bindContactWrapper(item)
        } else {
            holder.bindAppWrapper(item as AppWrapper)
        }
    }

    /**
     * Returns 0 until setItems has been called, so no row is bound or tapped while items is null.
     */
    override fun getItemCount(): Int {
        items?.let {
            return it.size
        }
        return 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = WatchItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    fun setItems(data: List<Any>) {
        items = data
        // Redraws every row, because the new list may differ in any position.
        notifyDataSetChanged()
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * Adds the list size to the net toggle count and compares it with 12. For example, 10 items
     * with addedCount 2 gives 12 and returns true, but addedCount 3 gives 13 and returns false.
     */
    fun canAddMore(): Boolean {
        return itemCount + addedCount <= 12
    }

    interface Listener {
        fun onSelectionChanged()
        fun onContactClicked(contactWrapper: ContactWrapper)
    }

    inner class ViewHolder(private val binding: WatchItemBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            // The listeners are set once per holder and look up the current item at click time, so
            // they stay correct after the holder is recycled for another position.
            binding.container.setOnClickListener {
                val pos = adapterPosition
                // The position is NO_POSITION while the row is being removed or the data is
                // changing, so the click is ignored.
                if (pos == RecyclerView.NO_POSITION) {
                    return@setOnClickListener
                }

                val item = items!![pos]
                if (item is ContactWrapper) {
                    val wrapper = item
                    // Prevent to open contact detail of all call from (-100) and all sms from (-200)
                    wrapper.contact?.let { contact ->
                        if (contact.contactId == -100 || contact.contactId == -200) {
                            return@setOnClickListener
                        }
                    }
                    listener?.onContactClicked(wrapper)
                }
            }

            // Toggles the tapped item's state and keeps addedCount in step with it.
            binding.rightIcon.setOnClickListener {
                FLogger.local.d(TAG, "ivRemove.setOnClickListener")
                val pos = adapterPosition
                if (pos == RecyclerView.NO_POSITION) {
                    return@setOnClickListener
                }

                val item = items!![pos]
                if (item is ContactWrapper) {
                    val wrapper = item
                    wrapper.isAdded = !wrapper.isAdded
                    FLogger.local.d(TAG, "isAdded=${wrapper.isAdded}")
                    if (wrapper.isAdded) {
                        addedCount++
                    } else {
                        addedCount--
                    }
                } else {
                    // Flips installedApp.isSelected, then counts it from the new value: going to
                    // true adds one and going to false subtracts one.
                    val wrapper = item as AppWrapper
                    wrapper.installedApp?.let { installedApp ->
                        installedApp.isSelected = !wrapper.installedApp?.isSelected!!
                    }
                    FLogger.local.d(TAG, "isSelected=${wrapper.installedApp?.isSelected!!}")
                    if (wrapper.installedApp?.isSelected!!) {
                        addedCount++
                    } else {
                        addedCount--
                    }
                }

                // The listener runs before the row is redrawn, and notifyItemChanged rebinds only
                // this position so the right icon shows the new state.
                listener?.onSelectionChanged()
                notifyItemChanged(pos)
            }
        }

        /**
         * App rows show only the app title in subtitleLabel and hide titleLabel. The right icon
         * picks one of two images from isSelected.
         */
        fun bindAppWrapper(appWrapper: AppWrapper) {
            // Avatar
            GlideHelper.with(binding.leftIcon)
                .load(InstalledAppKey(appWrapper.installedApp!!))
                .apply(RequestOptions().transform(CircleCrop()))
                .into(binding.leftIcon)

            // Name
            val name = appWrapper.installedApp?.title
            binding.subtitleLabel.text = name

            // Hide the 2nd label
            binding.titleLabel.visibility = View.GONE

            // Checkbox
            if (appWrapper.installedApp?.isSelected!!) {
                binding.rightIcon.setImageResource(2131231135)
            } else {
                binding.rightIcon.setImageResource(2131231104)
            }
        }

        /**
         * The contact ids -100 and -200 get a fixed drawable and a localized name. Every other
         * contact gets "first last" and a circle-cropped photo loaded from its thumbnail URI.
         */
        fun bindContactWrapper(contactWrapper: ContactWrapper) {
            // Avatar
            val photo = if (TextUtils.isEmpty(contactWrapper.contact?.photoThumbUri)) {
                null
            } else {
                Uri.parse(contactWrapper.contact?.photoThumbUri)
            }
            // A missing name part becomes "", so a contact with only a first name shows as "First
            // " with a trailing space.
            val firstName = contactWrapper.contact?.firstName ?: ""
            val lastName = contactWrapper.contact?.lastName ?: ""

            // Name
            var name: String
            // Cancels any image load still pending for this recycled view, so it cannot overwrite
            // the drawable set below.
            GlideHelper.with(binding.leftIcon).clear(binding.leftIcon)
            if (contactWrapper.contact != null && contactWrapper.contact!!.contactId == -100) {
                // Calls from everyone
                binding.leftIcon.setImageDrawable(ContextCompat.getDrawable(PortfolioApp.instance, 2131231097))
                name = LanguageHelper.getString(PortfolioApp.instance, 2131820605)
            } else if (contactWrapper.contact != null && contactWrapper.contact!!.contactId == -200) {
                // Messages from everyone
                binding.leftIcon.setImageDrawable(ContextCompat.getDrawable(PortfolioApp.instance, 2131231098))
                name = LanguageHelper.getString(PortfolioApp.instance, 2131820606)
            } else {
                name = "$firstName $lastName"
                GlideHelper.with(binding.leftIcon)
                    .load(UriKey(photo, contactWrapper.contact?.displayName))
                    .apply(
                        RequestOptions()
                            .transform(CircleCrop())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                    )
                    .into(binding.leftIcon)
            }
            binding.subtitleLabel.text = name

            // Type
            if ((contactWrapper.contact != null && contactWrapper.contact!!.contactId == -100) ||
                (contactWrapper.contact != null && contactWrapper.contact!!.contactId == -200)
            ) {
                binding.titleLabel.text = ""
                binding.titleLabel.visibility = View.GONE
            } else {
                var type = ""
                // When both flags are set, the combined string wins. Otherwise at most one of the
                // later checks matches. If neither flag is set, the type stays "" and the label is
                // still made visible.
                if (contactWrapper.contact?.isUseSms!! && contactWrapper.contact?.isUseCall!!) {
                    type = LanguageHelper.getString(PortfolioApp.instance, 2131820598)
                } else {
                    if (contactWrapper.contact?.isUseSms!!) {
                        type = LanguageHelper.getString(PortfolioApp.instance, 2131820599)
                    }
                    if (contactWrapper.contact?.isUseCall!!) {
                        type = LanguageHelper.getString(PortfolioApp.instance, 2131820597)
                    }
                }
                binding.titleLabel.text = type
                binding.titleLabel.visibility = View.VISIBLE
            }

            // Checkbox
            if (contactWrapper.isAdded) {
                binding.rightIcon.setImageResource(2131231135)
            } else {
                binding.rightIcon.setImageResource(2131231104)
            }
        }
    }

    companion object {
        private val TAG = HybridNotificationAdapter::class.java.name
    }
}
