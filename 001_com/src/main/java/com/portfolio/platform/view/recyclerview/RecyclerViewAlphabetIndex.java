/*
 * Shows a vertical, sorted alphabet index ("#" then A to Z), one row per entry, inflated from
 * item_alphabet_index. SectionAdapter holds the sections and the selected index. Tapping a row
 * reports its position and letter to a SectionIndexClickListener and, when customizable, scrolls
 * to and bolds that letter through setLetterToBold. Font size, color and bolding apply only when
 * customizable is true, set from the XML attributes or its setter. The list stays empty until
 * applyDefaultAlphabet is called.
 */
package com.portfolio.platform.view.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.ArraysKt;
import androidx.core.content.ContextCompat;
import com.solrerio.blesdk.obfuscated.SystemUtils2;
import com.portfolio.platform.R;
import com.portfolio.platform.view.FlexibleTextView;

import java.util.Arrays;

import kotlin.text.Regex;

public final class RecyclerViewAlphabetIndex extends RecyclerView {
    private int itemHeight;
    private float fontSize;
    private int itemColor;
    /**
     * Gates the per-row styling in onBindViewHolder and the bold-on-click step.
     */
    private boolean customizable;
    private LinearLayoutManager layoutManager;
    private SectionAdapter adapter;
    /**
     * setAlphabet sorts this same array in place and setLetterToBold looks positions up in it, so
     * row positions and those lookups agree. "#" sorts first because its character code is below
     * the letters.
     */
    private String[] alphabet = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    /**
     * This constructor skips readAttributes, so fontSize, itemColor and customizable stay 0 or
     * false and no row styling is applied.
     */
    public RecyclerViewAlphabetIndex(Context context) {
        super(context);
        setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        setup();
    }

    public RecyclerViewAlphabetIndex(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        readAttributes(context, attrs);
        setup();
    }

    public boolean isCustomizable() {
        return customizable;
    }

    private void setup() {
        adapter = new SectionAdapter();

        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        setHasFixedSize(true);
        setAdapter(adapter);
        setLayoutManager(layoutManager);
    }

    public void applyDefaultAlphabet() {
        setAlphabet(alphabet);
    }

    public float getMFontSize$blesdk_productionRelease() {
        return fontSize;
    }

    public int getMItemColor$blesdk_productionRelease() {
        return itemColor;
    }

    public void setCustomizable$blesdk_productionRelease(boolean customizable) {
        this.customizable = customizable;
    }

    public void setMFontSize$blesdk_productionRelease(float fontSize) {
        this.fontSize = fontSize;
    }

    public void setMItemColor$blesdk_productionRelease(int itemColor) {
        this.itemColor = itemColor;
    }

    private void setAlphabet(String[] list) {
        // Sorts the caller's array in place, which here is the alphabet field itself.
        Arrays.sort(list);
        if (adapter != null) {
            adapter.setAlphabet(list);
        }
    }

