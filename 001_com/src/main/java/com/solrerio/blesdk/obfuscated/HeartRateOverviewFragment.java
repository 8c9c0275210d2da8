/*
 * Hosts three child pages (day, week and month) in a horizontal RecyclerView and switches between
 * them when one of three labels calls updateTabSelection with a tab code. currentTab is the shared
 * state: onCreateView restores it, initUI applies it, label clicks change it, and
 * onSaveInstanceState writes it out. initUI reuses or creates the page fragments, passes them to a
 * HeartRateOverviewModule, and has an application subcomponent inject this fragment.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.PagerSnapHelper;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.R;
import com.portfolio.platform.view.FlexibleTextView;

import java.util.ArrayList;
import java.util.HashMap;

public final class HeartRateOverviewFragment extends BaseFragment {
    public static final Companion Companion = new Companion(null);
    /**
     * The three presenter fields are public because HeartRateOverviewFragmentMembersInjector
     * assigns them directly. Injection is requested by inject(this) in initUI.
     */
    public HeartRateOverviewDayPresenter presenter;
    public HeartRateOverviewWeekPresenter weekPresenter;
    public HeartRateOverviewMonthPresenter monthPresenter;
    /**
     * Holds the inflated binding. updateTabSelection and the label listeners read it when they run
     * instead of keeping the initUI parameter.
     */
    private AutoClearedValue<HeartRateItemBinding> binding;
    /**
     * Tab code. 7, the default, and any code other than 4 or 2 select textThird and page 0 (day).
     * 4 selects textFirst and page 1 (week). 2 selects textSecond and page 2 (month). Saved and
     * restored under CURRENT_TAB.
     */
    private int currentTab = 7;
    /**
     * The child pages: taken from the child FragmentManager by tag when present, otherwise created
     * in initUI.
     */
    private HeartRateOverviewDayFragment dayFragment;
    private HeartRateWeekFragment weekFragment;
    private HeartRateMonthFragment monthFragment;
    private HashMap viewCache;

    /**
     * Has no members. The marker constructor only delegates to the private one so the static field
     * can be built.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Empties the id cache of findCachedViewById. onDestroyView calls it so views of a destroyed
     * hierarchy are not returned later.
     */
    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Records i first, so the tab is kept for onSaveInstanceState even when the binding is null
     * and no label changes. It then clears the selected state and paint flags of all three labels
     * before marking one, so only the chosen label ends up selected. For example, i = 4 marks
     * textFirst and scrolls to position 1, and i = 5 is handled exactly like 7.
     */
    private final void updateTabSelection(int i, HeartRateItemBinding heartRateItemBinding) {
        this.currentTab = i;
        if (heartRateItemBinding != null) {
            FlexibleTextView flexibleTextView = heartRateItemBinding.textThird;
            Intrinsics.checkExpressionValueIsNotNull(flexibleTextView, "it.ftvToday");
            flexibleTextView.setSelected(false);
            FlexibleTextView flexibleTextView2 = heartRateItemBinding.textFirst;
            Intrinsics.checkExpressionValueIsNotNull(flexibleTextView2, "it.ftv7Days");
            flexibleTextView2.setSelected(false);
            FlexibleTextView flexibleTextView3 = heartRateItemBinding.textSecond;
            Intrinsics.checkExpressionValueIsNotNull(flexibleTextView3, "it.ftvMonth");
            flexibleTextView3.setSelected(false);
            FlexibleTextView flexibleTextView4 = heartRateItemBinding.textThird;
            Intrinsics.checkExpressionValueIsNotNull(flexibleTextView4, "it.ftvToday");
            flexibleTextView4.setPaintFlags(0);
            FlexibleTextView flexibleTextView5 = heartRateItemBinding.textFirst;
            Intrinsics.checkExpressionValueIsNotNull(flexibleTextView5, "it.ftv7Days");
            flexibleTextView5.setPaintFlags(0);
            FlexibleTextView flexibleTextView6 = heartRateItemBinding.textSecond;
            Intrinsics.checkExpressionValueIsNotNull(flexibleTextView6, "it.ftvMonth");
            flexibleTextView6.setPaintFlags(0);
            if (i != 2) {
                if (i != 4) {
                    // Reached for any code other than 2, 4 and 7. It styles and scrolls exactly as
                    // the code-7 branch below.
                    if (i != 7) {
                        FlexibleTextView flexibleTextView7 = heartRateItemBinding.textThird;
                        Intrinsics.checkExpressionValueIsNotNull(flexibleTextView7, "it.ftvToday");
                        flexibleTextView7.setSelected(true);
                        FlexibleTextView flexibleTextView8 = heartRateItemBinding.textThird;
                        Intrinsics.checkExpressionValueIsNotNull(flexibleTextView8, "it.ftvToday");
                        FlexibleTextView flexibleTextView9 = heartRateItemBinding.textFirst;
                        Intrinsics.checkExpressionValueIsNotNull(flexibleTextView9, "it.ftv7Days");
                        // Every branch ORs bits 8 and 1 into the flags of textFirst, which was
                        // cleared just above, and writes the result to the label being marked.
                        flexibleTextView8.setPaintFlags(flexibleTextView9.getPaintFlags() | 8 | 1);
                        // Reads this.binding rather than the parameter; onCreateView assigns it
                        // before initUI, so the restored tab also moves the pager.
                        AutoClearedValue<HeartRateItemBinding> autoClearedValue = this.binding;
                        if (autoClearedValue != null) {
                            HeartRateItemBinding heartRateItemBinding2 = autoClearedValue.get();
                            if (heartRateItemBinding2 != null) {
                                RecyclerView recyclerView = heartRateItemBinding2.recyclerView;
                                if (recyclerView != null) {
                                    recyclerView.scrollToPosition(0);
                                    return;
                                }
                            }
                        }
                    } else {
                        FlexibleTextView flexibleTextView10 = heartRateItemBinding.textThird;
                        Intrinsics.checkExpressionValueIsNotNull(flexibleTextView10, "it.ftvToday");
                        flexibleTextView10.setSelected(true);
                        FlexibleTextView flexibleTextView11 = heartRateItemBinding.textThird;
                        Intrinsics.checkExpressionValueIsNotNull(flexibleTextView11, "it.ftvToday");
                        FlexibleTextView flexibleTextView12 = heartRateItemBinding.textFirst;
                        Intrinsics.checkExpressionValueIsNotNull(flexibleTextView12, "it.ftv7Days");
                        flexibleTextView11.setPaintFlags(flexibleTextView12.getPaintFlags() | 8 | 1);
                        AutoClearedValue<HeartRateItemBinding> autoClearedValue2 = this.binding;
                        if (autoClearedValue2 != null) {
                            HeartRateItemBinding heartRateItemBinding3 = autoClearedValue2.get();
                            if (heartRateItemBinding3 != null) {
                                RecyclerView recyclerView2 = heartRateItemBinding3.recyclerView;
                                if (recyclerView2 != null) {
                                    recyclerView2.scrollToPosition(0);
                                    return;
                                }
                            }
                        }
                    }
                } else {
                    // Code 4 takes the flags from textFirst and marks that same label, and the
                    // pager jumps to page 1.
                    FlexibleTextView flexibleTextView13 = heartRateItemBinding.textFirst;
                    Intrinsics.checkExpressionValueIsNotNull(flexibleTextView13, "it.ftv7Days");
                    flexibleTextView13.setSelected(true);
                    FlexibleTextView flexibleTextView14 = heartRateItemBinding.textFirst;
                    Intrinsics.checkExpressionValueIsNotNull(flexibleTextView14, "it.ftv7Days");
                    FlexibleTextView flexibleTextView15 = heartRateItemBinding.textFirst;
                    Intrinsics.checkExpressionValueIsNotNull(flexibleTextView15, "it.ftv7Days");
                    flexibleTextView14.setPaintFlags(flexibleTextView15.getPaintFlags() | 8 | 1);
                    AutoClearedValue<HeartRateItemBinding> autoClearedValue3 = this.binding;
                    if (autoClearedValue3 != null) {
                        HeartRateItemBinding heartRateItemBinding4 = autoClearedValue3.get();
                        if (heartRateItemBinding4 != null) {
                            RecyclerView recyclerView3 = heartRateItemBinding4.recyclerView;
                            if (recyclerView3 != null) {
                                recyclerView3.scrollToPosition(1);
                                return;
                            }
                        }
                    }
                }
            } else {
                // Code 2 marks textSecond and jumps to page 2, the last of the three pages.
                FlexibleTextView flexibleTextView16 = heartRateItemBinding.textSecond;
                Intrinsics.checkExpressionValueIsNotNull(flexibleTextView16, "it.ftvMonth");
                flexibleTextView16.setSelected(true);
                FlexibleTextView flexibleTextView17 = heartRateItemBinding.textSecond;
                Intrinsics.checkExpressionValueIsNotNull(flexibleTextView17, "it.ftvMonth");
                FlexibleTextView flexibleTextView18 = heartRateItemBinding.textFirst;
                Intrinsics.checkExpressionValueIsNotNull(flexibleTextView18, "it.ftv7Days");
                flexibleTextView17.setPaintFlags(flexibleTextView18.getPaintFlags() | 8 | 1);
                // A missing holder, binding or RecyclerView only skips the scroll. The label
                // styling has already been applied.
                AutoClearedValue<HeartRateItemBinding> autoClearedValue4 = this.binding;
                if (autoClearedValue4 != null) {
                    HeartRateItemBinding heartRateItemBinding5 = autoClearedValue4.get();
                    if (heartRateItemBinding5 != null) {
                        RecyclerView recyclerView4 = heartRateItemBinding5.recyclerView;
                        if (recyclerView4 != null) {
                            recyclerView4.scrollToPosition(2);
                        }
                    }
                }
            }
        }
    }

    /**
     * Called from onCreateView for each new view. It collects the three pages, configures the
     * pager, applies the current tab, injects through a subcomponent, and registers the label
     * listeners, in that order.
     */
    private final void initUI(HeartRateItemBinding heartRateItemBinding) {
        MFLogger.d("HeartRateOverviewFragment", "initUI");
        // After recreation the child FragmentManager can still hold the pages under these tags.
        // Reusing them avoids adding duplicate fragments, and only pages not found are created.
        this.dayFragment = (HeartRateOverviewDayFragment) getChildFragmentManager().findFragmentByTag("HeartRateOverviewDayFragment");
        this.weekFragment = (HeartRateWeekFragment) getChildFragmentManager().findFragmentByTag("HeartRateOverviewWeekFragment");
        this.monthFragment = (HeartRateMonthFragment) getChildFragmentManager().findFragmentByTag("HeartRateOverviewMonthFragment");
        if (this.dayFragment == null) {
            this.dayFragment = new HeartRateOverviewDayFragment();
        }
        if (this.weekFragment == null) {
            this.weekFragment = new HeartRateWeekFragment();
        }
        if (this.monthFragment == null) {
            this.monthFragment = new HeartRateMonthFragment();
        }
        // The order of this list fixes the page positions (day 0, week 1, month 2), which the
        // scrollToPosition values in updateTabSelection depend on.
        ArrayList arrayList = new ArrayList();
        HeartRateOverviewDayFragment heartRateOverviewDayFragment = this.dayFragment;
        if (heartRateOverviewDayFragment == null) {
            Intrinsics.throwNpe();
        }
        arrayList.add(heartRateOverviewDayFragment);
        HeartRateWeekFragment heartRateWeekFragment = this.weekFragment;
        if (heartRateWeekFragment == null) {
            Intrinsics.throwNpe();
        }
        arrayList.add(heartRateWeekFragment);
        HeartRateMonthFragment heartRateMonthFragment = this.monthFragment;
        if (heartRateMonthFragment == null) {
            Intrinsics.throwNpe();
        }
        arrayList.add(heartRateMonthFragment);
        RecyclerView recyclerView = heartRateItemBinding.recyclerView;
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "it");
        recyclerView.setAdapter(new HomeTabAdapter(getChildFragmentManager(), arrayList));
        // A cache size of three keeps each off-screen page view cached instead of sending it to
        // the recycled pool when another page is shown.
        recyclerView.setItemViewCacheSize(3);
        // Pages change only through the tabs, never by scrolling.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 0, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Aligns the pager on single pages.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        // Applies the restored or default tab to the labels and the pager.
        updateTabSelection(this.currentTab, heartRateItemBinding);
        // Injection comes after the pages exist, because HeartRateOverviewModule takes the three
        // fragments as its day, week and month views.
        PortfolioComponent applicationComponent = PortfolioApp.Companion.getInstance().getApplicationComponent();
        HeartRateOverviewDayFragment heartRateOverviewDayFragment2 = this.dayFragment;
        if (heartRateOverviewDayFragment2 == null) {
            Intrinsics.throwNpe();
        }
        // These casts need each page fragment to implement its contract's view interface. A page
        // that does not throws ClassCastException here.
        HeartRateOverviewDayContract.View view2 = (HeartRateOverviewDayContract.View) heartRateOverviewDayFragment2;
        HeartRateWeekFragment heartRateWeekFragment2 = this.weekFragment;
        if (heartRateWeekFragment2 == null) {
            Intrinsics.throwNpe();
        }
        HeartRateWeekContract.View2 view = (HeartRateWeekContract.View2) heartRateWeekFragment2;
        HeartRateMonthFragment heartRateMonthFragment2 = this.monthFragment;
        if (heartRateMonthFragment2 == null) {
            Intrinsics.throwNpe();
        }
        // plus adds HeartRateOverviewModule to the application component, and the resulting
        // component then injects this fragment.
        applicationComponent.plus(new HeartRateOverviewModule(view2, view, (HeartRateOverviewMonthContract.MonthView) heartRateMonthFragment2)).inject(this);
        // Each label's listener reads the binding at click time instead of capturing
        // heartRateItemBinding, and passes its fixed tab code: 7 here, then 4 and 2 below.
        heartRateItemBinding.textThird.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                AutoClearedValue<HeartRateItemBinding> autoClearedValue = HeartRateOverviewFragment.this.binding;
                HeartRateItemBinding currentBinding;
                if (autoClearedValue != null) {
                    currentBinding = autoClearedValue.get();
                } else {
                    currentBinding = null;
                }
                updateTabSelection(7, currentBinding);
            }
        });
        heartRateItemBinding.textFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                AutoClearedValue<HeartRateItemBinding> autoClearedValue = HeartRateOverviewFragment.this.binding;
                HeartRateItemBinding currentBinding;
                if (autoClearedValue != null) {
                    currentBinding = autoClearedValue.get();
                } else {
                    currentBinding = null;
                }
                updateTabSelection(4, currentBinding);
            }
        });
        heartRateItemBinding.textSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                AutoClearedValue<HeartRateItemBinding> autoClearedValue = HeartRateOverviewFragment.this.binding;
                HeartRateItemBinding currentBinding;
                if (autoClearedValue != null) {
                    currentBinding = autoClearedValue.get();
                } else {
                    currentBinding = null;
                }
                updateTabSelection(2, currentBinding);
            }
        });
    }

    /**
     * Checks viewCache for id i and searches the current view only on a miss. With no view it
     * returns null without caching. A null search result is stored but reads back as a miss, so an
     * absent id is searched on every call.
     */
    public View findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View view2 = getView();
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(i);
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    /**
     * Only logs and returns false. The fragment does no back handling of its own.
     */
    @Override
    public boolean onActivityBackPressed() {
        MFLogger.d("HeartRateOverviewFragment", "onActivityBackPressed");
        return false;
    }

    @Override
    public String getTAG() {
        return "HeartRateOverviewFragment";
    }

    /**
     * Inflates the layout, restores the tab code, stores the binding, then runs initUI. The root
     * is read back through the holder and is null if the holder yields null.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        super.onCreateView(layoutInflater, viewGroup, bundle);
        MFLogger.d("HeartRateOverviewFragment", "onCreateView");
        HeartRateItemBinding heartRateItemBinding = (HeartRateItemBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_heartrate_overview, viewGroup, false, getDataBindingComponent());
        // Turns off nested scrolling on the pager, so it does not join in a scrolling parent's
        // nested scroll.
        ViewCompat.setNestedScrollingEnabled(heartRateItemBinding.recyclerView, false);
        // Saved state restores the tab code, with 7 as the default when the key is absent. On a
        // first start the field keeps its initial 7.
        if (bundle != null) {
            this.currentTab = bundle.getInt("CURRENT_TAB", 7);
        }
        Intrinsics.checkExpressionValueIsNotNull(heartRateItemBinding, "binding");
        // Assigned before initUI, as updateTabSelection scrolls the pager of this.binding.
        this.binding = new AutoClearedValue<>(this, heartRateItemBinding);
        initUI(heartRateItemBinding);
        AutoClearedValue<HeartRateItemBinding> autoClearedValue = this.binding;
        if (autoClearedValue != null) {
            HeartRateItemBinding heartRateItemBinding2 = autoClearedValue.get();
            if (heartRateItemBinding2 != null) {
                return heartRateItemBinding2.getRoot();
            }
        }
        return null;
    }

    /**
     * Clears the id cache after the base teardown, so the next view starts with no stale entries.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * Writes currentTab under the same CURRENT_TAB key that onCreateView reads, so a recreated
     * fragment reopens on the same page.
     */
    @Override
    public void onSaveInstanceState(Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(bundle, "outState");
        super.onSaveInstanceState(bundle);
        bundle.putInt("CURRENT_TAB", this.currentTab);
    }
}
