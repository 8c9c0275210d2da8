/*
 * Shows a month grid of heart-rate values with previous and next arrows and a month-and-year
 * header, as a ConstraintLayout that inflates its own layout. The constructor reads six colors
 * from XML attributes, then init inflates the views, hands the colors to a
 * HeartRateCalendarAdapter and attaches it to the RecyclerView once the first layout has measured
 * its width. An arrow click shifts monthOffset, recomputes chosenCalendar from the adapter's end
 * calendar, notifies the month listener, refreshes the header and then calls the
 * NavigationListener. setCalendars and setEndDate supply the start and end bounds that decide
 * which arrows show. setData passes the day values to the adapter together with a computed lower
 * and upper bound.
 */
package com.portfolio.platform.view.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.CollectionsKt;
import com.solrerio.blesdk.obfuscated.DateHelper;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.solrerio.blesdk.obfuscated.HeartRateCalendarAdapter;
import kotlin.jvm.internal.Intrinsics;
import com.solrerio.blesdk.obfuscated.LanguageHelper;
import kotlin.jvm.internal.StringCompanionObject;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.log.ILocalFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Map;

public final class RecyclerViewHeartRateCalendar extends ConstraintLayout implements View.OnClickListener {
    public static final Companion companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Fallback for all six colors when no attribute set is given or an attribute is not defined,
     * since getColor returns this default in that case.
     */
    private static final int defaultColor = Color.parseColor("#FFFF00");
    private int colorCardio;
    private int colorFatBurn;
    private int colorOutOfRange;
    private int colorPeak;
    private int colorRest;
    private int colorWarmUp;
    /**
     * Month being displayed; it starts at the current time and is replaced by arrow clicks and
     * setEndDate, and its month and year drive the header text and arrow visibility.
     */
    private Calendar chosenCalendar;
    /**
     * Created in init; most methods null-check it, but setEndDate and
     * setOnCalendarItemClickListener throw if it has been set to null through setMAdapter.
     */
    private HeartRateCalendarAdapter       adapter;
    private GridLayoutManager              layoutManager;
    private NavigationListener             navigationListener;
    private View                           nextButton;
    private View                           prevButton;
    private OnCalendarMonthChangedListener monthChangedListener;
    /**
     * Signed count of months away from the adapter's end calendar: next adds one and previous
     * subtracts one, and setEndDate applies the current count to the new end date.
     */
    private int                            monthOffset;
    private TextView                       monthText;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Called at the end of onClick, after the header and chosenCalendar have been updated.
     */
    public interface NavigationListener {
        void onNextMonth();

        void onPrevMonth();
    }

    /**
     * Handed to the adapter through setOnCalendarItemClickListener.
     */
    public interface OnCalendarItemClickListener {
        void onItemClick(int i, Calendar calendar);
    }

    /**
     * Receives the chosenCalendar field itself from notifyMonthChanged.
     */
    public interface OnCalendarMonthChangedListener {
        void onMonthChanged(Calendar calendar);
    }

    /**
     * Mask 6 sets both bits, so the bridge constructor replaces the attribute set with null and
     * the style with 0.
     */
    public RecyclerViewHeartRateCalendar(Context context) {
        this(context, (AttributeSet) null, 0, 6, (DefaultConstructorMarker) null);
    }