    private void readAttributes(Context context, AttributeSet attributeSet) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet,
                R.styleable.RecyclerViewAlphabetIndex);
        // Used when an attribute is absent: 15 px rows, the size from SystemUtils2.spToPx(3.0f)
        // and the dianne color.
        itemHeight = typedArray.getDimensionPixelSize(4, 15);
        fontSize = typedArray.getDimension(1, SystemUtils2.spToPx(3.0f));
        itemColor = typedArray.getColor(2, ContextCompat.getColor(context, R.color.dianne));
        customizable = typedArray.getBoolean(0, false);
        typedArray.recycle();
    }

    public void setOnSectionIndexClickListener(
            SectionIndexClickListener sectionIndexClickListener) {
        if (adapter != null) {
            adapter.setSectionIndexClickListener(sectionIndexClickListener);
        }
    }

    public void setLetterToBold(String letter) {
        // The row index comes from the sorted alphabet array, so after the override below "7"
        // resolves to 0, the "#" row. That row is then scrolled to the top with no offset, and the
        // adapter rebinds every row so only it is bold.
        int indexPath = ArraysKt.indexOf(alphabet, letter);
        // Numeric entries are mapped to the index of the number sign
        if (new Regex("[0-9]+").matches(letter)) {
            indexPath = ArraysKt.indexOf(alphabet, "#");
        }

        if (layoutManager != null) {
            layoutManager.scrollToPositionWithOffset(indexPath, 0);
        }
        if (adapter != null) {
            adapter.setSelectedIndex(indexPath);
        }
    }

    /**
     * Callback for clicks on a section index letter.
     */
    public interface SectionIndexClickListener {
        void onSectionClick(View view, int index, String letter);
    }

    /**
     * An adapter to display the section letters.
     */
    public final class SectionAdapter extends RecyclerView.Adapter<SectionAdapter.LetterViewHolder> {

        private final Typeface regularTypeface = Typeface.defaultFromStyle(Typeface.NORMAL);
        private final Typeface boldTypeface = Typeface.defaultFromStyle(Typeface.BOLD);
        private SectionIndexClickListener clickListener;
        private String[] sections;
        /**
         * Starts at 0, so with customizable on, the "#" row is bold until another letter is set.
         */
        private int selectedIndex;

        public SectionAdapter() {
        }

        public LetterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_alphabet_index, parent, false);
            return new LetterViewHolder(view);
        }

        public void onBindViewHolder(LetterViewHolder holder, int position) {
            // position indexes straight into sections, whose length getItemCount reports.
            String section = sections[position];
            holder.getTextView().setText(section);
            if (isCustomizable()) {
                holder.getTextView()
                        .setTypeface(position == selectedIndex ? boldTypeface : regularTypeface);
                holder.getTextView().setTextSize(TypedValue.COMPLEX_UNIT_PX, getMFontSize$blesdk_productionRelease());
                // An item color of 0 leaves the layout's own text color in place.
                if (getMItemColor$blesdk_productionRelease() != 0) {
                    holder.getTextView().setTextColor(getMItemColor$blesdk_productionRelease());
                }
            }
        }

        public final void setSectionIndexClickListener(SectionIndexClickListener sectionIndexClickListener) {
            clickListener = sectionIndexClickListener;
        }

        public final SectionIndexClickListener getSectionIndexClickListener() {
            return clickListener;
        }

        public int getItemCount() {
            return sections != null ? sections.length : 0;
        }

        public final void setSelectedIndex(int index) {
            selectedIndex = index;
            // Rebinds all rows so the previously bold row reverts to regular.
            notifyDataSetChanged();
        }

        public final void setAlphabet(String[] list) {
            sections = list;
            notifyDataSetChanged();
        }

        /**
         * A ViewHolder to display each of the alphabet letters.
         */
        public final class LetterViewHolder extends RecyclerView.ViewHolder {

            private final FlexibleTextView textView;

            public LetterViewHolder(View itemView) {
                super(itemView);
                View findViewById = itemView.findViewById(R.id.tv_index);
                this.textView = (FlexibleTextView) findViewById;
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {

                        // Clicks arriving while the holder has no adapter position are dropped.
                        int section = getAdapterPosition();
                        if (section == RecyclerView.NO_POSITION) {
                            return;
                        }
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("");
                        stringBuilder.append(getTextView().getText().toString());
                        // The letter is read back from the row's displayed text, not from the
                        // sections array.
                        String letter = stringBuilder.toString();
                        if (isCustomizable()) {
                            setLetterToBold(letter);
                        }
                        SectionIndexClickListener sectionIndexClickListener =
                                getSectionIndexClickListener();
                        if (sectionIndexClickListener != null) {
                            sectionIndexClickListener.onSectionClick(view, section, letter);
                        }
                    }
                });
            }

            public final FlexibleTextView getTextView() {
                return textView;
            }
        }
    }
}
