/*
 * Lists contact groups in a RecyclerView, one row per group, showing the first contact's cached
 * photo and display name. Clicks go to one OnContactSelectListener. A tap on a row's content area
 * reports onAddClicked, and a tap on its item area reports the group at that position.
 * setContactGroups replaces the list's contents and removeContactGroup deletes one group matched
 * by its first contact's id; each notifies the adapter so rows rebind.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import com.solrerio.wearables.fsl.contact.Contact;
import com.solrerio.wearables.fsl.contact.ContactGroup;
import com.evlaria.frameworks.buttonservice.R;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.view.FlexibleTextView;
import com.portfolio.platform.view.FossilNotificationImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FavoriteContactAdapter extends RecyclerView.Adapter {
    /**
     * Never reassigned. getContactGroups exposes this same list, so changes made through it skip
     * the adapter notifications.
     */
    private List<ContactGroup> contactGroups = new ArrayList<>();
    private OnContactSelectListener listener;

    public interface OnContactSelectListener {
        void onAddClicked();

        void onContactSelected(ContactGroup contactGroup);
    }

    public final class FavoriteContactViewHolder extends RecyclerView.ViewHolder {
        private final ItemFavoriteContactNotificationBinding binding;

        public FavoriteContactViewHolder(ItemFavoriteContactNotificationBinding itemFavoriteContactNotifBinding) {
            super(itemFavoriteContactNotifBinding.getRoot());
            Intrinsics.checkParameterIsNotNull(itemFavoriteContactNotifBinding, "binding");
            this.binding = itemFavoriteContactNotifBinding;
            // This click ignores the row's position and group, so the content area of every row
            // reports the same add action.
            this.binding.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OnContactSelectListener onContactSelectListener = FavoriteContactAdapter.this.listener;
                    if (onContactSelectListener != null) {
                        onContactSelectListener.onAddClicked();
                    }
                }
            });
            this.binding.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // -1 is NO_POSITION, returned when the holder has no current adapter item; no
                    // callback is made then.
                    int adapterPosition = getAdapterPosition();
                    if (adapterPosition == -1) {
                        return;
                    }
                    OnContactSelectListener onContactSelectListener = FavoriteContactAdapter.this.listener;
                    if (onContactSelectListener != null) {
                        onContactSelectListener.onContactSelected(FavoriteContactAdapter.this.contactGroups.get(adapterPosition));
                    }
                }
            });
        }

        /**
         * Binds only from the first contact of the group. A group with no contacts returns without
         * touching the views, so they keep whatever they showed before.
         */
        public final void bindContactGroup(ContactGroup contactGroup) {
            Intrinsics.checkParameterIsNotNull(contactGroup, "contactGroup");
            Uri uri = null;
            if (contactGroup.getContacts().size() > 0) {
                Object firstContact = contactGroup.getContacts().get(0);
                Intrinsics.checkExpressionValueIsNotNull(firstContact, "contactGroup.contacts[0]");
                if (!TextUtils.isEmpty((CharSequence) ((Contact) firstContact).getPhotoThumbUri())) {
                    Object photoContact = contactGroup.getContacts().get(0);
                    Intrinsics.checkExpressionValueIsNotNull(photoContact, "contactGroup.contacts[0]");
                    // uri stays null when the first contact has no thumbnail URI; the image
                    // request is still made, with the display name in its key.
                    uri = Uri.parse(((Contact) photoContact).getPhotoThumbUri());
                }
                FossilNotificationImageView fossilNotificationImageView = this.binding.contactIcon;
                Intrinsics.checkExpressionValueIsNotNull((Object) fossilNotificationImageView, "binding.ivFavoriteContactIcon");
                GlideRequests glideRequests = GlideHelper.with(fossilNotificationImageView.getContext());
                Object namedContact = contactGroup.getContacts().get(0);
                Intrinsics.checkExpressionValueIsNotNull(namedContact, "contactGroup.contacts[0]");
                // The image is taken from Glide's cache only, is neither fetched nor stored in the
                // disk cache, and is cropped to a circle.
                GlideRequest apply = glideRequests.load(new UriKey(uri, ((Contact) namedContact).getDisplayName())).onlyRetrieveFromCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).apply(new RequestOptions().transform(new CircleCrop()));
                FossilNotificationImageView fossilNotificationImageView2 = this.binding.contactIcon;
                Intrinsics.checkExpressionValueIsNotNull((Object) fossilNotificationImageView2, "binding.ivFavoriteContactIcon");
                apply.into((ImageView) fossilNotificationImageView2.getFossilCircleImageView());
                Object checkedContact = contactGroup.getContacts().get(0);
                Intrinsics.checkExpressionValueIsNotNull(checkedContact, "contactGroup.contacts[0]");
                // Without a thumbnail, the default avatar and a drawable background are shown.
                // With one, the avatar is hidden and the background made transparent so the loaded
                // image shows.
                if (TextUtils.isEmpty((CharSequence) ((Contact) checkedContact).getPhotoThumbUri())) {
                    this.binding.contactIcon.showDefaultAvatar();
                    FossilNotificationImageView fossilNotificationImageView3 = this.binding.contactIcon;
                    Intrinsics.checkExpressionValueIsNotNull((Object) fossilNotificationImageView3, "binding.ivFavoriteContactIcon");
                    fossilNotificationImageView3.setBackground(ContextCompat.getDrawable(PortfolioApp.Companion.getInstance(), 2131231244));
                } else {
                    this.binding.contactIcon.hideDefaultAvatar();
                    this.binding.contactIcon.setBackgroundResource(R.color.transparent);
                }
                FlexibleTextView flexibleTextView = this.binding.contactName;
                Intrinsics.checkExpressionValueIsNotNull((Object) flexibleTextView, "binding.ftvFavoriteContactName");
                Object displayedContact = contactGroup.getContacts().get(0);
                Intrinsics.checkExpressionValueIsNotNull(displayedContact, "contactGroup.contacts[0]");
                flexibleTextView.setText((CharSequence) ((Contact) displayedContact).getDisplayName());
            }
        }
    }

    /**
     * Returns the live list, not a copy.
     */
    public final List<ContactGroup> getContactGroups() {
        return this.contactGroups;
    }

    /**
     * Copies the argument before clearing, so passing the list returned by getContactGroups still
     * works; clearing first would have emptied it. It then rebinds every row.
     */
    public final void setContactGroups(List<ContactGroup> listContactGroup) {
        Intrinsics.checkParameterIsNotNull(listContactGroup, "listContactGroup");
        List<ContactGroup> copy = new ArrayList<>(listContactGroup);
        this.contactGroups.clear();
        this.contactGroups.addAll(copy);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.contactGroups.size();
    }

    /**
     * Removes the first group whose first contact has the same contact id as the argument's first
     * contact, then notifies that single removal; with no match nothing changes. Every group
     * compared, and the argument, must hold at least one contact, since get(0) on an empty list
     * throws.
     */
    public final void removeContactGroup(ContactGroup contactGroup) {
        Intrinsics.checkParameterIsNotNull(contactGroup, "contactGroup");
        Iterator iterator = this.contactGroups.iterator();
        int index = 0;
        while (true) {
            if (!iterator.hasNext()) {
                index = -1;
                break;
            }
            Object itemContact = ((ContactGroup) iterator.next()).getContacts().get(0);
            Intrinsics.checkExpressionValueIsNotNull(itemContact, "it.contacts[0]");
            int contactId = ((Contact) itemContact).getContactId();
            Object targetContact = contactGroup.getContacts().get(0);
            Intrinsics.checkExpressionValueIsNotNull(targetContact, "contactGroup.contacts[0]");
            if (contactId == ((Contact) targetContact).getContactId()) {
                break;
            }
            index++;
        }
        if (index != -1) {
            this.contactGroups.remove(index);
            notifyItemRemoved(index);
        }
    }

    public final void setListener(OnContactSelectListener onContactSelectListener) {
        Intrinsics.checkParameterIsNotNull(onContactSelectListener, "listener");
        this.listener = onContactSelectListener;
    }

    /**
     * Binds the group at position i, which must be below getItemCount.
     */
    public void bindViewHolder(FavoriteContactViewHolder favoriteContactViewHolder, int i) {
        Intrinsics.checkParameterIsNotNull(favoriteContactViewHolder, "holder");
        favoriteContactViewHolder.bindContactGroup(this.contactGroups.get(i));
    }

    public FavoriteContactViewHolder inflateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        // Inflated through data binding without attaching to the parent; RecyclerView attaches the
        // row.
        ItemFavoriteContactNotificationBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), com.portfolio.platform.R.layout.item_favorite_contact_notification, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull((Object) inflate, "ItemFavoriteContactNotif\u2026.context), parent, false)");
        return new FavoriteContactViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Casts to FavoriteContactViewHolder, the only holder type this adapter creates.
        bindViewHolder((FavoriteContactViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateViewHolder(viewGroup, i);
    }
}
