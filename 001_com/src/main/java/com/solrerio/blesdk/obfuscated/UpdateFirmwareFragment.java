/*
 * Hosts the firmware-update screen. It inflates a data-bound layout, puts the progress bar on a 0
 * to 1000 scale and shows explore cards in a horizontal pager with a page indicator. The presenter
 * arrives through setPresenter, is started in onResume and stopped in onPause, and calls back into
 * showExploreList and showOtaProgress. The binding is created in onCreateView and the adapter in
 * onViewCreated, so the view callbacks work only after both have run.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.R;
import kotlin.jvm.internal.Intrinsics;
import androidx.databinding.DataBindingUtil;
import kotlin.jvm.internal.DefaultConstructorMarker;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.utils.FossilDeviceSerialPatternUtil;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.model.Explore;
import com.portfolio.platform.view.FlexibleTextView;
import com.portfolio.platform.view.recyclerview.RecyclerViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class UpdateFirmwareFragment extends BaseFragment implements UpdateFirmwareContract.View {
    public static final UpdateFirmwareFragmentCompanion companion = new UpdateFirmwareFragmentCompanion(null);
    /**
     * Created in onViewCreated; showExploreList throws if it is called before then.
     */
    private TutorialAdapter adapterUpdateFirmware;
    /**
     * Assigned in onCreateView; reading it earlier throws through the uninitialized-property
     * check. Callers skip their view updates when its get gives null.
     */
    private AutoClearedValue<CirclePagerBindingBase> binding;
    public UpdateFirmwareContract.Presenter presenter;
    /**
     * Lazily created id-to-view cache for findCachedView, emptied in onDestroyView.
     */
    private HashMap viewCache;

    public static final class UpdateFirmwareFragmentCompanion {
        private UpdateFirmwareFragmentCompanion() {
        }

        public UpdateFirmwareFragmentCompanion(DefaultConstructorMarker marker) {
            this();
        }

        public final UpdateFirmwareFragment newInstance() {
            return new UpdateFirmwareFragment();
        }
    }

    public void bindPresenter(UpdateFirmwareContract.Presenter presenter) {
        Intrinsics.checkNotNullParameter(presenter, "presenter");
        this.presenter = presenter;
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void showExploreList(List<? extends Explore> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        AutoClearedValue<CirclePagerBindingBase> bindingHolder = this.binding;
        if (bindingHolder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        CirclePagerBindingBase viewBinding = bindingHolder.get();
        if (viewBinding != null) {
            // The label text follows the active device's serial, not the cards passed in.
            if (FossilDeviceSerialPatternUtil.isDianaDevice(PortfolioApp.Companion.getInstance().getActiveDeviceSerial())) {
                FlexibleTextView flexibleTextView = viewBinding.labelUnit;
                Intrinsics.checkNotNullExpressionValue(flexibleTextView, "it.ftvUpdate");
                flexibleTextView.setText(LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821069));
            } else {
                FlexibleTextView flexibleTextView2 = viewBinding.labelUnit;
                Intrinsics.checkNotNullExpressionValue(flexibleTextView2, "it.ftvUpdate");
                flexibleTextView2.setText(LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821074));
            }
        }
        // Items are set even when the binding gave null and the label was skipped.
        TutorialAdapter tutorialAdapter = this.adapterUpdateFirmware;
        if (tutorialAdapter != null) {
            tutorialAdapter.setItems(data);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapterUpdateFirmware");
            throw null;
        }
    }

    @Override
    public void setPresenter(UpdateFirmwareContract.Presenter presenter) {
        bindPresenter(presenter);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        super.onCreateView(layoutInflater, viewGroup, bundle);
        // Inflated without attaching to the container, since onCreateView must return a root that
        // is not yet attached.
        CirclePagerBindingBase circlePagerBindingBase = (CirclePagerBindingBase) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_home_update_firmware, viewGroup, false, getDataBindingComponent());
        this.binding = new AutoClearedValue<>(this, circlePagerBindingBase);
        Intrinsics.checkNotNullExpressionValue(circlePagerBindingBase, "binding");
        return circlePagerBindingBase.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops views from the destroyed hierarchy so findCachedView cannot return them once a new
        // view exists.
        clearViewCache();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Skipped when no presenter was injected, so a pause before injection does nothing.
        if (this.presenter != null) {
            UpdateFirmwareContract.Presenter currentPresenter = this.presenter;
            if (currentPresenter != null) {
                currentPresenter.stop();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
                throw null;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume starts the presenter again, which registers its receiver and reloads the
        // cards; onPause undoes the registration.
        if (this.presenter != null) {
            UpdateFirmwareContract.Presenter currentPresenter = this.presenter;
            if (currentPresenter != null) {
                currentPresenter.start();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
                throw null;
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        this.adapterUpdateFirmware = new TutorialAdapter(new ArrayList());
        AutoClearedValue<CirclePagerBindingBase> bindingHolder = this.binding;
        if (bindingHolder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        CirclePagerBindingBase viewBinding = bindingHolder.get();
        if (viewBinding != null) {
            ProgressBar progressBar = viewBinding.progressBar;
            Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressUpdate");
            // The maximum of 1000 matches the presenter's progress scaled by ten.
            progressBar.setMax(1000);
            FlexibleTextView flexibleTextView = viewBinding.labelValue;
            Intrinsics.checkNotNullExpressionValue(flexibleTextView, "binding.ftvUpdateWarning");
            flexibleTextView.setVisibility(View.VISIBLE);
            RecyclerViewPager recyclerViewPager = viewBinding.pager;
            Intrinsics.checkNotNullExpressionValue(recyclerViewPager, "binding.rvpTutorial");
            // Orientation 0 is LinearLayoutManager.HORIZONTAL, so the cards scroll sideways.
            recyclerViewPager.setLayoutManager(new LinearLayoutManager(getActivity(), 0, false));
            RecyclerViewPager recyclerViewPager2 = viewBinding.pager;
            Intrinsics.checkNotNullExpressionValue(recyclerViewPager2, "binding.rvpTutorial");
            TutorialAdapter tutorialAdapter = this.adapterUpdateFirmware;
            if (tutorialAdapter != null) {
                recyclerViewPager2.setAdapter(tutorialAdapter);
                viewBinding.pageIndicator.attachToRecyclerView(viewBinding.pager, 0);
                // UpdatePageChangeListener reacts to no page events, as all its callbacks are
                // empty.
                viewBinding.pageIndicator.setOnPageChangeListener(new UpdatePageChangeListener());
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mAdapterUpdateFirmware");
            throw null;
        }
    }

    /**
     * Serves a cached view for the id, or else looks it up in the current hierarchy and caches the
     * result. It returns null without caching when the fragment has no view. A lookup that finds
     * nothing stores null, which reads as a miss, so that id is searched again next time.
     */
    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(viewId));
        if (view != null) {
            return view;
        }
        View view2 = getView();
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(viewId);
        this.viewCache.put(Integer.valueOf(viewId), findViewById);
        return findViewById;
    }

    @Override
    public void showOtaProgress(int progress) {
        FLogger.INSTANCE.getLocal().d("UpdateFirmwareFragment", "updateOTAProgress progress=" + progress);
        // Progress is always logged but applied only while isActive() is true and both the binding
        // and its progress bar are present; otherwise the value is dropped.
        if (isActive()) {
            AutoClearedValue<CirclePagerBindingBase> bindingHolder = this.binding;
            if (bindingHolder == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            }
            CirclePagerBindingBase viewBinding = bindingHolder.get();
            if (viewBinding != null) {
                ProgressBar progressBar = viewBinding.progressBar;
                if (progressBar != null) {
                    progressBar.setProgress(progress);
                }
            }
        }
    }
}
