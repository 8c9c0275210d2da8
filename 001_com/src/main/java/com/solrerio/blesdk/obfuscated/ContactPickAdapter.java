/*
 * Shows a contacts cursor as a list of checkbox rows, from which contacts are assigned to one
 * group number, handGroup, by adding to or removing from a shared ContactWrapper list. Each bind
 * runs ContactViewHolder.renderData, which reads the row's columns into holder fields and hides
 * repeat rows of the same contact and number. It also sets the checkbox from the wrapper list and
 * shows a letter header at the first row of each AlphabetIndexer section. A checkbox click then
 * uses those cached fields to add, remove or hand off the contact. The row-hiding state lives in
 * the adapter and is cleared by swapCursor, so it holds for one cursor only.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AlphabetIndexer;
import android.widget.SectionIndexer;

import androidx.recyclerview.widget.RecyclerView;

import com.solrerio.wearables.fsl.contact.Contact;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.uirenew.home.alerts.diana.details.domain.model.ContactWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class ContactPickAdapter extends CursorRecyclerViewAdapter implements SectionIndexer {
    private static final String TAG = ContactPickAdapter.class.getSimpleName();
    public static final Companion Companion = new Companion(null);

    /**
     * Group number given to wrappers this adapter creates. A wrapper counts as selected here when
     * its current group equals this value, or in renderData also when it is 0.
     */
    private final int handGroup;
    /**
     * maxPosition is the furthest row rendered so far, and -1 means none yet. Only rows past it
     * are tested as duplicates.
     */
    private int maxPosition;
    /**
     * Contact id of the latest shown row, paired with phoneNumbers, which holds the formatted
     * numbers already shown for that contact.
     */
    private int lastContactId;
    private final ArrayList<String> phoneNumbers;
    /**
     * Rows once hidden as duplicates are listed here, so they stay hidden when rebound later in
     * any order.
     */
    private final ArrayList<Integer> hiddenPositions;
    private OnItemClickListener itemClickListener;
    private AlphabetIndexer alphabetIndexer;

    public interface OnItemClickListener {
        void onItemClicked(ContactWrapper contactWrapper);
    }

    /**
     * The caller's list, kept by reference; toggleSelection adds to and removes from it in place.
     */
    private final List<ContactWrapper> contactWrappers;

    public ContactPickAdapter(Cursor c, List<ContactWrapper> mContactWrapperList, int handGroup) {
        super(c);
        this.contactWrappers = mContactWrapperList;
        this.handGroup = handGroup;
        phoneNumbers = new ArrayList<>();
        hiddenPositions = new ArrayList<>();
        lastContactId = -1;
        maxPosition = -1;
    }

    /**
     * Caches the row's cursor values in fields during renderData, so the click handler can build a
     * wrapper without touching the cursor again.
     */
    public final class ContactViewHolder extends RecyclerView.ViewHolder {
        private final CheckboxRowAltBinding binding;
        private String displayName;
        private int contactId;
        private String photoThumbUri;

        private int hasPhoneNumber;
        private String phoneNumber;
        private boolean isFavorites;
        private String sortKey;

        public ContactViewHolder(CheckboxRowAltBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkParameterIsNotNull(binding, "binding");
            this.binding = binding;
            this.binding.checkBox.setOnClickListener(new View.OnClickListener() {
                /**
                 * <p>Called when a view has been clicked.</p>
                 *
                 * @param v The view that was clicked.
                 */
                @Override
                public final void onClick(View v) {
                    toggleSelection();
                }
            });
        }

        /**
         * Looks up the first wrapper whose contact id matches this row's. There are three
         * outcomes: not found, so a new wrapper is added; found in this group, so it is removed;
         * found in another group, so the list is left alone and the listener is called.
         */
        private void toggleSelection() {
            int position = getAdapterPosition();
            // view not render yet
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // pos stays -1 when no wrapper matches, and a wrapper with a null contact never
            // matches.
            int pos = -1;
            int i = 0;
            Iterator iterator = contactWrappers.iterator();
            while (true) {
                if (iterator.hasNext()) {
                    Object next = iterator.next();
                    Contact contact = ((ContactWrapper) next).getContact();
                    if (contact != null && contact.getContactId() == this.contactId) {
                        pos = i;
                        break;
                    } else {
                        ++i;
                        continue;
                    }
                } else {
                    break;
                }
            }
            if (pos != -1) {
                if (contactWrappers.get(pos).getCurrentHandGroup() == handGroup) {
                    contactWrappers.remove(pos);
                    // Rebinding the row makes renderData find no wrapper and clear the checkbox.
                    notifyItemChanged(position);
                } else {
                    // With no listener set, a click on a contact held by another group changes
                    // nothing in the list.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClicked(contactWrappers.get(pos));
                    }
                }
            } else {
                contactWrappers.add(createContactWrapper());
                notifyItemChanged(position);
            }
        }

        /**
         * Built from the values cached by this holder's latest renderData. SMS and call are both
         * switched on, the wrapper is marked added, and it takes this adapter's group.
         */
        private ContactWrapper createContactWrapper() {
            ContactWrapper contactWrapper;
            Contact newContact = new Contact();
            newContact.setContactId(contactId);
            newContact.setFirstName(displayName);
            newContact.setPhotoThumbUri(photoThumbUri);
            contactWrapper = new ContactWrapper(newContact, null);
            // The phone number is copied only when the cursor's HAS_PHONE_NUMBER column was 1.
            if (hasPhoneNumber == 1) {
                contactWrapper.setHasPhoneNumber(true);
                contactWrapper.setPhoneNumber(phoneNumber);
            } else {
                contactWrapper.setHasPhoneNumber(false);
            }
            if (contactWrapper.getContact() != null) {
                contactWrapper.getContact().setUseSms(true);
            }
            if (contactWrapper.getContact() != null) {
                contactWrapper.getContact().setUseCall(true);
            }
            contactWrapper.setFavorites(isFavorites);
            contactWrapper.setAdded(true);
            contactWrapper.setCurrentHandGroup(handGroup);
            return contactWrapper;
        }

        /**
         * Applies one visibility to every part of the row; GONE collapses the whole row for hidden
         * duplicates.
         */
        private void setContentVisibility(int visibility) {
            binding.checkBox.setVisibility(visibility);
            binding.checkBoxLayout.setVisibility(visibility);
            binding.nameText.setVisibility(visibility);
            binding.rowLayout.setVisibility(visibility);
            binding.timeText.setVisibility(visibility);
            binding.footerText.setVisibility(visibility);
            binding.divider.setVisibility(visibility);
            binding.contentLayout.setVisibility(visibility);
        }

        /**
         * Moves the cursor to the row, caches its columns, then decides visibility, checkbox state
         * and the section header. The hidden branch leaves the cursor on this row, and the other
         * branch moves it back and forth once.
         */
        public void renderData(Cursor cursor, int position) {
            Intrinsics.checkParameterIsNotNull(cursor, "cursor");
            cursor.moveToPosition(position);
            FLogger.INSTANCE.getLocal().d(TAG, ".Inside renderData, cursor move position=" + position);
            displayName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            photoThumbUri = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.PHOTO_THUMBNAIL_URI));
            contactId = cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
            hasPhoneNumber = cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
            phoneNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            sortKey = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.SORT_KEY_PRIMARY));
            isFavorites = cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.STARRED)) == 1;
            // Numbers are compared in formatted form, so two rows with different raw text but the
            // same formatted number count as duplicates.
            String formattedPhoneNumber = SystemUtils2.formatPhoneNumber(phoneNumber);
            boolean isSameContact = false;

            // hidden contact that already added
            if (hiddenPositions.contains(position) || (maxPosition < position && lastContactId == contactId && phoneNumbers.contains(formattedPhoneNumber))) {
                // Example: rows 3 and 4 both have contact id 7 and the same formatted number. Row
                // 3 is drawn first, so maxPosition becomes 3, lastContactId becomes 7 and the
                // number is stored. When row 4 binds, 3 < 4, the id matches and the number is
                // present, so row 4 is hidden and recorded.
                if (!hiddenPositions.contains(position)) {
                    hiddenPositions.add(position);
                }
                setContentVisibility(View.GONE);
            } else {
                // Only forward progress moves maxPosition, so rows bound again while scrolling
                // back are never newly hidden.
                if (position > maxPosition) {
                    maxPosition = position;
                }
                // A new contact id starts a fresh number set. Duplicates are therefore detected
                // only among adjacent rows of one contact.
                if (lastContactId != contactId) {
                    phoneNumbers.clear();
                    lastContactId = contactId;
                }
                phoneNumbers.add(formattedPhoneNumber);
                setContentVisibility(View.VISIBLE);
                // Looks at the row before to see if it is the same contact; INVISIBLE keeps the
                // checkbox's space while hiding it.
                if (cursor.moveToPrevious()) {
                    int idFirstContact = cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                    if (idFirstContact == contactId) {
                        isSameContact = true;
                        // same contact as the previous row: hide its checkbox and name
                        binding.checkBox.setVisibility(View.INVISIBLE);
                        binding.footerText.setVisibility(View.GONE);
                    }
                }
                // Undoes the step back. This also holds at row 0, where moveToPrevious fails and
                // leaves the cursor before the first row.
                cursor.moveToNext();
            }
            binding.footerText.setText(displayName);
            // timeText is set to the number only for contacts with a phone number.
            if (hasPhoneNumber == 1) {
                binding.timeText.setText(phoneNumber);
            }
            // Same lookup as in toggleSelection: the first wrapper whose contact id matches this
            // row's.
            ContactWrapper contactWrapper = null;
            Iterator iterator = contactWrappers.iterator();
            while (iterator.hasNext()) {
                Object next = iterator.next();
                ContactWrapper it = (ContactWrapper) next;
                Contact contact = it.getContact();
                if (contact != null && contact.getContactId() == this.contactId) {
                    contactWrapper = (ContactWrapper) next;
                    break;
                }
            }
            if (contactWrapper != null) {
                // Group 0 and this adapter's group both show as checked.
                if (contactWrapper.getCurrentHandGroup() == 0 || contactWrapper.getCurrentHandGroup() == handGroup) {
                    binding.checkBox.setChecked(true);
                } else {
                    // Otherwise a localized string, formatted with the other group number,
                    // replaces the number in timeText. On a repeat row of the same contact the
                    // whole row is hidden, so the note shows only once per contact.
                    String nameAssigned = LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820608);
                    Intrinsics.checkExpressionValueIsNotNull(nameAssigned, "LanguageHelper.getString\u2026s_Text__AssignedToNumber)");
                    Object[] arrayOfObject = {contactWrapper.getCurrentHandGroup()};
                    String format = String.format(nameAssigned, Arrays.copyOf(arrayOfObject, arrayOfObject.length));
                    Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(format, *args)");
                    binding.timeText.setText(format);
                    binding.checkBox.setChecked(false);
                    if (isSameContact) {
                        setContentVisibility(View.GONE);
                    }
                }
            } else {
                binding.checkBox.setChecked(false);
            }
            FLogger.INSTANCE.getLocal().d(TAG, "Inside renderData, contactId = " + contactId + ", displayName = " + displayName + ", hasPhoneNumber = " + hasPhoneNumber + "," + " phoneNumber = " + phoneNumber + ", newSortKey = " + sortKey);
            // A letter header shows only on the first row of its section. Without an indexer both
            // lookups give -1, which never equals a row position, so no header shows. The letter
            // comes from the sort key, not from the display name the indexer uses.
            int section = getSectionForPosition(position);
            if (position == getPositionForSection(section)) {
                binding.nameText.setVisibility(View.VISIBLE);
                binding.nameText.setText(Character.toString(DayOfWeekFormatter.INSTANCE.getSortLetter(sortKey)));
            } else {
                binding.nameText.setVisibility(View.GONE);
            }
        }
    }

    public ContactViewHolder createContactViewHolder(ViewGroup viewGroup, int type) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        CheckboxRowAltBinding binding = CheckboxRowAltBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(binding, "ItemContactHybridBinding\u2026.context), parent, false)");
        return new ContactViewHolder(binding);
    }

    @Override // CursorRecyclerViewAdapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Cursor cursor, int position) {
        bindViewHolder((ContactViewHolder) holder, cursor, position);
    }

    public void bindViewHolder(ContactViewHolder viewHolder, Cursor cursor, int position) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "holder");
        viewHolder.renderData(cursor, position);
    }

    public final void setItemClickListener(OnItemClickListener listener) {
        Intrinsics.checkParameterIsNotNull(listener, "itemClickListener");
        itemClickListener = listener;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Before a valid cursor has been swapped in, alphabetIndexer is null; the exception is
        // caught and -1 returned.
        try {
            return alphabetIndexer.getPositionForSection(sectionIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        try {
            return alphabetIndexer.getSectionForPosition(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        if (alphabetIndexer != null) {
            return alphabetIndexer.getSections();
        }
        return null;
    }

    public final void applyFilter(String constraint) {
        Intrinsics.checkParameterIsNotNull(constraint, "constraint");
        FLogger.INSTANCE.getLocal().d(TAG, "filter: constraint = " + constraint);
        getFilter().filter(constraint);
    }

    @Override // RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        return createContactViewHolder(viewGroup, type);
    }

    @Override // CursorRecyclerViewAdapter
    public Cursor swapCursor(Cursor newCursor) {
        if (newCursor != null && !newCursor.isClosed()) {
            // Sections are '#' followed by A to Z, indexed on the DISPLAY_NAME column, so section
            // 0 is '#'.
            alphabetIndexer = new AlphabetIndexer(newCursor, newCursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME), "#ABCDEFGHIJKLMNOPQRSTUVWXYZ");
            alphabetIndexer.setCursor(newCursor);
            phoneNumbers.clear();
            hiddenPositions.clear();
            lastContactId = -1;
            maxPosition = -1;
            return super.swapCursor(newCursor);
        }
        return null;
    }

    /**
     * Empty holder with no members. The extra constructor only forwards to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