    public RecyclerViewHeartRateCalendar(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, (DefaultConstructorMarker) null);
    }

    public RecyclerViewHeartRateCalendar(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        int i2 = defaultColor;
        this.colorCardio = i2;
        this.colorPeak = i2;
        this.colorOutOfRange = i2;
        this.colorFatBurn = i2;
        this.colorRest = i2;
        this.colorWarmUp = i2;
        Calendar instance = Calendar.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(instance, "Calendar.getInstance()");
        this.chosenCalendar = instance;
        // Without XML attributes all six colors stay at defaultColor.
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.RecyclerViewHeartRateCalendar);
            // If reading throws partway, colors read before the failure keep their values and the
            // rest stay at defaultColor; the finally block recycles the TypedArray either way.
            try {
                this.colorCardio = obtainStyledAttributes.getColor(3, defaultColor);
                this.colorPeak = obtainStyledAttributes.getColor(4, defaultColor);
                this.colorOutOfRange = obtainStyledAttributes.getColor(5, defaultColor);
                this.colorFatBurn = obtainStyledAttributes.getColor(2, defaultColor);
                this.colorRest = obtainStyledAttributes.getColor(0, defaultColor);
                this.colorWarmUp = obtainStyledAttributes.getColor(1, defaultColor);
            } catch (Exception e) {
                ILocalFLogger local = FLogger.INSTANCE.getLocal();
                local.e("RecyclerViewHeartRateCalendar", "RecyclerViewHeartRateCalendar - e=" + e);
            } finally {
                obtainStyledAttributes.recycle();
            }
        }
        // init has to run after the colors are read, because it passes them to the adapter it
        // creates.
        init(context);
    }

    /**
     * Bit 2 of mask discards attributeSet and bit 4 discards defStyleAttr; the two-argument
     * constructor passes 4, so it keeps its attributes but uses style 0.
     */
    public RecyclerViewHeartRateCalendar(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Reads both bounds before calling the listener, gives the listener the new chosenCalendar,
     * then redraws the header; with no adapter both bounds are null, so updateHeader leaves the
     * header unchanged.
     */
    private final void notifyMonthChanged() {
        HeartRateCalendarAdapter adapter2 = this.adapter;
        Calendar endCalendar = adapter2 != null ? adapter2.getEndCalendar() : null;
        HeartRateCalendarAdapter adapter3 = this.adapter;
        Calendar startCalendar = adapter3 != null ? adapter3.getStartCalendar() : null;
        OnCalendarMonthChangedListener onCalendarMonthChangedListener = this.monthChangedListener;
        if (onCalendarMonthChangedListener != null) {
            Calendar calendar = this.chosenCalendar;
            Intrinsics.checkExpressionValueIsNotNull(calendar, "chosenCalendar");
            onCalendarMonthChangedListener.onMonthChanged(calendar);
        }
        updateHeader(startCalendar, endCalendar);
    }

    /**
     * Does nothing unless both bounds are non-null. An arrow is GONE when chosenCalendar is in the
     * same month and year as that bound, and VISIBLE otherwise. It throws if init has not created
     * the header views.
     */
    private final void updateHeader(Calendar startCalendar, Calendar endCalendar) {
        if (startCalendar != null && endCalendar != null) {
            int chosenMonth = this.chosenCalendar.get(Calendar.MONTH);
            int chosenYear = this.chosenCalendar.get(Calendar.YEAR);
            View prevButton = this.prevButton;
            if (prevButton == null) {
                Intrinsics.throwNpe();
            }
            boolean hasPrevious = true;
            if (chosenMonth == startCalendar.get(Calendar.MONTH) && chosenYear == startCalendar.get(Calendar.YEAR)) {
                hasPrevious = false;
            }
            prevButton.setVisibility(hasPrevious ? View.VISIBLE : View.GONE);
            View nextButton = this.nextButton;
            if (nextButton == null) {
                Intrinsics.throwNpe();
            }
            boolean hasNext = chosenMonth != endCalendar.get(Calendar.MONTH) || chosenYear != endCalendar.get(Calendar.YEAR);
            nextButton.setVisibility(hasNext ? View.VISIBLE : View.GONE);
            TextView textView = this.monthText;
            if (textView == null) {
                Intrinsics.throwNpe();
            }
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            // Month name and year are joined by one space, and trim removes any whitespace left at
            // either end of the result.
            Object[] objArr = {getMonthName(this.chosenCalendar), Integer.valueOf(chosenYear)};
            String format = String.format("%s %s", Arrays.copyOf(objArr, objArr.length));
            Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(format, *args)");
            textView.setText(format.trim());
        }
    }

    private final void init(Context context) {
        // Passing this as the root attaches the layout's children to this view, so the lookups
        // below find them on the returned view.
        View inflate = View.inflate(context, R.layout.layout_recycler_view_heart_rate_calendar, this);
        this.monthText = (TextView) inflate.findViewById(R.id.ivMonth);
        this.nextButton = inflate.findViewById(R.id.ivNext);
        this.prevButton = inflate.findViewById(R.id.ivPre);
        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.rvCalendar);
        this.adapter = new HeartRateCalendarAdapter(context);
        HeartRateCalendarAdapter calendarAdapter = this.adapter;
        if (calendarAdapter == null) {
            Intrinsics.throwNpe();
        }
        // The adapter receives the colors only here, at creation.
        calendarAdapter.setColors(this.colorCardio, this.colorPeak, this.colorOutOfRange, this.colorFatBurn, this.colorRest, this.colorWarmUp);
        // The 7 matches the width split into sevenths in the layout listener below.
        this.layoutManager = new HeartRateCalendarLayoutManager(context, context, 7, 0, true);
        GridLayoutManager gridLayoutManager = this.layoutManager;
        if (gridLayoutManager == null) {
            Intrinsics.throwNpe();
        }
        // The lookup asks the adapter for each position's view type, so it depends on the adapter
        // field still being set when the grid lays out.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                HeartRateCalendarAdapter spanAdapter = RecyclerViewHeartRateCalendar.this.getMAdapter$blesdk_productionRelease();
                if (spanAdapter == null) {
                    Intrinsics.throwNpe();
                }
                int spanSize = 1;
                switch (spanAdapter.getItemViewType(i)) {
                    // View types 0 and 1 take one column each.
                    case 0:
                    case 1:
                        break;
                    default:
                        spanSize = -1;
                        break;
                }
                return spanSize;
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerView");
        recyclerView.setLayoutManager(this.layoutManager);
        // With no item animator, notifyDataSetChanged redraws the cells without change animations.
        recyclerView.setItemAnimator((RecyclerView.ItemAnimator) null);
        // The adapter is attached only after the first global layout, when the RecyclerView has a
        // measured width; before measuring, getMeasuredWidth returns 0 and every cell would get
        // width 0.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                HeartRateCalendarAdapter layoutAdapter = RecyclerViewHeartRateCalendar.this.getMAdapter$blesdk_productionRelease();
                if (layoutAdapter == null) {
                    Intrinsics.throwNpe();
                }
                // Each day cell takes a seventh of the measured width
                layoutAdapter.setItemWidth(recyclerView.getMeasuredWidth() / 7);
                recyclerView.setAdapter(RecyclerViewHeartRateCalendar.this.getMAdapter$blesdk_productionRelease());
                // The listener removes itself, so the width is set and the adapter attached once
                // rather than on every layout pass.
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        View view = this.nextButton;
        if (view == null) {
            Intrinsics.throwNpe();
        }
        // Both arrows share this view's onClick, which tells them apart by id.
        view.setOnClickListener(this);
        View view2 = this.prevButton;
        if (view2 == null) {
            Intrinsics.throwNpe();
        }
        view2.setOnClickListener(this);
    }

    /**
     * Calendar.MONTH is zero-based, so 0 gives the January string and 11 the December string; any
     * value outside 0 to 11 falls back to January. Strings come from the application instance
     * rather than this view's context.
     */
    private final String getMonthName(Calendar calendar) {
        switch (calendar.get(Calendar.MONTH)) {
            case 0:
                String january = LanguageHelper.getString(PortfolioApp.Companion.getInstance(), R.string.january);
                Intrinsics.checkExpressionValueIsNotNull(january, "LanguageHelper.getString\u2026ths_Month_Title__January)");
                return january;
            case 1:
                String february = LanguageHelper.getString(PortfolioApp.Companion.getInstance(), R.string.february);
                Intrinsics.checkExpressionValueIsNotNull(february, "LanguageHelper.getString\u2026hs_Month_Title__February)");
                return february;
            case 2:
                String march = LanguageHelper.getString(PortfolioApp.Companion.getInstance(), R.string.march);
                Intrinsics.checkExpressionValueIsNotNull(march, "LanguageHelper.getString\u2026onths_Month_Title__March)");
                return march;
            case 3:
                String april = LanguageHelper.getString(PortfolioApp.Companion.getInstance(), R.string.april);
                Intrinsics.checkExpressionValueIsNotNull(april, "LanguageHelper.getString\u2026onths_Month_Title__April)");
                return april;
            case 4:
                String may = LanguageHelper.getString(PortfolioApp.Companion.getInstance(), R.string.may);
                Intrinsics.checkExpressionValueIsNotNull(may, "LanguageHelper.getString\u2026_Months_Month_Title__May)");
                return may;
            case 5:
                String june = LanguageHelper.getString(PortfolioApp.Companion.getInstance(), R.string.june);
                Intrinsics.checkExpressionValueIsNotNull(june, "LanguageHelper.getString\u2026Months_Month_Title__June)");
                return june;
            case 6:
                String july = LanguageHelper.getString(PortfolioApp.Companion.getInstance(), R.string.july);
                Intrinsics.checkExpressionValueIsNotNull(july, "LanguageHelper.getString\u2026Months_Month_Title__July)");
                return july;
            case 7:
                String august = LanguageHelper.getString(PortfolioApp.Companion.getInstance(), R.string.august);
                Intrinsics.checkExpressionValueIsNotNull(august, "LanguageHelper.getString\u2026nths_Month_Title__August)");
                return august;
            case 8:
                String september = LanguageHelper.getString(PortfolioApp.Companion.getInstance(), R.string.september);
                Intrinsics.checkExpressionValueIsNotNull(september, "LanguageHelper.getString\u2026s_Month_Title__September)");
                return september;
            case 9:
                String october = LanguageHelper.getString(PortfolioApp.Companion.getInstance(), R.string.october);
                Intrinsics.checkExpressionValueIsNotNull(october, "LanguageHelper.getString\u2026ths_Month_Title__October)");
                return october;
            case 10:
                String november = LanguageHelper.getString(PortfolioApp.Companion.getInstance(), R.string.november);
                Intrinsics.checkExpressionValueIsNotNull(november, "LanguageHelper.getString\u2026hs_Month_Title__November)");
                return november;
            case 11:
                String december = LanguageHelper.getString(PortfolioApp.Companion.getInstance(), R.string.december);
                Intrinsics.checkExpressionValueIsNotNull(december, "LanguageHelper.getString\u2026hs_Month_Title__December)");
                return december;
            default:
                String defaultMonth = LanguageHelper.getString(PortfolioApp.Companion.getInstance(), R.string.january);
                Intrinsics.checkExpressionValueIsNotNull(defaultMonth, "LanguageHelper.getString\u2026ths_Month_Title__January)");
                return defaultMonth;
        }
    }

    /**
     * Only the ivNext and ivPre ids reach the listener; other ids, or a null listener, do nothing.
     */
    private final void dispatchNavigationClick(int i) {
        if (this.navigationListener != null) {
            if (i != R.id.ivNext) {
                if (i == R.id.ivPre) {
                    NavigationListener navigationListener2 = this.navigationListener;
                    if (navigationListener2 == null) {
                        Intrinsics.throwNpe();
                    }
                    navigationListener2.onPrevMonth();
                    return;
                }
                return;
            }
            NavigationListener navigationListener3 = this.navigationListener;
            if (navigationListener3 == null) {
                Intrinsics.throwNpe();
            }
            navigationListener3.onNextMonth();
        }
    }

    /**
     * Arguments are the current, start and end calendars, in that order. It sets all three on the
     * adapter, reloads it and redraws the header, and does nothing at all when there is no
     * adapter. chosenCalendar is not changed, so the arrows compare the existing chosen month with
     * the new bounds.
     */
    public final void setCalendars(Calendar calendar, Calendar calendar2, Calendar calendar3) {
        Intrinsics.checkParameterIsNotNull(calendar, "currentCalendar");
        Intrinsics.checkParameterIsNotNull(calendar2, "startCalendar");
        Intrinsics.checkParameterIsNotNull(calendar3, "endCalendar");
        HeartRateCalendarAdapter calendarAdapter = this.adapter;
        if (calendarAdapter != null) {
            calendarAdapter.setStartCalendar(calendar2);
            calendarAdapter.setEndCalendar(calendar3);
            calendarAdapter.setCurrentCalendar(calendar);
            calendarAdapter.notifyDataSetChanged();
            updateHeader(calendar2, calendar3);
        }
    }

    /**
     * The span and layout callbacks read the adapter through this accessor, so replacing the
     * adapter with the setter also changes what they see.
     */
    public final HeartRateCalendarAdapter getMAdapter$blesdk_productionRelease() {
        return this.adapter;
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // Both arrows are disabled at once and stay disabled until
        // setEnableButtonNextAndPrevMonth(true) is called, so further taps are ignored until then.
        setEnableButtonNextAndPrevMonth(false);
        int id = view.getId();
        if (id != R.id.ivNext) {
            if (id == R.id.ivPre) {
                this.monthOffset--;
            }
        } else {
            this.monthOffset++;
        }
        // The offset is applied to the adapter's end calendar, not to the previous chosenCalendar:
        // two previous clicks from offset 0 give offset -2 and DateHelper.addMonthsFirstDay(-2,
        // end). With no adapter, chosenCalendar keeps its old value.
        HeartRateCalendarAdapter adapter2 = this.adapter;
        if (adapter2 != null) {
            this.chosenCalendar = DateHelper.addMonthsFirstDay(this.monthOffset, adapter2.getEndCalendar());
        }
        notifyMonthChanged();
        // The navigation listener runs last, after the month listener and the header refresh.
        dispatchNavigationClick(view.getId());
    }

    /**
     * Zero and negative values are left out of both bounds. For example, values 0, 40 and 90 give
     * a lower bound of 40 and an upper bound of 90, and an empty map, or one with no positive
     * values, gives 0 and 100.
     */
    public final void setData(Map<Long, Integer> map) {
        Intrinsics.checkParameterIsNotNull(map, "data");
        ILocalFLogger local = FLogger.INSTANCE.getLocal();
        local.d("RecyclerViewHeartRateCalendar", "setData dataSize=" + map.size());
        Collection<Integer> positiveForMin = new ArrayList<>();
        for (Integer value : map.values()) {
            if (value.intValue() > 0) {
                positiveForMin.add(value);
            }
        }
        Integer num = (Integer) CollectionsKt.minOrNull(positiveForMin);
        int intValue = num != null ? num.intValue() : 0;
        Collection<Integer> positiveForMax = new ArrayList<>();
        for (Integer value : map.values()) {
            if (value.intValue() > 0) {
                positiveForMax.add(value);
            }
        }
        Integer num2 = (Integer) CollectionsKt.maxOrNull(positiveForMax);
        int intValue2 = num2 != null ? num2.intValue() : 100;
        // Equal bounds leave no range, so the lower bound drops to zero
        if (intValue == intValue2) {
            intValue = 0;
            if (intValue2 == 0) {
                intValue2 = 100;
            }
        }
        // With a single positive value such as 60, both bounds start at 60, so the adapter
        // receives 0 and 60 as its range, together with chosenCalendar.
        HeartRateCalendarAdapter adapter2 = this.adapter;
        if (adapter2 != null) {
            Calendar calendar = this.chosenCalendar;
            Intrinsics.checkExpressionValueIsNotNull(calendar, "chosenCalendar");
            adapter2.setData(map, intValue, intValue2, calendar);
        }
        HeartRateCalendarAdapter adapter3 = this.adapter;
        if (adapter3 != null) {
            adapter3.notifyDataSetChanged();
        }
    }

    /**
     * onClick turns both arrows off, and this is how they are turned back on; a missing arrow view
     * is skipped.
     */
    public final void setEnableButtonNextAndPrevMonth(boolean z) {
        View view = this.nextButton;
        if (view != null) {
            view.setEnabled(z);
        }
        View view2 = this.prevButton;
        if (view2 != null) {
            view2.setEnabled(z);
        }
    }

    /**
     * Recomputes chosenCalendar from the current monthOffset against the new end date, so a
     * nonzero offset carries over: offset -1 gives addMonthsFirstDay(-1, endDate). Unlike
     * setCalendars, it throws if the adapter is null.
     */
    public final void setEndDate(Calendar calendar) {
        Intrinsics.checkParameterIsNotNull(calendar, "endDate");
        this.chosenCalendar = DateHelper.addMonthsFirstDay(this.monthOffset, calendar);
        HeartRateCalendarAdapter calendarAdapter = this.adapter;
        if (calendarAdapter == null) {
            Intrinsics.throwNpe();
        }
        calendarAdapter.setEndCalendar(calendar);
        HeartRateCalendarAdapter adapter2 = this.adapter;
        if (adapter2 == null) {
            Intrinsics.throwNpe();
        }
        adapter2.notifyDataSetChanged();
        HeartRateCalendarAdapter adapter3 = this.adapter;
        if (adapter3 == null) {
            Intrinsics.throwNpe();
        }
        updateHeader(adapter3.getStartCalendar(), calendar);
    }

    public final void setMAdapter$blesdk_productionRelease(HeartRateCalendarAdapter calendarAdapter) {
        this.adapter = calendarAdapter;
    }

    /**
     * Forwards the listener to the adapter, which delivers the item clicks; throws if the adapter
     * is null.
     */
    public final void setOnCalendarItemClickListener(OnCalendarItemClickListener onCalendarItemClickListener) {
        Intrinsics.checkParameterIsNotNull(onCalendarItemClickListener, "listener");
        HeartRateCalendarAdapter calendarAdapter = this.adapter;
        if (calendarAdapter == null) {
            Intrinsics.throwNpe();
        }
        calendarAdapter.setOnCalendarItemClickListener(onCalendarItemClickListener);
    }

    /**
     * Only one listener is kept, so a later call replaces the earlier one.
     */
    public final void setOnCalendarMonthChanged(OnCalendarMonthChangedListener onCalendarMonthChangedListener) {
        Intrinsics.checkParameterIsNotNull(onCalendarMonthChangedListener, "listener");
        this.monthChangedListener = onCalendarMonthChangedListener;
    }

    public final void setTintColor(int i) {
    }
}
