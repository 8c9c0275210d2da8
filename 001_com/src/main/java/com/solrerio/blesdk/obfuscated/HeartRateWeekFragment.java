/*
 * Displays a week of heart rate points in a WeekHeartRateChart, fed by a presenter through
 * showWeekData. onCreateView inflates the layout and keeps the binding in an AutoClearedValue that
 * showWeekData reads; if the binding is gone, the data is dropped. onResume starts the presenter
 * and onPause stops it. An id-to-View map backs _$_findCachedViewById and is cleared in
 * onDestroyView.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.R;
import com.portfolio.platform.view.chart.WeekHeartRateChart;

import java.util.HashMap;
import java.util.List;

/**
 * Week chart view for heart rate. setPresenter must run before onResume, because onResume and
 * onPause call mPresenter without a null check.
 */
public final class HeartRateWeekFragment extends BaseFragment implements HeartRateWeekContract.View2 {
    public static final Companion Companion = new Companion();
    private HeartRateWeekContract.Presenter mPresenter;

    /**
     * get() may return null, so showWeekData and onCreateView check before use.
     */
    private AutoClearedValue<WeekHeartRateBinding> mBinding;
    /**
     * Lazily created id-to-View cache, emptied by clearViewCache.
     */
    private HashMap mHashMap;

    @Override
    public String getTAG() {
        return "HeartRateOverviewWeekFragment";
    }

    @Override
    public void setPresenter(HeartRateWeekContract.Presenter heartRateOverviewWeekPresenter) {
        this.mPresenter = heartRateOverviewWeekPresenter;
    }

    @Override
    public void showWeekData(List<Integer> data,
                             List<String> listWeekDays) {
        WeekHeartRateBinding weekHeartRateBinding = (WeekHeartRateBinding) this.mBinding.get();
        if (weekHeartRateBinding != null) {
            WeekHeartRateChart weekHeartRateChart = weekHeartRateBinding.weekChart;
            if (weekHeartRateChart != null) {
                // Day labels are set before the points, so the chart has its labels when the
                // values arrive.
                weekHeartRateChart.setListWeekDays(listWeekDays);
                weekHeartRateChart.setHeartRatePointList(data);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        MFLogger.d("HeartRateOverviewWeekFragment", "onCreateView");
        // Inflated detached (attachToParent false) and wrapped immediately, so later readers go
        // through the AutoClearedValue.
        this.mBinding = new AutoClearedValue<>(this, (WeekHeartRateBinding) DataBindingUtil
                .inflate(layoutInflater, R.layout.fragment_heartrate_overview_week, viewGroup, false, getDataBindingComponent()));
        WeekHeartRateBinding binding = this.mBinding.get();
        if (binding != null) {
            return binding.getRoot();
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops cached Views so none from the destroyed hierarchy survive into a recreated view.
        clearViewCache();
    }

    @Override
    public void onResume() {
        super.onResume();
        MFLogger.d("HeartRateOverviewWeekFragment", "onResume");
        // Paired with stop() in onPause, so the presenter runs only while resumed.
        this.mPresenter.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        MFLogger.d("HeartRateOverviewWeekFragment", "onPause");
        this.mPresenter.stop();
    }

    @Override
    public boolean onActivityBackPressed() {
        MFLogger.d("HeartRateOverviewWeekFragment", "onActivityBackPressed");
        // Always false; no back handling of its own.
        return false;
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.mHashMap;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public View _$_findCachedViewById(int i) {
        if (this.mHashMap == null) {
            this.mHashMap = new HashMap();
        }
        View view = (View) this.mHashMap.get(Integer.valueOf(i));
        // A null entry, absent or a stored miss, causes a new findViewById, so misses are retried
        // each call.
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.mHashMap.put(Integer.valueOf(i), view);
        }
        return view;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
