/*
 * Shows rows of a contacts cursor in a RecyclerView, each with a checkbox, and keeps the checked
 * contacts in a list that the caller passes in and this adapter edits in place. renderData reads
 * one cursor row into its view holder and decides whether the row is shown, collapsed under the
 * previous row, or hidden. It ticks the checkbox when the list holds a contact with the row's
 * contact_id, and a tap toggles that list entry and tells the listener. An AlphabetIndexer over
 * display_name supplies the letter headers. swapCursor rebuilds that indexer and resets the
 * per-cursor state that renderData builds up row by row.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AlphabetIndexer;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solrerio.wearables.fsl.contact.Contact;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.log.ILocalFLogger;
import com.portfolio.platform.uirenew.home.alerts.diana.details.domain.model.ContactWrapper;
import com.portfolio.platform.view.FlexibleTextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ContactPickerAdapter extends CursorRecyclerViewAdapter implements SectionIndexer {
    public static final Companion Companion = new Companion();
    private static final String TAG;
    private AlphabetIndexer alphabetIndexer;
    /**
     * Selection state owned by the caller: rows are matched to entries by contact id,
     * toggleSelection adds or removes entries, and renderData only reads it.
     */
    private final List<ContactWrapper> contactWrappers;
    /**
     * Adapter positions that renderData has chosen to hide. Once added, a position stays hidden on
     * every later bind until swapCursor clears the list; contains is a linear scan.
     */
    private final ArrayList<Integer> hiddenPositions;
    private ItemClickListener itemClickListener;
    /**
     * Contact id of the last row that was shown; -1 means none since construction or the last
     * cursor swap.
     */
    private int lastContactId;
    /**
     * Highest position bound so far for the current cursor, -1 before the first bind; it lets
     * renderData tell a first bind of a position from a rebind.
     */
    private int maxRenderedPosition;
    /**
     * Formatted phone numbers already shown for lastContactId; cleared whenever a row of a
     * different contact is shown.
     */
    private final ArrayList<String> sectionLetters;

    /**
     * Called after each checkbox toggle, once the shared list has changed and before the row is
     * rebound.
     */
    public interface ItemClickListener {
        void onSelectionChanged();
    }

    public static final class Companion {
        private Companion() {
        }
    }

    /**
     * Holds the row's binding plus the values renderData last read from the cursor.
     * toggleSelection and buildContactWrapper use those values, so they describe whatever row the
     * holder was last bound to.
     */
    public final class ContactPickerViewHolder extends RecyclerView.ViewHolder {
        private final CheckboxRowBinding binding;
        private int contactId;
        private String displayName;
        private int hasPhoneNumber;
        private boolean isFavorites;
        private String phoneNumber;
        private String photoThumbUri;
        private String sortKey;

        public ContactPickerViewHolder(CheckboxRowBinding checkboxRowBinding) {
            super(checkboxRowBinding.getRoot());
            Intrinsics.checkParameterIsNotNull(checkboxRowBinding, "binding");
            this.binding = checkboxRowBinding;
            // Tapping either the row container or the checkbox itself runs the same toggle.
            this.binding.checkBoxLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toggleSelection();
                }
            });
            this.binding.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toggleSelection();
                }
            });
        }

        /**
         * Flips selection for this row's contact. If the shared list already has a wrapper with
         * the same contact id, the first one found is removed; otherwise a new wrapper built from
         * this row is appended. Because matching uses the contact id only, rows that share a
         * contact share one checked state.
         */
        private final void toggleSelection() {
            int adapterPosition = getAdapterPosition();
            // -1 is RecyclerView's NO_POSITION, returned when the holder has no current adapter
            // item; nothing is toggled then.
            if (adapterPosition == -1) {
                return;
            }
            // Yields the index of the first wrapper whose contact has this id, or -1; wrappers
            // with a null contact never match.
            Iterator it = ContactPickerAdapter.this.contactWrappers.iterator();
            int i = 0;
            while (true) {
                if (!it.hasNext()) {
                    i = -1;
                    break;
                }
                Contact contact = ((ContactWrapper) it.next()).getContact();
                if (contact != null && contact.getContactId() == this.contactId) {
                    break;
                }
                i++;
            }
            if (i != -1) {
                ContactPickerAdapter.this.contactWrappers.remove(i);
            } else {
                ContactWrapper buildContactWrapper = buildContactWrapper();
                ContactPickerAdapter.this.contactWrappers.add(buildContactWrapper);
            }
            // The listener runs first so it sees the updated list. notifyItemChanged then rebinds
            // this row, and renderData sets the checkbox from the list.
            ItemClickListener itemClickListener = ContactPickerAdapter.this.itemClickListener;
            if (itemClickListener != null) {
                itemClickListener.onSelectionChanged();
            }
            ContactPickerAdapter.this.notifyItemChanged(adapterPosition);
        }

        /**
         * Applies one visibility value to every view of the row; callers pass 0 (View.VISIBLE) or
         * 8 (View.GONE).
         */
        private final void setItemVisibility(int i) {
            AppCompatCheckBox appCompatCheckBox = this.binding.checkBox;
            Intrinsics.checkExpressionValueIsNotNull((Object) appCompatCheckBox, "binding.accbSelect");
            appCompatCheckBox.setVisibility(i);
            ConstraintLayout constraintLayout = this.binding.checkBoxLayout;
            Intrinsics.checkExpressionValueIsNotNull((Object) constraintLayout, "binding.clMainContainer");
            constraintLayout.setVisibility(i);
            FlexibleTextView flexibleTextView = this.binding.nameText;
            Intrinsics.checkExpressionValueIsNotNull((Object) flexibleTextView, "binding.ftvAlphabet");
            flexibleTextView.setVisibility(i);
            LinearLayout linearLayout = this.binding.detailsLayout;
            Intrinsics.checkExpressionValueIsNotNull((Object) linearLayout, "binding.llTextContainer");
            linearLayout.setVisibility(i);
            FlexibleTextView flexibleTextView2 = this.binding.timeText;
            Intrinsics.checkExpressionValueIsNotNull((Object) flexibleTextView2, "binding.pickContactPhone");
            flexibleTextView2.setVisibility(i);
            FlexibleTextView flexibleTextView3 = this.binding.footerText;
            Intrinsics.checkExpressionValueIsNotNull((Object) flexibleTextView3, "binding.pickContactTitle");
            flexibleTextView3.setVisibility(i);
            View view = this.binding.divider;
            Intrinsics.checkExpressionValueIsNotNull((Object) view, "binding.vLineSeparation");
            view.setVisibility(i);
            ConstraintLayout constraintLayout2 = this.binding.contentLayout;
            Intrinsics.checkExpressionValueIsNotNull((Object) constraintLayout2, "binding.clRoot");
            constraintLayout2.setVisibility(i);
        }

        /**
         * Builds the wrapper added on selection from the fields renderData last read: the id, the
         * display name as first name, the photo and the starred flag. SMS and call are both
         * switched on and the wrapper is marked as added.
         */
        private final ContactWrapper buildContactWrapper() {
            Contact contact = new Contact();
            contact.setContactId(this.contactId);
            contact.setFirstName(this.displayName);
            contact.setPhotoThumbUri(this.photoThumbUri);
            ContactWrapper contactWrapper = new ContactWrapper(contact, null);
            // has_phone_number 1 attaches the row's data1 value as the number; any other value,
            // including 0, leaves no number.
            if (this.hasPhoneNumber == 1) {
                contactWrapper.setHasPhoneNumber(true);
                contactWrapper.setPhoneNumber(this.phoneNumber);
            } else {
                contactWrapper.setHasPhoneNumber(false);
            }
            Contact contact2 = contactWrapper.getContact();
            if (contact2 == null) {
                Intrinsics.throwNpe();
            }
            contact2.setUseSms(true);
            Contact contact3 = contactWrapper.getContact();
            if (contact3 == null) {
                Intrinsics.throwNpe();
            }
            contact3.setUseCall(true);
            contactWrapper.setFavorites(this.isFavorites);
            contactWrapper.setAdded(true);
            return contactWrapper;
        }

        /**
         * Reads cursor row i into the holder's fields, then sets row visibility, texts, checkbox
         * and letter header. In the shown branch the moveToPrevious and moveToNext pair below
         * returns the cursor to row i.
         */
        public final void renderData(Cursor cursor, int i) {
            Cursor cursor2 = cursor;
            Intrinsics.checkParameterIsNotNull(cursor2, "cursor");
            cursor2.moveToPosition(i);
            ILocalFLogger local = FLogger.INSTANCE.getLocal();
            String tag = ContactPickerAdapter.TAG;
            Intrinsics.checkExpressionValueIsNotNull((Object) tag, "TAG");
            local.d(tag, ".Inside renderData, cursor move position=" + i);
            this.displayName = cursor2.getString(cursor2.getColumnIndex("display_name"));
            this.photoThumbUri = cursor2.getString(cursor2.getColumnIndex("photo_thumb_uri"));
            this.contactId = cursor2.getInt(cursor2.getColumnIndex("contact_id"));
            this.hasPhoneNumber = cursor2.getInt(cursor2.getColumnIndex("has_phone_number"));
            this.phoneNumber = cursor2.getString(cursor2.getColumnIndex("data1"));
            this.sortKey = cursor2.getString(cursor2.getColumnIndex("sort_key"));
            // starred counts as a favourite only when it equals 1.
            this.isFavorites = cursor2.getInt(cursor2.getColumnIndex("starred")) == 1;
            boolean checked = true;
            // Taken before maxRenderedPosition is raised, so it is true only when position i was
            // already bound for this cursor, as on a rebind or a scroll back.
            boolean alreadyRendered = ContactPickerAdapter.this.maxRenderedPosition >= i;
            if (ContactPickerAdapter.this.maxRenderedPosition < i) {
                ContactPickerAdapter.this.maxRenderedPosition = i;
            }
            String formatPhoneNumber = SystemUtils2.formatPhoneNumber(this.phoneNumber);
            // A row is shown unless its position is already hidden or, on its first bind, it
            // belongs to the same contact as the last shown row and its formatted number was
            // already shown for that contact. Example: rows 4 and 5 are contact 12 with the same
            // number. Row 4 is shown and records the number. On its first bind row 5 fails both
            // tests, goes into hiddenPositions and stays hidden.
            if (!ContactPickerAdapter.this.hiddenPositions.contains(Integer.valueOf(i)) && (alreadyRendered || ContactPickerAdapter.this.lastContactId != this.contactId || !ContactPickerAdapter.this.sectionLetters.contains(formatPhoneNumber))) {
                if (i > ContactPickerAdapter.this.maxRenderedPosition) {
                    ContactPickerAdapter.this.maxRenderedPosition = i;
                }
                // Starting a new contact discards the numbers remembered for the previous one, so
                // duplicates are only caught among rows of one contact that are bound one after
                // another.
                if (ContactPickerAdapter.this.lastContactId != this.contactId) {
                    ContactPickerAdapter.this.sectionLetters.clear();
                    ContactPickerAdapter.this.lastContactId = this.contactId;
                }
                ContactPickerAdapter.this.sectionLetters.add(formatPhoneNumber);
                setItemVisibility(0);
                // A further row of the same contact shows only its phone number
                if (cursor2.moveToPrevious() && cursor2.getInt(cursor2.getColumnIndex("contact_id")) == this.contactId) {
                    AppCompatCheckBox appCompatCheckBox = this.binding.checkBox;
                    Intrinsics.checkExpressionValueIsNotNull((Object) appCompatCheckBox, "binding.accbSelect");
                    // INVISIBLE keeps the checkbox's space in the layout. GONE removes the name
                    // line.
                    appCompatCheckBox.setVisibility(View.INVISIBLE);
                    FlexibleTextView flexibleTextView = this.binding.footerText;
                    Intrinsics.checkExpressionValueIsNotNull((Object) flexibleTextView, "binding.pickContactTitle");
                    flexibleTextView.setVisibility(View.GONE);
                }
                // Returns the cursor to row i: from i-1 after a successful moveToPrevious, or from
                // before the first row when i is 0 and moveToPrevious failed.
                cursor2.moveToNext();
            } else {
                // Remembering the position keeps the row hidden on rebinds, where alreadyRendered
                // would otherwise let it through.
                if (!ContactPickerAdapter.this.hiddenPositions.contains(Integer.valueOf(i))) {
                    ContactPickerAdapter.this.hiddenPositions.add(Integer.valueOf(i));
                }
                setItemVisibility(8);
            }
            FlexibleTextView flexibleTextView2 = this.binding.footerText;
            Intrinsics.checkExpressionValueIsNotNull((Object) flexibleTextView2, "binding.pickContactTitle");
            flexibleTextView2.setText(this.displayName);
            // The phone line appears only for has_phone_number 1; the display name is set in every
            // case.
            if (this.hasPhoneNumber == 1) {
                FlexibleTextView flexibleTextView3 = this.binding.timeText;
                Intrinsics.checkExpressionValueIsNotNull((Object) flexibleTextView3, "binding.pickContactPhone");
                flexibleTextView3.setText(this.phoneNumber);
                FlexibleTextView flexibleTextView4 = this.binding.timeText;
                Intrinsics.checkExpressionValueIsNotNull((Object) flexibleTextView4, "binding.pickContactPhone");
                flexibleTextView4.setVisibility(View.VISIBLE);
            } else {
                FlexibleTextView flexibleTextView5 = this.binding.timeText;
                Intrinsics.checkExpressionValueIsNotNull((Object) flexibleTextView5, "binding.pickContactPhone");
                flexibleTextView5.setVisibility(View.GONE);
            }
            Object obj;
            // Finds the first wrapper with this contact id; the checkbox is ticked only if one
            // exists.
            Iterator it = ContactPickerAdapter.this.contactWrappers.iterator();
            while (true) {
                if (!it.hasNext()) {
                    obj = null;
                    break;
                }
                obj = it.next();
                Contact contact = ((ContactWrapper) obj).getContact();
                if (contact != null && contact.getContactId() == this.contactId) {
                    break;
                }
            }
            ContactWrapper contactWrapper2 = (ContactWrapper) obj;
            AppCompatCheckBox appCompatCheckBox2 = this.binding.checkBox;
            Intrinsics.checkExpressionValueIsNotNull((Object) appCompatCheckBox2, "binding.accbSelect");
            if (contactWrapper2 == null) {
                checked = false;
            }
            appCompatCheckBox2.setChecked(checked);
            ILocalFLogger local2 = FLogger.INSTANCE.getLocal();
            String tag2 = ContactPickerAdapter.TAG;
            Intrinsics.checkExpressionValueIsNotNull((Object) tag2, "TAG");
            local2.d(tag2, "Inside renderData, contactId = " + this.contactId + ", displayName = " + this.displayName + ", hasPhoneNumber = " + this.hasPhoneNumber + ',' + " phoneNumber = " + this.phoneNumber + ", newSortKey = " + this.sortKey);
            // A letter header appears only on the first position of its indexer section. Without
            // an indexer both lookups return -1, and no real position equals -1, so the header
            // stays hidden.
            int sectionForPosition = ContactPickerAdapter.this.getSectionForPosition(i);
            if (i == ContactPickerAdapter.this.getPositionForSection(sectionForPosition)) {
                FlexibleTextView flexibleTextView6 = this.binding.nameText;
                Intrinsics.checkExpressionValueIsNotNull((Object) flexibleTextView6, "binding.ftvAlphabet");
                flexibleTextView6.setVisibility(View.VISIBLE);
                FlexibleTextView flexibleTextView7 = this.binding.nameText;
                Intrinsics.checkExpressionValueIsNotNull((Object) flexibleTextView7, "binding.ftvAlphabet");
                DayOfWeekFormatter instance = DayOfWeekFormatter.INSTANCE;
                // The header letter comes from sort_key through getSortLetter, while the sections
                // themselves are built from display_name.
                flexibleTextView7.setText(Character.toString(instance.getSortLetter(this.sortKey)));
                return;
            }
            FlexibleTextView flexibleTextView8 = this.binding.nameText;
            Intrinsics.checkExpressionValueIsNotNull((Object) flexibleTextView8, "binding.ftvAlphabet");
            flexibleTextView8.setVisibility(View.GONE);
        }
    }

    static {
        TAG = ContactPickerAdapter.class.getSimpleName();
    }

    /**
     * Keeps the caller's list itself, so selections made here are visible to the caller. The two
     * -1 values mean nothing has been rendered yet.
     */
    public ContactPickerAdapter(Cursor cursor, List<ContactWrapper> mContactWrapperList) {
        super(cursor);
        Intrinsics.checkParameterIsNotNull(mContactWrapperList, "mContactWrapperList");
        this.contactWrappers = mContactWrapperList;
        this.sectionLetters = new ArrayList<>();
        this.hiddenPositions = new ArrayList<>();
        this.lastContactId = -1;
        this.maxRenderedPosition = -1;
    }

    /**
     * Delegates to the alphabet indexer. Any exception, including the one thrown when the indexer
     * is still null, is printed and mapped to -1.
     */
    @Override
    public int getPositionForSection(int i) {
        try {
            AlphabetIndexer alphabetIndexer2 = this.alphabetIndexer;
            if (alphabetIndexer2 == null) {
                Intrinsics.throwNpe();
            }
            return alphabetIndexer2.getPositionForSection(i);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public int getSectionForPosition(int i) {
        try {
            AlphabetIndexer alphabetIndexer2 = this.alphabetIndexer;
            if (alphabetIndexer2 == null) {
                Intrinsics.throwNpe();
            }
            return alphabetIndexer2.getSectionForPosition(i);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Returns null while no indexer has been built.
     */
    @Override
    public Object[] getSections() {
        AlphabetIndexer alphabetIndexer2 = this.alphabetIndexer;
        if (alphabetIndexer2 != null) {
            return alphabetIndexer2.getSections();
        }
        return null;
    }

    /**
     * Logs the constraint and hands it to the filter returned by getFilter().
     */
    public final void applyFilter(String constraint) {
        Intrinsics.checkParameterIsNotNull(constraint, "constraint");
        ILocalFLogger local = FLogger.INSTANCE.getLocal();
        String tag = TAG;
        Intrinsics.checkExpressionValueIsNotNull((Object) tag, "TAG");
        local.d(tag, "filter: constraint = " + constraint);
        getFilter().filter(constraint);
    }

    /**
     * A null or closed cursor returns null without reaching super.swapCursor, so the current
     * indexer and render state are kept. Otherwise it builds an indexer over display_name with the
     * sections '#' and A to Z. It then resets hidden positions, remembered numbers and both -1
     * markers, since they refer to positions of the old cursor.
     */
    @Override
    public Cursor swapCursor(Cursor cursor) {
        if (cursor == null || cursor.isClosed()) {
            return null;
        }
        this.alphabetIndexer = new AlphabetIndexer(cursor, cursor.getColumnIndex("display_name"), "#ABCDEFGHIJKLMNOPQRSTUVWXYZ");
        AlphabetIndexer alphabetIndexer2 = this.alphabetIndexer;
        if (alphabetIndexer2 == null) {
            Intrinsics.throwNpe();
        }
        alphabetIndexer2.setCursor(cursor);
        this.sectionLetters.clear();
        this.hiddenPositions.clear();
        this.lastContactId = -1;
        this.maxRenderedPosition = -1;
        return super.swapCursor(cursor);
    }

    public final void setItemClickListener(ItemClickListener itemClickListener) {
        Intrinsics.checkParameterIsNotNull(itemClickListener, "itemClickListener");
        this.itemClickListener = itemClickListener;
    }

    /**
     * Inflated without attaching to the parent; RecyclerView adds the row view itself.
     */
    public ContactPickerViewHolder inflateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        CheckboxRowBinding inflate = CheckboxRowBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull((Object) inflate, "ItemContactBinding.infla\u2026.context), parent, false)");
        return new ContactPickerViewHolder(inflate);
    }

    /**
     * A null cursor throws before any binding.
     */
    public void bindViewHolder(ContactPickerViewHolder contactPickerViewHolder, Cursor cursor, int i) {
        Intrinsics.checkParameterIsNotNull(contactPickerViewHolder, "holder");
        if (cursor == null) {
            Intrinsics.throwNpe();
        }
        contactPickerViewHolder.renderData(cursor, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateViewHolder(viewGroup, i);
    }

    /**
     * Casts to ContactPickerViewHolder, the only holder type onCreateViewHolder creates.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, Cursor cursor, int i) {
        bindViewHolder((ContactPickerViewHolder) viewHolder, cursor, i);
    }
}
