/*
 * Hosts a three-page summary card. A horizontal RecyclerView holds the day, week and month child
 * fragments in that order, and three label views act as tabs that choose the page shown. The tab
 * lives in currentTab: selectTab updates it, onSaveInstanceState writes it under CURRENT_TAB, and
 * onCreateView reads it back with a default of 7 (today). onCreateView inflates the binding and
 * runs initUI with it before wrapping it in the binding holder, so the holder field is still unset
 * while initUI runs. initUI also injects the three presenter fields through a component built
 * around the child fragments.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.R;
import com.portfolio.platform.view.FlexibleTextView;

import java.util.ArrayList;
import java.util.HashMap;

public final class ActivityOverviewFragment extends BaseFragment {

    public static final Companion Companion = new Companion();

    /**
     * Holder for the inflated binding. It is assigned in onCreateView after initUI, and the click
     * handlers read it only when a click happens.
     */
    private AutoClearedValue<SummaryCardBinding> binding;

    /**
     * Tab code of the selected page (see selectTab). The default 7 selects today, and the value
     * survives recreation under the CURRENT_TAB key.
     */
    private int currentTab = 7;

    /**
     * Public so the members injector can assign it directly; the week and month presenter fields
     * below are filled the same way.
     */
    public ActivityOverviewDayPresenter dayPresenter;

    public ActivityOverviewMonthPresenter monthPresenter;

    public ActivityOverviewWeekPresenter weekPresenter;

    /**
     * Child pages. initUI reuses an existing child with the matching tag and creates a new one
     * only when none is found.
     */
    private OverviewDayFragment dayFragment;

    private ActivityOverviewWeekFragment weekFragment;

    private ActivityOverviewMonthFragment monthFragment;

    /**
     * Id-to-View map for findViewCached. It is created on first use and emptied in onDestroyView.
     */
    private HashMap viewCache;

    // Tab codes: 2 = month, 4 = seven days, anything else = today.
    private void selectTab(int i, SummaryCardBinding summaryCardBinding) {
        // The code is recorded even when the binding is null, so it is still saved and gets
        // applied by the next initUI.
        this.currentTab = i;
        if (summaryCardBinding != null) {
            FlexibleTextView today = summaryCardBinding.labelText;
            today.setSelected(false);
            FlexibleTextView sevenDays = summaryCardBinding.titleText;
            sevenDays.setSelected(false);
            FlexibleTextView month = summaryCardBinding.unitText;
            month.setSelected(false);
            // All three labels are deselected and their paint flags reset to 0 first, so only the
            // label chosen in the branch below ends up selected.
            today.setPaintFlags(0);
            sevenDays.setPaintFlags(0);
            month.setPaintFlags(0);
            // Scroll targets follow the page order built in initUI: position 2 (month), position 1
            // (week), or position 0 (today) for 7 and any other code. For example, selectTab(4, b)
            // selects titleText and scrolls to page 1.
            if (i != 2) {
                if (i != 4) {
                    if (i != 7) {
                        FlexibleTextView today2 = summaryCardBinding.labelText;
                        today2.setSelected(true);
                        FlexibleTextView today3 = summaryCardBinding.labelText;
                        FlexibleTextView sevenDays2 = summaryCardBinding.titleText;
                        // titleText's flags were reset to 0 above, so this label gets 8 | 1 | 0 =
                        // 9.
                        today3.setPaintFlags(8 | 1 | sevenDays2.getPaintFlags());
                        AutoClearedValue<SummaryCardBinding> fragmentValueHolder = this.binding;
                        if (fragmentValueHolder != null) {
                            SummaryCardBinding current = fragmentValueHolder.get();
                            if (current != null) {
                                // Scrolling goes through the binding holder rather than the
                                // parameter. If the holder or its binding is null, only the label
                                // state changes.
                                RecyclerView recyclerView = current.recyclerView;
                                if (recyclerView != null) {
                                    recyclerView.scrollToPosition(0);
                                    return;
                                }
                            }
                        }
                    } else {
                        summaryCardBinding.labelText.setSelected(true);
                        FlexibleTextView today3 = summaryCardBinding.labelText;
                        FlexibleTextView sevenDays2 = summaryCardBinding.titleText;
                        today3.setPaintFlags(8 | 1 | sevenDays2.getPaintFlags());
                        AutoClearedValue<SummaryCardBinding> fragmentValueHolder = this.binding;
                        if (fragmentValueHolder != null) {
                            SummaryCardBinding current = fragmentValueHolder.get();
                            if (current != null) {
                                RecyclerView recyclerView = current.recyclerView;
                                if (recyclerView != null) {
                                    recyclerView.scrollToPosition(0);
                                    return;
                                }
                            }
                        }
                    }
                } else {
                    summaryCardBinding.titleText.setSelected(true);
                    FlexibleTextView sevenDays3 = summaryCardBinding.titleText;
                    FlexibleTextView sevenDays4 = summaryCardBinding.titleText;
                    // This branch ORs the bits into titleText's own flags, which were also reset
                    // to 0 earlier in this call.
                    sevenDays3.setPaintFlags(8 | 1 | sevenDays4.getPaintFlags());
                    AutoClearedValue<SummaryCardBinding> fragmentValueHolder = this.binding;
                    if (fragmentValueHolder != null) {
                        SummaryCardBinding current = fragmentValueHolder.get();
                        if (current != null) {
                            RecyclerView recyclerView = current.recyclerView;
                            if (recyclerView != null) {
                                recyclerView.scrollToPosition(1);
                                return;
                            }
                        }
                    }
                }
            } else {
                summaryCardBinding.unitText.setSelected(true);
                FlexibleTextView month3 = summaryCardBinding.unitText;
                FlexibleTextView sevenDays2 = summaryCardBinding.titleText;
                month3.setPaintFlags(8 | 1 | sevenDays2.getPaintFlags());
                AutoClearedValue<SummaryCardBinding> fragmentValueHolder = this.binding;
                if (fragmentValueHolder != null) {
                    SummaryCardBinding current = fragmentValueHolder.get();
                    if (current != null) {
                        RecyclerView recyclerView = current.recyclerView;
                        if (recyclerView != null) {
                            recyclerView.scrollToPosition(2);
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the pager, reapplies the current tab, injects the presenters and wires the three tab
     * labels, all for the binding passed in.
     */
    private void initUI(SummaryCardBinding summaryCardBinding) {
        FLogger.INSTANCE.getLocal().d("ActivityOverviewFragment", "initUI");
        // After recreation the child fragment manager may still hold these pages, so they are
        // looked up by tag and reused rather than duplicated.
        this.dayFragment = (OverviewDayFragment) getChildFragmentManager().findFragmentByTag("ActivityOverviewDayFragment");
        this.weekFragment = (ActivityOverviewWeekFragment) getChildFragmentManager().findFragmentByTag("ActivityOverviewWeekFragment");
        this.monthFragment = (ActivityOverviewMonthFragment) getChildFragmentManager().findFragmentByTag("ActivityOverviewMonthFragment");
        if (this.dayFragment == null) {
            this.dayFragment = new OverviewDayFragment();
        }
        if (this.weekFragment == null) {
            this.weekFragment = new ActivityOverviewWeekFragment();
        }
        if (this.monthFragment == null) {
            this.monthFragment = new ActivityOverviewMonthFragment();
        }
        // The order of this list fixes the page positions 0, 1 and 2 that selectTab scrolls to.
        ArrayList arrayList = new ArrayList();
        arrayList.add(this.dayFragment);
        arrayList.add(this.weekFragment);
        arrayList.add(this.monthFragment);
        RecyclerView recyclerView = summaryCardBinding.recyclerView;
        recyclerView.setAdapter(new HomeTabAdapter(getChildFragmentManager(), arrayList));
        // A cache size of 3 lets every page's view stay cached off-screen rather than being
        // recycled.
        recyclerView.setItemViewCacheSize(3);
        // Orientation 0 is horizontal and not reversed. Both scroll directions are disabled, so
        // the user cannot swipe and pages change only through scrollToPosition in selectTab.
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
        // Snaps the pager so it rests on a single page.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        // Applies the saved or default tab to the new views.
        selectTab(this.currentTab, summaryCardBinding);
        PortfolioComponent applicationComponent = PortfolioApp.Companion.getInstance().getApplicationComponent();
        // The three child fragments are handed to the component inside an ActivityOverviewViews,
        // and injecting this fragment fills its presenter fields.
        applicationComponent.plus(new ActivityOverviewViews(this.dayFragment, this.weekFragment, this.monthFragment)).inject(this);
        // Each label passes its own tab code (7, 4 or 2). It reads the binding holder when clicked
        // instead of capturing this parameter, and selectTab only records the code when that
        // binding is null.
        summaryCardBinding.labelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoClearedValue<SummaryCardBinding> fragmentValueHolder = binding;
                selectTab(7, fragmentValueHolder != null ? fragmentValueHolder.get() : null);
            }
        });
        summaryCardBinding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoClearedValue<SummaryCardBinding> fragmentValueHolder = binding;
                selectTab(4, fragmentValueHolder != null ? fragmentValueHolder.get() : null);
            }
        });
        summaryCardBinding.unitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoClearedValue<SummaryCardBinding> fragmentValueHolder = binding;
                selectTab(2, fragmentValueHolder != null ? fragmentValueHolder.get() : null);
            }
        });
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public String getTAG() {
        return "ActivityOverviewFragment";
    }

    @Override
    public boolean onActivityBackPressed() {
        FLogger.INSTANCE.getLocal().d("ActivityOverviewFragment", "onActivityBackPressed");
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        FLogger.INSTANCE.getLocal().d("ActivityOverviewFragment", "onCreateView");
        SummaryCardBinding summaryCardBinding = (SummaryCardBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_activity_overview, viewGroup, false, getDataBindingComponent());
        androidx.core.view.ViewCompat.setNestedScrollingEnabled((View) summaryCardBinding.recyclerView, false);
        // A saved bundle restores the tab before initUI applies it; a missing key falls back to 7.
        if (bundle != null) {
            this.currentTab = bundle.getInt("CURRENT_TAB", 7);
        }
        initUI(summaryCardBinding);
        // The holder is tied to this fragment. The returned view is the root of the held binding,
        // or null if the holder yields none.
        this.binding = new AutoClearedValue<>(this, summaryCardBinding);
        AutoClearedValue<SummaryCardBinding> fragmentValueHolder = this.binding;
        if (fragmentValueHolder != null) {
            SummaryCardBinding current = fragmentValueHolder.get();
            if (current != null) {
                return current.getRoot();
            }
            return null;
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the hierarchy being destroyed, so the cache is emptied.
        clearViewCache();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Written under the same key that onCreateView reads.
        bundle.putInt("CURRENT_TAB", this.currentTab);
    }

    /**
     * Returns a view by id from the cache and looks it up in the current root view on a miss. With
     * no root view it returns null without caching. A null lookup result is stored but still
     * counts as a miss next time, because only non-null entries are returned directly.
     */
    public View findViewCached(int i) {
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

    public static final class Companion {
        private Companion() {
        }
    }
}
