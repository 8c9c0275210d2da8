/*
 * Shows a list of Explore items in a horizontal RecyclerViewPager with a page indicator, as the
 * view side of an ExploreContract presenter. onCreateView creates the binding; onViewCreated then
 * builds the adapter, wires the pager, the indicator and the action button, and passes the
 * IS_ONBOARDING_FLOW flag from the arguments to the presenter. The presenter supplies items
 * through showExplores, animates the dash bar through showEmpty, and calls onExploreLoaded to open
 * HomeActivity and finish the host. showExplores and onPause throw if they run before
 * onViewCreated has created the adapter.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingUtil;
import com.portfolio.platform.R;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.portfolio.platform.data.model.Explore;
import com.portfolio.platform.ui.view.DashBar;
import com.portfolio.platform.uirenew.home.HomeActivity;
import com.portfolio.platform.view.recyclerview.RecyclerViewPager;

import java.util.HashMap;
import java.util.ArrayList;
import java.util.List;

public final class ExploreWatchFragment extends BaseFragment implements ExploreContract.View2 {
    public static final Companion companion = new Companion(null);
    /**
     * Assigned in onCreateView. showEmpty and onViewCreated throw if it was never assigned, but
     * they only skip their work when get() returns null.
     */
    private AutoClearedValue<PageIndicatorLayoutBinding> binding;
    private TutorialAdapter mAdapter;
    private ExploreContract.Presenter mPresenter;
    /**
     * Copied from the IS_ONBOARDING_FLOW argument in onViewCreated and passed to both the
     * presenter and the dash bar animation. It stays false when there are no arguments.
     */
    private boolean mShouldShowLoading;
    /**
     * Maps a view id to the View found by getViewById. It is emptied in onDestroyView, so lookups
     * after a new view is created search the new hierarchy.
     */
    private HashMap _$_findViewCache;

    public static final class Companion {
        private Companion() {
        }

        /**
         * Stores the flag under "IS_ONBOARDING_FLOW", the key onViewCreated reads back. Fragments
         * made here therefore always have arguments.
         */
        public final ExploreWatchFragment newInstance(boolean isOnboardingFlow) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("IS_ONBOARDING_FLOW", isOnboardingFlow);
            ExploreWatchFragment exploreWatchFragment = new ExploreWatchFragment();
            exploreWatchFragment.setArguments(bundle);
            return exploreWatchFragment;
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Static accessor that the action button's listener uses. It throws
     * UninitializedPropertyAccessException rather than returning a null presenter.
     */
    public static final ExploreContract.Presenter access$getMPresenter$p(ExploreWatchFragment exploreWatchFragment) {
        ExploreContract.Presenter presenter = exploreWatchFragment.mPresenter;
        if (presenter != null) {
            return presenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        throw null;
    }

    @Override
    public boolean onActivityBackPressed() {
        return false;
    }

    public void bindPresenter(Object obj) {
        setPresenter((ExploreContract.Presenter) obj);
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Checks the cache first. On a miss it searches the fragment's root view and caches the
     * result, even if that result is null. A cached null is read as a miss, so that id is searched
     * again next time. With no root view it returns null and caches nothing.
     */
    public View getViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    /**
     * Starts HomeActivity and finishes the host activity. It does nothing if the fragment is no
     * longer attached.
     */
    @Override
    public void onExploreLoaded() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            HomeActivity.COMPANION.start((Context) activity);
            activity.finish();
        }
    }

    @Override
    public String getTAG() {
        return "ExploreWatchFragment";
    }

    public void setPresenter(ExploreContract.Presenter presenter) {
        Intrinsics.checkParameterIsNotNull(presenter, "presenter");
        this.mPresenter = presenter;
    }

    /**
     * Throws if onCreateView never ran. It returns silently when the binding has been cleared or
     * has no dash bar. The onboarding flag decides how animateStepFour behaves.
     */
    @Override
    public void showEmpty() {
        DashBar dashBar;
        AutoClearedValue<PageIndicatorLayoutBinding> autoClearedValue = this.binding;
        if (autoClearedValue != null) {
            PageIndicatorLayoutBinding pageBinding = autoClearedValue.get();
            if (pageBinding != null && (dashBar = pageBinding.dashBar) != null) {
                DashBarAnimator.Companion companion2 = DashBarAnimator.companion;
                Intrinsics.checkExpressionValueIsNotNull(dashBar, "this");
                companion2.animateStepFour(dashBar, this.mShouldShowLoading, 500);
                return;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }

    /**
     * Replaces the adapter's items. It must be called after onViewCreated, because the adapter is
     * created there.
     */
    @Override
    public void showExplores(List<? extends Explore> data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        TutorialAdapter exploreAdapter = this.mAdapter;
        if (exploreAdapter != null) {
            exploreAdapter.setItems(data);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        super.onCreateView(layoutInflater, viewGroup, bundle);
        // Inflates through BaseFragment's data binding component and does not attach to the
        // container.
        PageIndicatorLayoutBinding pageIndicatorLayoutBinding = (PageIndicatorLayoutBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_explore_watch, viewGroup, false, getDataBindingComponent());
        this.binding = new AutoClearedValue<>(this, pageIndicatorLayoutBinding);
        AutoClearedValue<PageIndicatorLayoutBinding> autoClearedValue = this.binding;
        if (autoClearedValue != null) {
            PageIndicatorLayoutBinding pageBinding = autoClearedValue.get();
            if (pageBinding != null) {
                Intrinsics.checkExpressionValueIsNotNull(pageBinding, "mBinding.get()!!");
                return pageBinding.getRoot();
            }
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * Stops the presenter. The adapter must exist, or this throws.
     */
    @Override
    public void onPause() {
        super.onPause();
        TutorialAdapter exploreAdapter = this.mAdapter;
        if (exploreAdapter != null) {
            ExploreContract.Presenter presenter = this.mPresenter;
            if (presenter != null) {
                presenter.stop();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ExploreContract.Presenter presenter = this.mPresenter;
        if (presenter != null) {
            // start here pairs with stop in onPause. Both need setPresenter to have run before the
            // fragment resumes.
            presenter.start();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
            throw null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        // A new, empty adapter is created on each view creation. Items arrive later through
        // showExplores.
        this.mAdapter = new TutorialAdapter(new ArrayList<>());
        AutoClearedValue<PageIndicatorLayoutBinding> autoClearedValue = this.binding;
        if (autoClearedValue != null) {
            PageIndicatorLayoutBinding pageBinding = autoClearedValue.get();
            if (pageBinding != null) {
                RecyclerViewPager recyclerViewPager = pageBinding.pageViewPager;
                Intrinsics.checkExpressionValueIsNotNull(recyclerViewPager, "binding.vpExplore");
                // A horizontal (orientation 0), non-reversed layout makes the pager scroll
                // sideways.
                recyclerViewPager.setLayoutManager(new LinearLayoutManager(getActivity(), 0, false));
                RecyclerViewPager recyclerViewPager2 = pageBinding.pageViewPager;
                Intrinsics.checkExpressionValueIsNotNull(recyclerViewPager2, "binding.vpExplore");
                TutorialAdapter exploreAdapter = this.mAdapter;
                if (exploreAdapter != null) {
                    recyclerViewPager2.setAdapter(exploreAdapter);
                    // The indicator is attached to the same pager that was just given the adapter,
                    // and the no-op listener fills its page-change slot.
                    pageBinding.pageIndicator.attachToRecyclerView(pageBinding.pageViewPager, 0);
                    pageBinding.pageIndicator.setOnPageChangeListener(new EmptyPageChangeListener());
                    pageBinding.actionButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View v) {
                            ExploreWatchFragment.access$getMPresenter$p(ExploreWatchFragment.this).goToHome();
                        }
                    });
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
            }
            // Without arguments, for example when the fragment was not built by newInstance, the
            // flag stays false and the presenter is not told about the flow.
            Bundle arguments = getArguments();
            if (arguments != null) {
                this.mShouldShowLoading = arguments.getBoolean("IS_ONBOARDING_FLOW");
                ExploreContract.Presenter presenter = this.mPresenter;
                if (presenter != null) {
                    presenter.setOnboardingFlow(this.mShouldShowLoading);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
                    throw null;
                }
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
    }
}
