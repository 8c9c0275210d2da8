/*
 * Hosts SleepOverviewDayFragment, SleepOverviewWeekFragment and SleepOverviewMonthFragment as
 * pages of a horizontal RecyclerView and switches between them from three tab labels. onCreateView
 * first restores the saved tab code. initUi then reuses or creates the child fragments, builds the
 * pager, applies the tab selection and runs injection with a SleepOverviewViews module built from
 * those fragments, which fills the three public presenter fields. Tab codes 7, 4 and 2 map to
 * pages 0, 1 and 2. currentTab is saved in onSaveInstanceState so the selection survives
 * recreation.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.R;
import com.portfolio.platform.view.FlexibleTextView;

import java.util.ArrayList;
import java.util.HashMap;

public final class SleepOverviewFragment extends BaseFragment {
    public static final Companion Companion = new Companion();
    /**
     * Holder for the inflated binding; the tab click listeners read it at click time, after
     * onCreateView has assigned it.
     */
    private AutoClearedValue<AbstractFlexibleTextBinding> bindingHolder;
    /**
     * Selected tab code, one of 7, 4 or 2, with 7 as the default; it is written by every
     * updateTabSelection call and saved under "CURRENT_TAB".
     */
    private int currentTab = 7;
    /**
     * The child fragments are kept in fields so initUi can pass the same instances to both the
     * pager adapter and the injection module.
     */
    private SleepOverviewDayFragment dayFragment;
    private SleepOverviewMonthFragment monthFragment;
    /**
     * The public presenter fields are written by SleepOverviewFragmentMembersInjector's setters
     * and stay null until injection has run.
     */
    public SleepOverviewDayPresenter sleepPresenter;
    public SleepOverviewMonthPresenter monthPresenter;
    private SleepOverviewWeekFragment weekFragment;
    public SleepOverviewWeekPresenter weekPresenter;
    /**
     * Lazily created id-to-View map used by findViewById and emptied in onDestroyView.
     */
    private HashMap viewCache;

    public static final class Companion {
        private Companion() {
        }
    }

    private final void initUi(AbstractFlexibleTextBinding abstractFlexibleTextBinding) {
        FLogger.INSTANCE.getLocal().d("SleepOverviewFragment", "initUI");
        // Children are looked up by tag first, so instances the child FragmentManager already
        // holds are reused; new ones are created only where a lookup returns null.
        this.dayFragment = (SleepOverviewDayFragment) getChildFragmentManager().findFragmentByTag("SleepOverviewDayFragment");
        this.weekFragment = (SleepOverviewWeekFragment) getChildFragmentManager().findFragmentByTag("SleepOverviewWeekFragment");
        this.monthFragment = (SleepOverviewMonthFragment) getChildFragmentManager().findFragmentByTag("SleepOverviewMonthFragment");
        if (this.dayFragment == null) {
            this.dayFragment = new SleepOverviewDayFragment();
        }
        if (this.weekFragment == null) {
            this.weekFragment = new SleepOverviewWeekFragment();
        }
        if (this.monthFragment == null) {
            this.monthFragment = new SleepOverviewMonthFragment();
        }
        // List order fixes the page indices (0 day, 1 week, 2 month), which must match the
        // positions updateTabSelection scrolls to.
        ArrayList<Fragment> arrayList = new ArrayList<>();
        arrayList.add(this.dayFragment);
        arrayList.add(this.weekFragment);
        arrayList.add(this.monthFragment);
        RecyclerView recyclerView = abstractFlexibleTextBinding.recyclerView;
        recyclerView.setAdapter(new HomeTabAdapter(getChildFragmentManager(), arrayList));
        // A cache size of 3 covers every page, so off-screen pages keep their views instead of
        // being recycled and rebound.
        recyclerView.setItemViewCacheSize(3);
        // This layout manager refuses drag scrolling on both axes, leaving the scrollToPosition
        // calls in updateTabSelection as the way pages change.
        recyclerView.setLayoutManager(new SleepOverviewTabsLayoutManager(getContext(), 0, false));
        // PagerSnapHelper aligns the list to whole pages whenever it settles.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        // bindingHolder is assigned only after initUi returns. When it is still unset here, this
        // call updates the labels and currentTab but returns before scrolling the pager.
        updateTabSelection(this.currentTab, abstractFlexibleTextBinding);
        PortfolioComponent componentBuilder = PortfolioApp.Companion.getInstance().getApplicationComponent();
        // Injection must come after the child fragments exist, because the SleepOverviewViews
        // module is built from them.
        componentBuilder.plus(new SleepOverviewViews(this.dayFragment, this.weekFragment, this.monthFragment)).inject(this);
        // Each listener fetches the binding from the holder when clicked instead of capturing the
        // parameter; if it gets null, only currentTab is updated.
        abstractFlexibleTextBinding.labelText.setOnClickListener(view -> updateTabSelection(7, this.bindingHolder != null ? this.bindingHolder.get() : null));
        abstractFlexibleTextBinding.titleText.setOnClickListener(view -> updateTabSelection(4, this.bindingHolder != null ? this.bindingHolder.get() : null));
        abstractFlexibleTextBinding.unitText.setOnClickListener(view -> updateTabSelection(2, this.bindingHolder != null ? this.bindingHolder.get() : null));
    }

    /**
     * Records the tab code. When a binding is given, it also clears selection and paint flags on
     * all three labels, marks the one for the code, and scrolls the pager through the binding read
     * from bindingHolder rather than the argument.
     */
    private final void updateTabSelection(int i, AbstractFlexibleTextBinding abstractFlexibleTextBinding) {
        this.currentTab = i;
        if (abstractFlexibleTextBinding != null) {
            abstractFlexibleTextBinding.labelText.setSelected(false);
            abstractFlexibleTextBinding.titleText.setSelected(false);
            abstractFlexibleTextBinding.unitText.setSelected(false);
            abstractFlexibleTextBinding.labelText.setPaintFlags(0);
            abstractFlexibleTextBinding.titleText.setPaintFlags(0);
            abstractFlexibleTextBinding.unitText.setPaintFlags(0);
            if (i != 2) {
                if (i != 4) {
                    // Any code other than 2, 4 or 7 ends up here and is handled exactly like 7:
                    // labelText is selected and the pager goes to page 0.
                    if (i != 7) {
                        abstractFlexibleTextBinding.labelText.setSelected(true);
                        FlexibleTextView flexibleTextView8 = abstractFlexibleTextBinding.labelText;
                        FlexibleTextView flexibleTextView9 = abstractFlexibleTextBinding.titleText;
                        // The new flags are titleText's flags, which were just reset to 0, ORed
                        // with Paint.UNDERLINE_TEXT_FLAG (8) and Paint.ANTI_ALIAS_FLAG (1), giving
                        // 9; every branch computes the same way.
                        flexibleTextView8.setPaintFlags(flexibleTextView9.getPaintFlags() | 8 | 1);
                        AutoClearedValue<AbstractFlexibleTextBinding> fragmentValueHolder = this.bindingHolder;
                        if (fragmentValueHolder == null || fragmentValueHolder == null) {
                            return;
                        }
                        AbstractFlexibleTextBinding binding = fragmentValueHolder.get();
                        if (binding != null) {
                            RecyclerView recyclerView = binding.recyclerView;
                            if (recyclerView != null) {
                                recyclerView.scrollToPosition(0);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    abstractFlexibleTextBinding.labelText.setSelected(true);
                    FlexibleTextView flexibleTextView11 = abstractFlexibleTextBinding.labelText;
                    FlexibleTextView flexibleTextView12 = abstractFlexibleTextBinding.titleText;
                    flexibleTextView11.setPaintFlags(flexibleTextView12.getPaintFlags() | 8 | 1);
                    AutoClearedValue<AbstractFlexibleTextBinding> fragmentValueHolder2 = this.bindingHolder;
                    if (fragmentValueHolder2 == null || fragmentValueHolder2 == null) {
                        return;
                    }
                    AbstractFlexibleTextBinding binding2 = fragmentValueHolder2.get();
                    if (binding2 != null) {
                        RecyclerView recyclerView2 = binding2.recyclerView;
                        if (recyclerView2 != null) {
                            recyclerView2.scrollToPosition(0);
                            return;
                        }
                        return;
                    }
                    return;
                }
                // Tab code 4 selects titleText and shows the second page.
                abstractFlexibleTextBinding.titleText.setSelected(true);
                FlexibleTextView flexibleTextView14 = abstractFlexibleTextBinding.titleText;
                FlexibleTextView flexibleTextView15 = abstractFlexibleTextBinding.titleText;
                flexibleTextView14.setPaintFlags(flexibleTextView15.getPaintFlags() | 8 | 1);
                AutoClearedValue<AbstractFlexibleTextBinding> fragmentValueHolder3 = this.bindingHolder;
                if (fragmentValueHolder3 == null || fragmentValueHolder3 == null) {
                    return;
                }
                AbstractFlexibleTextBinding binding3 = fragmentValueHolder3.get();
                if (binding3 != null) {
                    RecyclerView recyclerView3 = binding3.recyclerView;
                    if (recyclerView3 != null) {
                        recyclerView3.scrollToPosition(1);
                        return;
                    }
                    return;
                }
                return;
            }
            // Tab code 2 selects unitText and shows the third page.
            abstractFlexibleTextBinding.unitText.setSelected(true);
            FlexibleTextView flexibleTextView17 = abstractFlexibleTextBinding.unitText;
            FlexibleTextView flexibleTextView18 = abstractFlexibleTextBinding.titleText;
            flexibleTextView17.setPaintFlags(flexibleTextView18.getPaintFlags() | 8 | 1);
            AutoClearedValue<AbstractFlexibleTextBinding> fragmentValueHolder4 = this.bindingHolder;
            if (fragmentValueHolder4 == null || fragmentValueHolder4 == null) {
                return;
            }
            AbstractFlexibleTextBinding binding4 = fragmentValueHolder4.get();
            if (binding4 != null) {
                RecyclerView recyclerView4 = binding4.recyclerView;
                if (recyclerView4 != null) {
                    recyclerView4.scrollToPosition(2);
                }
            }
        }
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
        return "SleepOverviewFragment";
    }

    @Override
    public boolean onActivityBackPressed() {
        FLogger.INSTANCE.getLocal().d("SleepOverviewFragment", "onActivityBackPressed");
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        FLogger.INSTANCE.getLocal().d("SleepOverviewFragment", "onCreateView");
        AbstractFlexibleTextBinding binding = (AbstractFlexibleTextBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_sleep_overview, viewGroup, false, getDataBindingComponent());
        // Turns off nested scrolling so the pager does not pass scroll deltas to an enclosing
        // scrolling parent.
        androidx.core.view.ViewCompat.setNestedScrollingEnabled(binding.recyclerView, false);
        // The bundle is non-null only when state is being restored; currentTab must be set before
        // initUi, which applies it.
        if (bundle != null) {
            this.currentTab = bundle.getInt("CURRENT_TAB", 7);
        }
        initUi(binding);
        // The holder is created after initUi, so the listeners installed there find it on later
        // clicks.
        this.bindingHolder = new AutoClearedValue<>(this, binding);
        AutoClearedValue<AbstractFlexibleTextBinding> fragmentValueHolder = this.bindingHolder;
        if (fragmentValueHolder != null) {
            AbstractFlexibleTextBinding binding2 = fragmentValueHolder.get();
            if (binding2 != null) {
                return binding2.getRoot();
            }
        }
        // Null is returned only when the holder yields no binding.
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing here stops findViewById from returning views of the destroyed hierarchy.
        clearViewCache();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Read back in onCreateView, falling back to 7 when the key is absent.
        bundle.putInt("CURRENT_TAB", this.currentTab);
    }

    /**
     * Same cached lookup as in the day fragment: results are cached per id, null is returned
     * without caching while no view exists, and a not-found lookup is retried on the next call.
     */
    public View findViewById(int i) {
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
