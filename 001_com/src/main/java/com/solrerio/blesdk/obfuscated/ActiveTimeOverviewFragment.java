/*
 * Hosts the active-time overview as three child pages (day, week and month) in a horizontal
 * RecyclerView whose own scrolling is disabled, so only the three tab labels move between pages.
 * The chosen tab is kept in currentTab as 7, 4 or 2, saved to the instance state under
 * CURRENT_TAB, and read back in onCreateView before initUI runs. initUI reuses child fragments
 * found by tag, builds the page list, marks the stored tab, and has the application component
 * inject the three presenter fields through a module built from the child fragments.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import com.portfolio.platform.R;
import kotlin.jvm.internal.DefaultConstructorMarker;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.portfolio.platform.PortfolioApp;

import java.util.ArrayList;
import java.util.HashMap;

public final class ActiveTimeOverviewFragment extends BaseFragment {

    public static final Companion COMPANION = new Companion(null);
    /**
     * Filled by ActiveTimeOverviewFragmentMembersInjector during the inject call in initUI, not by
     * this class.
     */
    public ActiveTimeOverviewPresenter overviewPresenter;
    public ActiveTimeOverviewWeekPresenter weekPresenter;
    public ActiveTimeOverviewMonthPresenter monthPresenter;

    /**
     * Tab code, 7 for today by default; it is written to the saved state and restored in
     * onCreateView.
     */
    private int currentTab = 7;
    private ActiveTimeOverviewDayFragment dayFragment;
    private ActiveTimeOverviewWeekFragment weekFragment;
    private ActiveTimeOverviewMonthFragment monthFragment;
    private AutoClearedValue<ActiveTimeOverviewBinding> binding;
    private HashMap viewCache;

    private final void initUI(ActiveTimeOverviewBinding activeTimeBinding) {
        FLogger.INSTANCE.getLocal().d("ActiveTimeOverviewFragment", "initUI");
        // Child fragments that the fragment manager restored after recreation are found by tag and
        // reused, so a new instance is created only when none exists.
        dayFragment =
                (ActiveTimeOverviewDayFragment) getChildFragmentManager()
                        .findFragmentByTag("ActiveTimeOverviewDayFragment");
        weekFragment =
                (ActiveTimeOverviewWeekFragment) getChildFragmentManager()
                        .findFragmentByTag("ActiveTimeOverviewWeekFragment");
        monthFragment =
                (ActiveTimeOverviewMonthFragment) getChildFragmentManager()
                        .findFragmentByTag("ActiveTimeOverviewMonthFragment");
        if (dayFragment == null) {
            dayFragment = new ActiveTimeOverviewDayFragment();
        }
        if (weekFragment == null) {
            weekFragment = new ActiveTimeOverviewWeekFragment();
        }
        if (monthFragment == null) {
            monthFragment = new ActiveTimeOverviewMonthFragment();
        }
        // The order sets the page index: day is 0, week is 1 and month is 2, matching the
        // positions that highlightTab scrolls to.
        ArrayList<Fragment> listFragment = new ArrayList<>();
        listFragment.add(dayFragment);
        listFragment.add(weekFragment);
        listFragment.add(monthFragment);
        RecyclerView recyclerView = activeTimeBinding.rvTabs;
        recyclerView.setAdapter(new HomeTabAdapter(getChildFragmentManager(), listFragment));
        // A cache of three item views covers every page, so switching tabs does not recycle a
        // page.
        recyclerView.setItemViewCacheSize(3);
        // Pages are switched only through the tab buttons
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        new androidx.recyclerview.widget.PagerSnapHelper().attachToRecyclerView(recyclerView);
        // Applies the restored or default tab to the labels.
        highlightTab(currentTab, activeTimeBinding);
        // Injection comes after the three child fragments are settled, because the module is
        // constructed from these exact instances.
        PortfolioComponent component = PortfolioApp.Companion.getInstance().getApplicationComponent();
        component.plus(new ActiveTimeOverviewModule(
                dayFragment,
                weekFragment,
                monthFragment
        )).inject(this);
        // The listeners read the binding field at click time instead of capturing
        // activeTimeBinding. If that read gives null, only currentTab is updated.
        activeTimeBinding.ftvToday.setOnClickListener(view -> highlightTab(7, binding != null ? binding.get() : null));
        activeTimeBinding.ftv7Days.setOnClickListener(view -> highlightTab(4, binding != null ? binding.get() : null));
        activeTimeBinding.ftvMonth.setOnClickListener(view -> highlightTab(2, binding != null ? binding.get() : null));
    }

    // tab: 7 = today, 4 = last 7 days, 2 = month; anything else falls back to today
    private final void highlightTab(int tab, ActiveTimeOverviewBinding binding) {
        // currentTab is stored even when the binding is null, so the choice still reaches the next
        // state save.
        currentTab = tab;
        if (binding != null) {
            // All three labels are first cleared of selection and paint flags, so exactly one ends
            // up selected.
            binding.ftvToday.setSelected(false);
            binding.ftv7Days.setSelected(false);
            binding.ftvMonth.setSelected(false);
            binding.ftvToday.setPaintFlags(0);
            binding.ftv7Days.setPaintFlags(0);
            binding.ftvMonth.setPaintFlags(0);
            switch (tab) {
                case 7: {
                    binding.ftvToday.setSelected(true);
                    // Because every label's flags were just set to 0, the OR gives exactly the
                    // underline and anti-alias flags.
                    binding.ftvToday.setPaintFlags(binding.ftv7Days.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    // Scrolls through the binding field, not the parameter; position 0 is the day
                    // page.
                    ActiveTimeOverviewBinding current = this.binding != null ? this.binding.get() : null;
                    if (current != null && current.rvTabs != null) {
                        current.rvTabs.scrollToPosition(0);
                    }
                    break;
                }
                // Example: tapping ftv7Days passes 4, which selects that label and scrolls to
                // position 1, the week fragment.
                case 4: {
                    binding.ftv7Days.setSelected(true);
                    binding.ftv7Days.setPaintFlags(binding.ftv7Days.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    ActiveTimeOverviewBinding current = this.binding != null ? this.binding.get() : null;
                    if (current != null && current.rvTabs != null) {
                        current.rvTabs.scrollToPosition(1);
                    }
                    break;
                }
                case 2: {
                    binding.ftvMonth.setSelected(true);
                    binding.ftvMonth.setPaintFlags(binding.ftv7Days.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    ActiveTimeOverviewBinding current = this.binding != null ? this.binding.get() : null;
                    if (current != null && current.rvTabs != null) {
                        current.rvTabs.scrollToPosition(2);
                    }
                    break;
                }
                // Any other code, such as an unexpected value in the saved state, is shown as
                // today, while currentTab keeps that code.
                default: {
                    binding.ftvToday.setSelected(true);
                    binding.ftvToday.setPaintFlags(binding.ftv7Days.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    ActiveTimeOverviewBinding current = this.binding != null ? this.binding.get() : null;
                    if (current != null && current.rvTabs != null) {
                        current.rvTabs.scrollToPosition(0);
                    }
                    break;
                }
            }
        }
    }

    @Override
    public boolean onActivityBackPressed() {
        FLogger.INSTANCE.getLocal().d("ActiveTimeOverviewFragment", "onActivityBackPressed");
        return false;
    }

    @Override
    public String getTAG() {
        return "ActiveTimeOverviewFragment";
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        super.onCreateView(inflater, container, savedInstanceState);
        FLogger.INSTANCE.getLocal().d("ActiveTimeOverviewFragment", "onCreateView");
        ActiveTimeOverviewBinding activeTimeBinding =
                (ActiveTimeOverviewBinding) DataBindingUtil.inflate(
                        inflater,
                        R.layout.fragment_active_time_overview,
                        container,
                        false,
                        getDataBindingComponent()
                );
        // Nested scrolling is turned off for the page list, so it takes no part in scrolling with
        // an enclosing nested-scrolling parent.
        ViewCompat.setNestedScrollingEnabled(activeTimeBinding.rvTabs, false);
        if (savedInstanceState != null) {
            // Falls back to 7 when the key is missing.
            currentTab = savedInstanceState.getInt("CURRENT_TAB", 7);
        }
        // initUI must see the restored currentTab, so the restore happens first.
        initUI(activeTimeBinding);
        binding = new AutoClearedValue<>(this, activeTimeBinding);
        AutoClearedValue<ActiveTimeOverviewBinding> autoClearedValue = binding;
        if (autoClearedValue != null) {
            ActiveTimeOverviewBinding current = autoClearedValue.get();
            if (current != null) {
                return current.getRoot();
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
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written on each state save and read back in onCreateView.
        outState.putInt("CURRENT_TAB", currentTab);
    }

    @Override
    public void clearViewCache() {
        // Called from onDestroyView, so cached views from the old layout are not reused.
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Returns null without caching when there is no view. A null result from findViewById is
     * cached as well and is looked up again on the next call.
     */
    public View findCachedView(int i) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(i);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(i);
            viewCache.put(i, view);
        }
        return view;
    }

    /**
     * Empty companion; COMPANION is its shared instance.
     */
    public static final class Companion {

        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
