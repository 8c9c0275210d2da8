/*
 * Hosts the goal tracking overview. Three child fragments for day, week and month are pages of a
 * horizontal RecyclerView, and three text tabs switch between them. onCreateView restores the
 * saved tab, calls initUi and only then stores the binding. initUi builds or reuses the child
 * fragments, sets up the adapter, layout manager and snap helper, applies the current tab and has
 * the application component inject the three presenters with the child fragments as their views.
 * updateTabs alone maps a tab code to a highlighted label and a page position, and currentTab,
 * saved in onSaveInstanceState, carries that code across recreation.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.PagerSnapHelper;
import com.portfolio.platform.R;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.view.FlexibleTextView;

import java.util.ArrayList;
import java.util.HashMap;

public final class GoalTrackingOverviewFragment extends BaseFragment {

    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Set by GoalTrackingOverviewFragmentMembersInjector during the inject call in initUi:
     * overviewPresenter gets the day presenter, detailPresenter the month one and summaryPresenter
     * the week one.
     */
    public GoalTrackingOverviewDayPresenter overviewPresenter;
    public GoalTrackingOverviewMonthPresenter detailPresenter;
    public GoalTrackingOverviewWeekPresenter summaryPresenter;
    /**
     * Child pages. Each is reused from the child fragment manager when one is registered under its
     * class-name tag, and created new otherwise.
     */
    private GoalTrackingOverviewDayFragment dayFragment;
    private GoalTrackingOverviewWeekFragment weekFragment;
    private GoalTrackingOverviewMonthFragment monthFragment;
    private HashMap viewCache;

    /**
     * Tab code. 2 selects rightText and the month page, and 4 selects leftText and the week page.
     * Any other value, including this default 7, selects bottomText and the day page.
     */
    private int currentTab = 7;
    private AutoClearedValue<RecyclerBindingBase> binding;

    /**
     * Used by the tab click listeners to read the binding at tap time.
     */
    public static final AutoClearedValue<RecyclerBindingBase> access$getBinding$p(GoalTrackingOverviewFragment goalTrackingOverviewFragment) {
        return goalTrackingOverviewFragment.binding;
    }

    public static final void access$updateTabs(GoalTrackingOverviewFragment goalTrackingOverviewFragment, int i, RecyclerBindingBase recyclerBindingBase) {
        goalTrackingOverviewFragment.updateTabs(i, recyclerBindingBase);
    }

    private final void initUi(RecyclerBindingBase recyclerBindingBase) {
        FLogger.INSTANCE.getLocal().d("GoalTrackingOverviewFragment", "initUI");
        // Looking up by tag first lets a recreated fragment reuse the child fragments the child
        // fragment manager restored, instead of making new ones.
        this.dayFragment = (GoalTrackingOverviewDayFragment) getChildFragmentManager().findFragmentByTag("GoalTrackingOverviewDayFragment");
        this.weekFragment = (GoalTrackingOverviewWeekFragment) getChildFragmentManager().findFragmentByTag("GoalTrackingOverviewWeekFragment");
        this.monthFragment = (GoalTrackingOverviewMonthFragment) getChildFragmentManager().findFragmentByTag("GoalTrackingOverviewMonthFragment");
        if (this.dayFragment == null) {
            this.dayFragment = new GoalTrackingOverviewDayFragment();
        }
        if (this.weekFragment == null) {
            this.weekFragment = new GoalTrackingOverviewWeekFragment();
        }
        if (this.monthFragment == null) {
            this.monthFragment = new GoalTrackingOverviewMonthFragment();
        }
        // The list order fixes the page positions: day at 0, week at 1, month at 2. updateTabs
        // scrolls to these same positions.
        ArrayList arrayList = new ArrayList();
        GoalTrackingOverviewDayFragment goalTrackingOverviewDayFragment = this.dayFragment;
        if (goalTrackingOverviewDayFragment != null) {
            arrayList.add(goalTrackingOverviewDayFragment);
            GoalTrackingOverviewWeekFragment goalTrackingOverviewWeekFragment = this.weekFragment;
            if (goalTrackingOverviewWeekFragment != null) {
                arrayList.add(goalTrackingOverviewWeekFragment);
                GoalTrackingOverviewMonthFragment goalTrackingOverviewMonthFragment = this.monthFragment;
                if (goalTrackingOverviewMonthFragment != null) {
                    arrayList.add(goalTrackingOverviewMonthFragment);
                    RecyclerView recyclerView = recyclerBindingBase.listView;
                    Intrinsics.checkExpressionValueIsNotNull(recyclerView, "it");
                    recyclerView.setAdapter(new HomeTabAdapter(getChildFragmentManager(), arrayList));
                    // A cache size of 3 lets all three pages' views stay cached while off screen.
                    recyclerView.setItemViewCacheSize(3);
                    // Orientation 0 is horizontal and the layout is not reversed. This manager
                    // refuses user scrolling, so pages change only through scrollToPosition in
                    // updateTabs.
                    recyclerView.setLayoutManager(new NonScrollableLayoutManager(getContext(), 0, false, this, arrayList));
                    // Snaps the list to whole pages.
                    new PagerSnapHelper().attachToRecyclerView(recyclerView);
                    // Applies the restored or default tab. this.binding is only assigned after
                    // initUi returns, so on the first view creation this call styles the labels,
                    // but the scroll step inside updateTabs has no binding to use.
                    updateTabs(this.currentTab, recyclerBindingBase);
                    PortfolioComponent portfolioComponent = PortfolioApp.Companion.getInstance().getApplicationComponent();
                    GoalTrackingOverviewDayFragment goalTrackingOverviewDayFragment2 = this.dayFragment;
                    if (goalTrackingOverviewDayFragment2 != null) {
                        GoalTrackingOverviewWeekFragment goalTrackingOverviewWeekFragment2 = this.weekFragment;
                        if (goalTrackingOverviewWeekFragment2 != null) {
                            GoalTrackingOverviewMonthFragment goalTrackingOverviewMonthFragment2 = this.monthFragment;
                            if (goalTrackingOverviewMonthFragment2 != null) {
                                // Builds a subcomponent from a module that holds the three child
                                // fragments as their contract views, then injects this fragment.
                                // The presenters it creates get these fragments as their views.
                                portfolioComponent.plus(new GoalTrackingViewsModule(goalTrackingOverviewDayFragment2, goalTrackingOverviewWeekFragment2, goalTrackingOverviewMonthFragment2)).inject(this);
                                // Taps select code 7: bottomText and page 0. Each listener reads
                                // the binding when tapped instead of capturing
                                // recyclerBindingBase. If the binding is gone, the listener passes
                                // null and updateTabs only records the code.
                                recyclerBindingBase.bottomText.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public final void onClick(View view) {
                                        GoalTrackingOverviewFragment goalTrackingOverviewFragment = GoalTrackingOverviewFragment.this;
                                        AutoClearedValue<RecyclerBindingBase> autoClearedValue = GoalTrackingOverviewFragment.access$getBinding$p(goalTrackingOverviewFragment);
                                        RecyclerBindingBase currentBinding;
                                        if (autoClearedValue != null) {
                                            currentBinding = autoClearedValue.get();
                                        } else {
                                            currentBinding = null;
                                        }
                                        GoalTrackingOverviewFragment.access$updateTabs(goalTrackingOverviewFragment, 7, currentBinding);
                                    }
                                });
                                // Taps select code 4: leftText and the week page at position 1.
                                recyclerBindingBase.leftText.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public final void onClick(View view) {
                                        GoalTrackingOverviewFragment goalTrackingOverviewFragment = GoalTrackingOverviewFragment.this;
                                        AutoClearedValue<RecyclerBindingBase> autoClearedValue = GoalTrackingOverviewFragment.access$getBinding$p(goalTrackingOverviewFragment);
                                        RecyclerBindingBase currentBinding;
                                        if (autoClearedValue != null) {
                                            currentBinding = autoClearedValue.get();
                                        } else {
                                            currentBinding = null;
                                        }
                                        GoalTrackingOverviewFragment.access$updateTabs(goalTrackingOverviewFragment, 4, currentBinding);
                                    }
                                });
                                // Taps select code 2: rightText and the month page at position 2.
                                recyclerBindingBase.rightText.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public final void onClick(View view) {
                                        GoalTrackingOverviewFragment goalTrackingOverviewFragment = GoalTrackingOverviewFragment.this;
                                        AutoClearedValue<RecyclerBindingBase> autoClearedValue = GoalTrackingOverviewFragment.access$getBinding$p(goalTrackingOverviewFragment);
                                        RecyclerBindingBase currentBinding;
                                        if (autoClearedValue != null) {
                                            currentBinding = autoClearedValue.get();
                                        } else {
                                            currentBinding = null;
                                        }
                                        GoalTrackingOverviewFragment.access$updateTabs(goalTrackingOverviewFragment, 2, currentBinding);
                                    }
                                });
                                return;
                            }
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    /**
     * Records i as currentTab even when the binding is null, so a later save keeps it. Next it
     * clears the selected state and paint flags of all three labels and marks only the chosen one.
     * Example: i = 4 resets all three labels, selects leftText with flags 9 and scrolls the list
     * to position 1.
     */
    private final void updateTabs(int i, RecyclerBindingBase recyclerBindingBase) {
        this.currentTab = i;
        RecyclerView recyclerView;
        RecyclerView recyclerView2;
        RecyclerView recyclerView3;
        if (recyclerBindingBase != null) {
            FlexibleTextView flexibleTextView = recyclerBindingBase.bottomText;
            Intrinsics.checkExpressionValueIsNotNull(flexibleTextView, "it.ftvToday");
            flexibleTextView.setSelected(false);
            FlexibleTextView flexibleTextView2 = recyclerBindingBase.leftText;
            Intrinsics.checkExpressionValueIsNotNull(flexibleTextView2, "it.ftv7Days");
            flexibleTextView2.setSelected(false);
            FlexibleTextView flexibleTextView3 = recyclerBindingBase.rightText;
            Intrinsics.checkExpressionValueIsNotNull(flexibleTextView3, "it.ftvMonth");
            flexibleTextView3.setSelected(false);
            FlexibleTextView flexibleTextView4 = recyclerBindingBase.bottomText;
            Intrinsics.checkExpressionValueIsNotNull(flexibleTextView4, "it.ftvToday");
            flexibleTextView4.setPaintFlags(0);
            FlexibleTextView flexibleTextView5 = recyclerBindingBase.leftText;
            Intrinsics.checkExpressionValueIsNotNull(flexibleTextView5, "it.ftv7Days");
            flexibleTextView5.setPaintFlags(0);
            FlexibleTextView flexibleTextView6 = recyclerBindingBase.rightText;
            Intrinsics.checkExpressionValueIsNotNull(flexibleTextView6, "it.ftvMonth");
            flexibleTextView6.setPaintFlags(0);
            // The selected tab is drawn underlined (8) and anti-aliased (1).
            if (i == 2) {
                FlexibleTextView flexibleTextView7 = recyclerBindingBase.rightText;
                Intrinsics.checkExpressionValueIsNotNull(flexibleTextView7, "it.ftvMonth");
                flexibleTextView7.setSelected(true);
                FlexibleTextView flexibleTextView8 = recyclerBindingBase.rightText;
                Intrinsics.checkExpressionValueIsNotNull(flexibleTextView8, "it.ftvMonth");
                FlexibleTextView flexibleTextView9 = recyclerBindingBase.leftText;
                Intrinsics.checkExpressionValueIsNotNull(flexibleTextView9, "it.ftv7Days");
                // leftText's flags were reset to 0 above, so the chosen label ends with 0|8|1 = 9
                // whatever it held before.
                flexibleTextView8.setPaintFlags(flexibleTextView9.getPaintFlags() | 8 | 1);
                // The scroll goes through this.binding rather than the parameter, so it happens
                // only once onCreateView has stored the binding.
                AutoClearedValue<RecyclerBindingBase> autoClearedValue = this.binding;
                if (autoClearedValue != null) {
                    RecyclerBindingBase recyclerBindingBase2 = autoClearedValue.get();
                    if (!(recyclerBindingBase2 == null || (recyclerView3 = recyclerBindingBase2.listView) == null)) {
                        recyclerView3.scrollToPosition(2);
                    }
                }
            } else if (i != 4) {
                FlexibleTextView flexibleTextView10 = recyclerBindingBase.bottomText;
                Intrinsics.checkExpressionValueIsNotNull(flexibleTextView10, "it.ftvToday");
                flexibleTextView10.setSelected(true);
                FlexibleTextView flexibleTextView11 = recyclerBindingBase.bottomText;
                Intrinsics.checkExpressionValueIsNotNull(flexibleTextView11, "it.ftvToday");
                FlexibleTextView flexibleTextView12 = recyclerBindingBase.leftText;
                Intrinsics.checkExpressionValueIsNotNull(flexibleTextView12, "it.ftv7Days");
                flexibleTextView11.setPaintFlags(flexibleTextView12.getPaintFlags() | 8 | 1);
                AutoClearedValue<RecyclerBindingBase> autoClearedValue2 = this.binding;
                if (autoClearedValue2 != null) {
                    RecyclerBindingBase recyclerBindingBase3 = autoClearedValue2.get();
                    if (!(recyclerBindingBase3 == null || (recyclerView = recyclerBindingBase3.listView) == null)) {
                        recyclerView.scrollToPosition(0);
                    }
                }
            } else {
                FlexibleTextView flexibleTextView13 = recyclerBindingBase.leftText;
                Intrinsics.checkExpressionValueIsNotNull(flexibleTextView13, "it.ftv7Days");
                flexibleTextView13.setSelected(true);
                FlexibleTextView flexibleTextView14 = recyclerBindingBase.leftText;
                Intrinsics.checkExpressionValueIsNotNull(flexibleTextView14, "it.ftv7Days");
                FlexibleTextView flexibleTextView15 = recyclerBindingBase.leftText;
                Intrinsics.checkExpressionValueIsNotNull(flexibleTextView15, "it.ftv7Days");
                flexibleTextView14.setPaintFlags(flexibleTextView15.getPaintFlags() | 8 | 1);
                AutoClearedValue<RecyclerBindingBase> autoClearedValue3 = this.binding;
                if (autoClearedValue3 != null) {
                    RecyclerBindingBase recyclerBindingBase4 = autoClearedValue3.get();
                    if (!(recyclerBindingBase4 == null || (recyclerView2 = recyclerBindingBase4.listView) == null)) {
                        recyclerView2.scrollToPosition(1);
                    }
                }
            }
        }
    }

    @Override // com.solrerio.blesdk.obfuscated.BaseFragment
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override // com.solrerio.blesdk.obfuscated.BaseFragment
    public String getTAG() {
        return "GoalTrackingOverviewFragment";
    }

    @Override // com.solrerio.blesdk.obfuscated.BaseFragment
    public boolean onActivityBackPressed() {
        FLogger.INSTANCE.getLocal().d("GoalTrackingOverviewFragment", "onActivityBackPressed");
        return false;
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        super.onCreateView(layoutInflater, viewGroup, bundle);
        FLogger.INSTANCE.getLocal().d("GoalTrackingOverviewFragment", "onCreateView");
        RecyclerBindingBase instance = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_goal_tracking_overview, viewGroup, false, getDataBindingComponent());
        // Turns off nested scrolling for the page list.
        ViewCompat.setNestedScrollingEnabled(instance.listView, false);
        if (bundle != null) {
            // Restored before initUi, so updateTabs applies the saved tab; a missing key gives 7.
            this.currentTab = bundle.getInt("CURRENT_TAB", 7);
        }
        Intrinsics.checkExpressionValueIsNotNull(instance, "binding");
        initUi(instance);
        // Stored only after initUi has run; see the scroll note in updateTabs.
        this.binding = new AutoClearedValue<>(this, instance);
        AutoClearedValue<RecyclerBindingBase> autoClearedValue = this.binding;
        if (autoClearedValue != null) {
            RecyclerBindingBase recyclerBindingBase = autoClearedValue.get();
            if (recyclerBindingBase != null) {
                return recyclerBindingBase.getRoot();
            }
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops cached views from the destroyed hierarchy.
        clearViewCache();
    }

    @Override // androidx.fragment.app.Fragment
    public void onSaveInstanceState(Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(bundle, "outState");
        super.onSaveInstanceState(bundle);
        // Written under the same key that onCreateView reads back.
        bundle.putInt("CURRENT_TAB", this.currentTab);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Same lookup as the day fragment: finds the view under the root once, caches it by id and
     * returns null without caching when there is no root view. A stored null reads as a miss, so
     * that lookup repeats.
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
}
