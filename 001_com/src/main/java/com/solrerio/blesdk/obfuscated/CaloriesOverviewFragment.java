/*
 * Hosts the calories overview: three pages, day, week and month, in a horizontal RecyclerView that
 * users cannot scroll, switched by three tab labels. onCreateView restores the tab code from saved
 * state and then calls initUi. initUi reuses or creates the child fragments, wires the adapter,
 * layout manager and snap helper, and highlights the tab. It then builds a Dagger subcomponent
 * whose module carries the three fragments as views, which injects the three presenters into this
 * fragment. The binding holder is assigned only after initUi returns. currentTab is rewritten by
 * every highlightTab call and saved in onSaveInstanceState, so the chosen tab survives recreation.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.R;
import com.portfolio.platform.view.FlexibleTextView;

import java.util.ArrayList;
import java.util.HashMap;

public final class CaloriesOverviewFragment extends BaseFragment {
    public static final Companion Companion = new Companion();
    /**
     * These three presenter fields are assigned by CaloriesOverviewFragmentMembersInjector during
     * the inject call in initUi, which is why they are public.
     */
    public CaloriesOverviewDayPresenter overviewPresenter;
    public CaloriesOverviewWeekPresenter weekPresenter;
    public CaloriesOverviewMonthPresenter monthPresenter;
    /**
     * Child pages; initUi first looks them up by tag so existing instances are reused.
     */
    private CaloriesOverviewDayFragment dayFragment;
    private CaloriesWeekFragment weekFragment;
    private CaloriesMonthFragment monthFragment;
    /**
     * Created lazily by findCachedView and emptied in onDestroyView.
     */
    private HashMap viewCache;
    /**
     * Assigned after initUi has run, so code inside initUi still sees the previous holder, or null
     * on first creation.
     */
    private AutoClearedValue<AbstractSummaryListBinding> binding;
    /**
     * Selected tab code, starting at 7. highlightTab maps 7 to page 0, 4 to page 1 and 2 to page
     * 2, and treats any other value like 7.
     */
    private int currentTab = 7;

    public static final class Companion {
        private Companion() {
        }
    }

    /**
     * Records tab code i, clears the selection and paint flags of all three labels, then selects
     * one label, underlines it and scrolls the pager to its page. For example, i = 4 selects
     * valueLabelOne and scrolls to position 1, the week page. With a null binding only currentTab
     * changes. The scroll reads this.binding rather than the parameter. So on first creation, when
     * initUi calls this before the holder exists, only the labels change.
     */
    private final void highlightTab(int i, AbstractSummaryListBinding abstractSummaryListBinding) {
        this.currentTab = i;
        if (abstractSummaryListBinding != null) {
            abstractSummaryListBinding.valueLabelThree.setSelected(false);
            abstractSummaryListBinding.valueLabelOne.setSelected(false);
            abstractSummaryListBinding.valueLabelTwo.setSelected(false);
            abstractSummaryListBinding.valueLabelThree.setPaintFlags(0);
            abstractSummaryListBinding.valueLabelOne.setPaintFlags(0);
            abstractSummaryListBinding.valueLabelTwo.setPaintFlags(0);
            // 8 | 1: underline and anti-alias the selected tab
            if (i != 2) {
                if (i != 4) {
                    // Any code other than 2, 4 or 7 lands here and behaves exactly like 7.
                    if (i != 7) {
                        abstractSummaryListBinding.valueLabelThree.setSelected(true);
                        FlexibleTextView flexibleTextView8 = abstractSummaryListBinding.valueLabelThree;
                        FlexibleTextView flexibleTextView9 = abstractSummaryListBinding.valueLabelOne;
                        // valueLabelOne's flags were zeroed just above, so the selected label ends
                        // up with flags 0 | 8 | 1 = 9; the same holds in every branch.
                        flexibleTextView8.setPaintFlags(flexibleTextView9.getPaintFlags() | 8 | 1);
                        AutoClearedValue<AbstractSummaryListBinding> fragmentValueHolder = this.binding;
                        if (fragmentValueHolder != null) {
                            AbstractSummaryListBinding currentBinding = fragmentValueHolder.get();
                            if (currentBinding != null) {
                                RecyclerView recyclerView = currentBinding.recyclerView;
                                if (recyclerView != null) {
                                    // Position 0 is the day fragment, the first item added in
                                    // initUi.
                                    recyclerView.scrollToPosition(0);
                                }
                            }
                        }
                    } else {
                        abstractSummaryListBinding.valueLabelThree.setSelected(true);
                        FlexibleTextView flexibleTextView11 = abstractSummaryListBinding.valueLabelThree;
                        FlexibleTextView flexibleTextView12 = abstractSummaryListBinding.valueLabelOne;
                        flexibleTextView11.setPaintFlags(flexibleTextView12.getPaintFlags() | 8 | 1);
                        AutoClearedValue<AbstractSummaryListBinding> fragmentValueHolder2 = this.binding;
                        if (fragmentValueHolder2 != null) {
                            AbstractSummaryListBinding currentBinding2 = fragmentValueHolder2.get();
                            if (currentBinding2 != null) {
                                RecyclerView recyclerView2 = currentBinding2.recyclerView;
                                if (recyclerView2 != null) {
                                    recyclerView2.scrollToPosition(0);
                                }
                            }
                        }
                    }
                } else {
                    abstractSummaryListBinding.valueLabelOne.setSelected(true);
                    FlexibleTextView flexibleTextView14 = abstractSummaryListBinding.valueLabelOne;
                    FlexibleTextView flexibleTextView15 = abstractSummaryListBinding.valueLabelOne;
                    flexibleTextView14.setPaintFlags(flexibleTextView15.getPaintFlags() | 8 | 1);
                    AutoClearedValue<AbstractSummaryListBinding> fragmentValueHolder3 = this.binding;
                    if (fragmentValueHolder3 != null) {
                        AbstractSummaryListBinding currentBinding3 = fragmentValueHolder3.get();
                        if (currentBinding3 != null) {
                            RecyclerView recyclerView3 = currentBinding3.recyclerView;
                            if (recyclerView3 != null) {
                                // Position 1 is the week fragment, the second item in the adapter
                                // list.
                                recyclerView3.scrollToPosition(1);
                            }
                        }
                    }
                }
            } else {
                abstractSummaryListBinding.valueLabelTwo.setSelected(true);
                FlexibleTextView flexibleTextView17 = abstractSummaryListBinding.valueLabelTwo;
                FlexibleTextView flexibleTextView18 = abstractSummaryListBinding.valueLabelOne;
                flexibleTextView17.setPaintFlags(flexibleTextView18.getPaintFlags() | 8 | 1);
                AutoClearedValue<AbstractSummaryListBinding> fragmentValueHolder4 = this.binding;
                if (fragmentValueHolder4 != null) {
                    AbstractSummaryListBinding currentBinding4 = fragmentValueHolder4.get();
                    if (currentBinding4 != null) {
                        RecyclerView recyclerView4 = currentBinding4.recyclerView;
                        if (recyclerView4 != null) {
                            // Position 2 is the month fragment, the last item in the adapter list.
                            recyclerView4.scrollToPosition(2);
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets up the pager and its dependencies on a freshly inflated binding. The fragments must
     * exist before both the adapter list and the module are built, since each uses the same three
     * instances.
     */
    private final void initUi(AbstractSummaryListBinding abstractSummaryListBinding) {
        FLogger.INSTANCE.getLocal().d("CaloriesOverviewFragment", "initUI");
        // Instances already registered under these tags in the child fragment manager are reused;
        // new ones are made only where none is found.
        this.dayFragment = (CaloriesOverviewDayFragment) getChildFragmentManager().findFragmentByTag("CaloriesOverviewDayFragment");
        this.weekFragment = (CaloriesWeekFragment) getChildFragmentManager().findFragmentByTag("CaloriesOverviewWeekFragment");
        this.monthFragment = (CaloriesMonthFragment) getChildFragmentManager().findFragmentByTag("CaloriesOverviewMonthFragment");
        if (this.dayFragment == null) {
            this.dayFragment = new CaloriesOverviewDayFragment();
        }
        if (this.weekFragment == null) {
            this.weekFragment = new CaloriesWeekFragment();
        }
        if (this.monthFragment == null) {
            this.monthFragment = new CaloriesMonthFragment();
        }
        // The order of this list fixes the page positions (day 0, week 1, month 2), which the
        // scroll targets in highlightTab depend on.
        ArrayList arrayList = new ArrayList();
        CaloriesOverviewDayFragment caloriesOverviewDayFragment = this.dayFragment;
        if (caloriesOverviewDayFragment == null) {
            throw new NullPointerException();
        }
        arrayList.add(caloriesOverviewDayFragment);
        CaloriesWeekFragment caloriesWeekFragment = this.weekFragment;
        if (caloriesWeekFragment == null) {
            throw new NullPointerException();
        }
        arrayList.add(caloriesWeekFragment);
        CaloriesMonthFragment caloriesMonthFragment = this.monthFragment;
        if (caloriesMonthFragment == null) {
            throw new NullPointerException();
        }
        arrayList.add(caloriesMonthFragment);
        RecyclerView recyclerView = abstractSummaryListBinding.recyclerView;
        recyclerView.setAdapter(new HomeTabAdapter(getChildFragmentManager(), arrayList));
        // A view cache of 3 covers every page, so switching tabs can reuse detached page views
        // instead of rebinding them.
        recyclerView.setItemViewCacheSize(3);
        // Orientation 0 is horizontal and the list is not reversed. This manager rejects scrolling
        // in both directions, so pages change only through scrollToPosition.
        recyclerView.setLayoutManager(new CaloriesOverviewLayoutManager(getContext(), 0, false, this, arrayList));
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        // Applies the restored or default tab so the labels match currentTab before any click.
        highlightTab(this.currentTab, abstractSummaryListBinding);
        PortfolioComponent applicationComponent = PortfolioApp.Companion.getInstance().getApplicationComponent();
        CaloriesOverviewDayFragment caloriesOverviewDayFragment2 = this.dayFragment;
        if (caloriesOverviewDayFragment2 == null) {
            throw new NullPointerException();
        }
        WorkoutSessionContract.View2 view = (WorkoutSessionContract.View2) caloriesOverviewDayFragment2;
        CaloriesWeekFragment caloriesWeekFragment2 = this.weekFragment;
        if (caloriesWeekFragment2 == null) {
            throw new NullPointerException();
        }
        CaloriesWeekContract.View weekView = (CaloriesWeekContract.View) caloriesWeekFragment2;
        CaloriesMonthFragment caloriesMonthFragment2 = this.monthFragment;
        if (caloriesMonthFragment2 == null) {
            throw new NullPointerException();
        }
        // The subcomponent receives this module with the three fragments as the day, week and
        // month views, and injects this fragment's presenter fields. The day presenter's factory
        // reads its view from the same module.
        applicationComponent.plus(new CaloriesOverviewViewModule(view, weekView, (CaloriesMonthContract.View) caloriesMonthFragment2)).inject(this);
        // Each label's click handler re-reads the binding from the holder at click time and passes
        // its tab code: valueLabelThree 7, valueLabelOne 4, valueLabelTwo 2.
        abstractSummaryListBinding.valueLabelThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                AutoClearedValue<AbstractSummaryListBinding> fragmentValueHolder = CaloriesOverviewFragment.this.binding;
                AbstractSummaryListBinding currentBinding;
                if (fragmentValueHolder != null) {
                    currentBinding = fragmentValueHolder.get();
                } else {
                    currentBinding = null;
                }
                CaloriesOverviewFragment.this.highlightTab(7, currentBinding);
            }
        });
        abstractSummaryListBinding.valueLabelOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                AutoClearedValue<AbstractSummaryListBinding> fragmentValueHolder = CaloriesOverviewFragment.this.binding;
                AbstractSummaryListBinding currentBinding;
                if (fragmentValueHolder != null) {
                    currentBinding = fragmentValueHolder.get();
                } else {
                    currentBinding = null;
                }
                CaloriesOverviewFragment.this.highlightTab(4, currentBinding);
            }
        });
        abstractSummaryListBinding.valueLabelTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                AutoClearedValue<AbstractSummaryListBinding> fragmentValueHolder = CaloriesOverviewFragment.this.binding;
                AbstractSummaryListBinding currentBinding;
                if (fragmentValueHolder != null) {
                    currentBinding = fragmentValueHolder.get();
                } else {
                    currentBinding = null;
                }
                CaloriesOverviewFragment.this.highlightTab(2, currentBinding);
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
        return "CaloriesOverviewFragment";
    }

    @Override
    public boolean onActivityBackPressed() {
        FLogger.INSTANCE.getLocal().d("CaloriesOverviewFragment", "onActivityBackPressed");
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        FLogger.INSTANCE.getLocal().d("CaloriesOverviewFragment", "onCreateView");
        AbstractSummaryListBinding abstractSummaryListBinding = (AbstractSummaryListBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_calories_overview, viewGroup, false, getDataBindingComponent());
        // Nested scrolling is turned off for the pager list so that it takes no part in its
        // parent's scrolling.
        ViewCompat.setNestedScrollingEnabled(abstractSummaryListBinding.recyclerView, false);
        // The restore must come before initUi, because initUi highlights currentTab; a missing key
        // falls back to 7.
        if (bundle != null) {
            this.currentTab = bundle.getInt("CURRENT_TAB", 7);
        }
        initUi(abstractSummaryListBinding);
        // This is the holder that the click handlers and later highlightTab calls read.
        this.binding = new AutoClearedValue<>(this, abstractSummaryListBinding);
        AutoClearedValue<AbstractSummaryListBinding> fragmentValueHolder = this.binding;
        if (fragmentValueHolder != null) {
            AbstractSummaryListBinding currentBinding = fragmentValueHolder.get();
            if (currentBinding != null) {
                return currentBinding.getRoot();
            }
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Stores the last highlighted tab code under the key that onCreateView reads back.
        bundle.putInt("CURRENT_TAB", this.currentTab);
    }

    /**
     * Same lookup-and-memoize behaviour as in the day fragment: null when there is no view yet,
     * otherwise one findViewById per id until the cache is cleared.
     */
    public View findCachedView(int i) {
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
