/*
 * Shows a horizontally paged list of daily sleep items with a page indicator. It switches a label
 * and the indicator on or off depending on how many items the presenter delivers through
 * showItems. onCreateView inflates the layout, wires it in setupUi and wraps the binding in an
 * AutoClearedValue, which every later UI update reads back before touching views. A presenter
 * handed in through setPresenter is driven by the resume and pause callbacks. A scroll listener
 * keeps currentPosition in step with the settled page, so a rebuilt view scrolls back to it.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.portfolio.platform.R;
import com.portfolio.platform.view.FlexibleTextView;
import com.portfolio.platform.view.indicator.CustomPageIndicator;
import com.portfolio.platform.view.recyclerview.RecyclerViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class SleepOverviewDayFragment extends BaseFragment implements DataListContract.View2 {
    public static final Companion Companion = new Companion();
    /**
     * Supplied from outside through setPresenter; the fragment never creates one itself.
     */
    private DataListContract.Presenter presenter;
    /**
     * Holds the binding of the current view; UI methods read it through get() and treat a null
     * holder or a null binding as nothing to update.
     */
    private AutoClearedValue<AbstractPageIndicatorBinding> bindingHolder;
    /**
     * Created in setupUi with an empty list; showItems later replaces its contents through
     * updateData.
     */
    private SleepDayAdapter adapter;
    /**
     * Index of the last page the pager settled on. It lives on the fragment rather than the view,
     * so it outlasts view destruction, and setupUi scrolls to it and hands it to the indicator.
     */
    private int currentPosition;
    /**
     * Lazily created map from view id to the View found for it; filled by findViewById and emptied
     * in onDestroyView.
     */
    private HashMap viewCache;

    public static final class Companion {
        private Companion() {
        }
    }

    /**
     * Wires click listeners, the adapter, scroll tracking and the indicator onto a freshly
     * inflated binding; runs once per onCreateView, before the binding is wrapped in its holder.
     */
    private final void setupUi(AbstractPageIndicatorBinding abstractPageIndicatorBinding) {
        abstractPageIndicatorBinding.iconView.setOnClickListener(SleepDetailOpenerOne.INSTANCE);
        abstractPageIndicatorBinding.captionText.setOnClickListener(SleepDetailOpenerTwo.INSTANCE);
        this.adapter = new SleepDayAdapter(new ArrayList());
        RecyclerViewPager recyclerViewPager = abstractPageIndicatorBinding.pageRecycler;
        // Orientation 0 is LinearLayoutManager.HORIZONTAL and reverseLayout is false, so pages run
        // side by side from left to right.
        recyclerViewPager.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
        abstractPageIndicatorBinding.pageRecycler.setAdapter(this.adapter);
        abstractPageIndicatorBinding.pageRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only the first attached child is measured, and its width is used as the width of
                // every page in the division below; with no child attached, nothing is recorded.
                View childAt = recyclerView.getChildAt(0);
                if (childAt == null) {
                    return;
                }
                int measuredWidth = childAt.getMeasuredWidth();
                int offset = recyclerView.computeHorizontalScrollOffset();
                FLogger.INSTANCE.getLocal().d("SleepDetailFragment", "initUI - offset=" + offset);
                // Remember the page only once the scroll rests exactly on a page boundary
                if (measuredWidth > 0 && offset % measuredWidth == 0) {
                    // Example: width 1080 and offset 2160 give position 2, while offset 2000 fails
                    // the modulo test and leaves currentPosition unchanged.
                    int position = offset / measuredWidth;
                    FLogger.INSTANCE.getLocal().d("SleepDetailFragment", "initUI - position=" + position);
                    if (position != -1) {
                        currentPosition = position;
                    }
                }
            }
        });
        // Restores the last settled page before the indicator is attached, so the pager and the
        // indicator start from the same index.
        abstractPageIndicatorBinding.pageRecycler.scrollToPosition(this.currentPosition);
        List<CustomPageIndicator.IndicatorType> indicatorTypes = new ArrayList<>();
        indicatorTypes.add(new CustomPageIndicator.IndicatorType(1, 0));
        CustomPageIndicator customPageIndicator = abstractPageIndicatorBinding.pageIndicator;
        RecyclerViewPager recyclerViewPager3 = abstractPageIndicatorBinding.pageRecycler;
        int i = this.currentPosition;
        // The indicator follows pageRecycler, starting at currentPosition, using the one-entry
        // type list built above.
        customPageIndicator.setRecyclerView(recyclerViewPager3, i, indicatorTypes);
    }

    /**
     * Stores the presenter that onResume starts and onPause stops; a presenter set after onResume
     * has run is not started until the next resume.
     */
    public void setPresenter(DataListContract.Presenter presenter2) {
        this.presenter = presenter2;
    }

    @Override
    public void clearViewCache() {
        // Empties the map but keeps the object, so findViewById refills it from the next view
        // hierarchy.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public String getTAG() {
        return "SleepOverviewDayFragment";
    }

    @Override
    public boolean onActivityBackPressed() {
        FLogger.INSTANCE.getLocal().d("SleepOverviewDayFragment", "onActivityBackPressed");
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        FLogger.INSTANCE.getLocal().d("SleepOverviewDayFragment", "onCreateView");
        // attachToRoot is false because the container attaches the returned root itself.
        AbstractPageIndicatorBinding binding = (AbstractPageIndicatorBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_sleep_overview_day, viewGroup, false, getDataBindingComponent());
        // setupUi receives the raw binding because the holder is assigned only on the next line.
        setupUi(binding);
        this.bindingHolder = new AutoClearedValue<>(this, binding);
        AutoClearedValue<AbstractPageIndicatorBinding> fragmentValueHolder = this.bindingHolder;
        if (fragmentValueHolder != null) {
            // Reading the binding back through the holder means the method returns null whenever
            // the holder yields no binding.
            AbstractPageIndicatorBinding binding2 = fragmentValueHolder.get();
            if (binding2 != null) {
                return binding2.getRoot();
            }
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing here stops findViewById from handing back views of the destroyed hierarchy.
        clearViewCache();
    }

    @Override
    public void onResume() {
        super.onResume();
        FLogger.INSTANCE.getLocal().d("SleepOverviewDayFragment", "onResume");
        // The presenter starts on every resume and stops on every pause. The null check skips both
        // until a presenter has been set.
        DataListContract.Presenter presenter2 = this.presenter;
        if (presenter2 != null) {
            presenter2.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        FLogger.INSTANCE.getLocal().d("SleepOverviewDayFragment", "onPause");
        DataListContract.Presenter presenter2 = this.presenter;
        if (presenter2 != null) {
            presenter2.stop();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        FLogger.INSTANCE.getLocal().d("SleepOverviewDayFragment", "onViewCreated");
    }

    /**
     * Looks up a view by id in the current root and caches each result. It returns null without
     * caching while no view exists. A lookup that finds nothing stores null, which counts as a
     * miss, so it is retried on the next call.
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

    @Override
    public void showItems(List<SleepDayAdapter.SleepUiData> list) {
        // An empty list only reveals pageLabel and returns early, leaving the indicator and the
        // adapter's current items as they were.
        if (list.isEmpty()) {
            FlexibleTextView flexibleTextView = null;
            AutoClearedValue<AbstractPageIndicatorBinding> fragmentValueHolder = this.bindingHolder;
            if (!(fragmentValueHolder == null || fragmentValueHolder == null)) {
                AbstractPageIndicatorBinding binding = fragmentValueHolder.get();
                if (binding != null) {
                    flexibleTextView = binding.pageLabel;
                }
            }
            if (flexibleTextView != null) {
                flexibleTextView.setVisibility(View.VISIBLE);
                return;
            }
            return;
        }
        FlexibleTextView flexibleTextView2 = null;
        AutoClearedValue<AbstractPageIndicatorBinding> fragmentValueHolder2 = this.bindingHolder;
        if (!(fragmentValueHolder2 == null || fragmentValueHolder2 == null)) {
            AbstractPageIndicatorBinding binding2 = fragmentValueHolder2.get();
            if (!(binding2 == null || binding2 == null)) {
                flexibleTextView2 = binding2.pageLabel;
            }
        }
        // For a non-empty list the label is removed from layout (GONE), not merely hidden.
        if (flexibleTextView2 != null) {
            flexibleTextView2.setVisibility(View.GONE);
        }
        // The indicator appears only for two or more items: one item sets it to GONE, while three
        // items set it to VISIBLE.
        if (list.size() > 1) {
            CustomPageIndicator customPageIndicator = null;
            AutoClearedValue<AbstractPageIndicatorBinding> fragmentValueHolder3 = this.bindingHolder;
            if (!(fragmentValueHolder3 == null || fragmentValueHolder3 == null)) {
                AbstractPageIndicatorBinding binding3 = fragmentValueHolder3.get();
                if (!(binding3 == null || binding3 == null)) {
                    customPageIndicator = binding3.pageIndicator;
                }
            }
            if (customPageIndicator != null) {
                customPageIndicator.setVisibility(View.VISIBLE);
            }
        } else {
            CustomPageIndicator customPageIndicator2 = null;
            AutoClearedValue<AbstractPageIndicatorBinding> fragmentValueHolder4 = this.bindingHolder;
            if (!(fragmentValueHolder4 == null || fragmentValueHolder4 == null)) {
                AbstractPageIndicatorBinding binding4 = fragmentValueHolder4.get();
                if (!(binding4 == null || binding4 == null)) {
                    customPageIndicator2 = binding4.pageIndicator;
                }
            }
            if (customPageIndicator2 != null) {
                customPageIndicator2.setVisibility(View.GONE);
            }
        }
        // The adapter is null only before setupUi has run; otherwise the new list replaces its
        // data.
        SleepDayAdapter sleepDayAdapter = this.adapter;
        if (sleepDayAdapter != null) {
            sleepDayAdapter.updateData(list);
        }
    }
}
