/*
 * Shows the firmware update screen and changes which panels, texts and buttons are visible as the
 * presenter calls its view methods. onCreateView inflates the binding, and onViewCreated reads the
 * onboarding flag from the arguments set by Companion.newInstance, passes it to the presenter,
 * sets the starting layout and wires the click listeners. onResume and onPause start and stop the
 * presenter. mPresenter is used without null checks, so setPresenter or attachPresenter must run
 * before the view is created. Dialog results come back through onDialogFragmentResult and are
 * routed by dialog tag and clicked view id to the presenter or to other activities.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingUtil;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.log.ILocalFLogger;
import com.evlaria.frameworks.buttonservice.utils.FossilDeviceSerialPatternUtil;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.R;
import com.portfolio.platform.data.model.Explore;
import com.portfolio.platform.ui.view.DashBar;
import com.portfolio.platform.uirenew.home.HomeActivity;
import com.portfolio.platform.uirenew.home.profile.help.HelpActivity;
import com.portfolio.platform.uirenew.onboarding.exploreWatch.ExploreWatchActivity;
import com.portfolio.platform.uirenew.troubleshooting.TroubleshootingActivity;
import com.portfolio.platform.view.FlexibleButton;
import com.portfolio.platform.view.FlexibleTextView;
import com.portfolio.platform.view.recyclerview.RecyclerViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class OtaUpdateFirmwareFragment extends BaseFragment implements OtaUpdateFirmwareContract.ExploreView, AlertDialogFragment.DialogListener {
    /**
     * Maps view ids to views found by findCachedView; it is created on first use and emptied in
     * onDestroyView.
     */
    private HashMap viewCache;
    public static final Companion Companion;
    /**
     * Stays false when the fragment has no arguments bundle.
     */
    private boolean isOnboardingFlow;
    /**
     * get() can return null, which is why most methods check it before touching views.
     */
    private AutoClearedValue<AbstractDashBoardBinding> binding;
    public OtaUpdateFirmwareContract.ExplorePresenterBase mPresenter;
    /**
     * Created in onViewCreated, so showExplores relies on that having run.
     */
    private TutorialAdapter adapter;

    @Override
    public void showProgress() {
        // Shows the dash bar and runs the step-three animation, passing the onboarding flag and
        // 500L; does nothing once the binding is gone.
        AbstractDashBoardBinding dashBoardBinding = binding.get();
        if (dashBoardBinding != null) {
            DashBar dashBar = dashBoardBinding.dashBar;
            if (dashBar != null) {
                DashBar progressBar = binding.get().dashBar;
                progressBar.setVisibility(View.VISIBLE);
                DashBarAnimator.companion.animateStepThree(dashBar, isOnboardingFlow, 500L);
            }
        }
    }

    public final OtaUpdateFirmwareContract.ExplorePresenterBase getPresenter() {
        return mPresenter;
    }

    @Override
    public void setPresenter(OtaUpdateFirmwareContract.ExplorePresenterBase presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onDialogFragmentResult(String tag, int actionId, Intent intent) {

        // Switching on hashCode and then calling equals lets the switch pick a tag cheaply while
        // still ruling out other strings that share the hash.
        switch (tag.hashCode()) {
            case 927511079:
                if (tag.equals("UPDATE_FIRMWARE_FAIL_TROUBLESHOOTING")) {

                    FLogger.INSTANCE.getLocal().d("UpdateFirmwareFragment", "Update firmware fail isOnboardingFlow " + isOnboardingFlow);
                    // actionId is the id of the dialog view that was clicked
                    switch (actionId) {
                        // Each of the three ids leads to its own action: the presenter's loadMore,
                        // the help screen when an activity is attached, or reloadData followed by
                        // closing the host activity.
                        case 2131362144:
                            mPresenter.loadMore();
                            return;
                        case 2131362211:
                            if (getActivity() != null) {
                                HelpActivity.Companion.start(getActivity());
                                return;
                            }
                            // With no activity attached, the help case falls out and the result is
                            // dropped.
                            break;
                        case 2131362434:
                            mPresenter.reloadData();
                            getActivity().finish();
                            return;
                    }
                }
                break;
            case -879828873:
                // 2131362942 is the only button id that showNetworkError adds to this dialog, so
                // its click asks the presenter to refresh.
                if (tag.equals("NETWORK_ERROR") && actionId == 2131362942) {
                    mPresenter.refreshExplores();
                    return;
                }
        }
    }

    @Override
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void showErrorState() {
        // Both navigation methods skip the launch when the fragment is no longer attached to an
        // activity; showErrorState passes the presenter's hasMore() result along.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ExploreWatchActivity.Companion.start(activity, mPresenter.hasMore());
        }
    }

    @Override
    public void showNoData() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            HomeActivity.COMPANION.start(activity);
        }
    }

    @Override
    public void showContinueState() {
        // Returns early when the fragment is not active, so calls after the screen goes away leave
        // the views alone.
        if (!isActive()) {
            return;
        }
        AbstractDashBoardBinding dashBoardBinding = binding.get();
        if (dashBoardBinding != null) {
            ConstraintLayout clUpdateFwFail = dashBoardBinding.rootContainer;
            clUpdateFwFail.setVisibility(View.GONE);
            ConstraintLayout clUpdatingFw = dashBoardBinding.contentLayout;
            clUpdatingFw.setVisibility(View.VISIBLE);
            FlexibleButton fbContinue = dashBoardBinding.primaryButton;
            fbContinue.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the warning's space in the layout, so the views
            // around it do not shift.
            FlexibleTextView ftvUpdateWarning = dashBoardBinding.textThree;
            ftvUpdateWarning.setVisibility(View.INVISIBLE);
            ProgressBar progressUpdate = dashBoardBinding.progressBar;
            progressUpdate.setVisibility(View.GONE);
            FlexibleTextView ftvCountdownTime = dashBoardBinding.textOne;
            ftvCountdownTime.setVisibility(View.GONE);
            FlexibleTextView ftvUpdate = dashBoardBinding.textTwo;
            ftvUpdate.setText(LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820959));
        }
    }

    @Override
    public void showNetworkError() {
        // The child fragment manager is only usable while the fragment is added, so the dialog is
        // skipped otherwise.
        if (isAdded()) {
            // The dialog is not cancelable, so it closes through its one button; that button id
            // and the NETWORK_ERROR tag match the branch in onDialogFragmentResult.
            new AlertDialogFragment.Builder(2131558478)
                    .setText(R.id.helper_text, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820971))
                    .setText(2131362886, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820970))
                    .setText(2131362942, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820973))
                    .addButtonId(2131362942)
                    .setCancelable(false)
                    .show(getChildFragmentManager(), "NETWORK_ERROR");
        }
    }

    @Override
    public void showProgress2() {
        // Undoes showProgress by hiding the dash bar.
        binding.get().dashBar.setVisibility(View.GONE);
    }

    @Override
    public void showExplores(List<? extends Explore> data) {
        AbstractDashBoardBinding dashBoardBinding = binding.get();
        if (dashBoardBinding != null) {
            // The heading text depends on whether the active device serial matches the Diana
            // pattern; the items reach the pager even when the binding is gone.
            if (FossilDeviceSerialPatternUtil.isDianaDevice(PortfolioApp.Companion.getInstance().getActiveDeviceSerial())) {
                FlexibleTextView ftvUpdate = dashBoardBinding.textTwo;
                ftvUpdate.setText(LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821069));
            } else {
                FlexibleTextView ftvUpdate = dashBoardBinding.textTwo;
                ftvUpdate.setText(LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821074));
            }
        }

        adapter.setItems(data);
    }

    public void attachPresenter(Object presenter) {
        // The cast throws ClassCastException for any object that is not an ExplorePresenterBase.
        this.setPresenter((OtaUpdateFirmwareContract.ExplorePresenterBase) presenter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The binding is kept in an AutoClearedValue with this fragment, and the other methods
        // read it back through binding.get().
        AbstractDashBoardBinding dashBoardBinding = (AbstractDashBoardBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_update_firmware, container, false, getDataBindingComponent());
        this.binding = new AutoClearedValue<>(this, dashBoardBinding);
        return dashBoardBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy, so the cache is emptied before
        // findCachedView could hand them out after the view is recreated.
        clearViewCache();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with start in onResume, so the presenter is started and stopped along with the
        // fragment's foreground lifecycle.
        mPresenter.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.start();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Reads the same key that Companion.newInstance writes; a missing key gives false.
            isOnboardingFlow = bundle.getBoolean("IS_ONBOARDING_FLOW");
            mPresenter.setRefreshing(isOnboardingFlow);
        }

        adapter = new TutorialAdapter(new ArrayList<Explore>());
        AbstractDashBoardBinding dashBoardBinding = binding.get();
        if (dashBoardBinding != null) {
            // The starting layout shows the updating panel and the warning, and hides the fail
            // panel and the continue button until a later state shows them.
            ConstraintLayout clUpdateFwFail = dashBoardBinding.rootContainer;
            clUpdateFwFail.setVisibility(View.GONE);
            ConstraintLayout clUpdatingFw = dashBoardBinding.contentLayout;
            clUpdatingFw.setVisibility(View.VISIBLE);
            ProgressBar progressUpdate = dashBoardBinding.progressBar;
            // Progress is measured out of 1000: showProgress4(500) fills half the bar, and
            // showRefreshing sets 1000 for a full bar.
            progressUpdate.setMax(1000);
            FlexibleButton fbContinue = dashBoardBinding.primaryButton;
            fbContinue.setVisibility(View.GONE);
            FlexibleTextView ftvUpdateWarning = dashBoardBinding.textThree;
            ftvUpdateWarning.setVisibility(View.VISIBLE);
            // The primary button, shown by the continue and success states, calls the presenter's
            // loadExploreTabs.
            dashBoardBinding.primaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    OtaUpdateFirmwareFragment.this.getPresenter().loadExploreTabs();
                }
            });
            RecyclerViewPager rvpTutorial = dashBoardBinding.recyclerPager;
            // Orientation 0 is LinearLayoutManager.HORIZONTAL, giving a sideways tutorial pager
            // that the circle indicator follows.
            rvpTutorial.setLayoutManager(new LinearLayoutManager(this.getActivity(), 0, false));
            RecyclerViewPager tutorialPager = dashBoardBinding.recyclerPager;
            tutorialPager.setAdapter(adapter);
            dashBoardBinding.circlePageIndicator.attachToRecyclerView((RecyclerView) dashBoardBinding.recyclerPager, 0);
            dashBoardBinding.circlePageIndicator.setOnPageChangeListener(new EmptyPageChangeListener());
            // actionButton retries through loadMore, the same call as one of the troubleshooting
            // dialog's actions.
            dashBoardBinding.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    OtaUpdateFirmwareFragment.this.getPresenter().loadMore();
                }
            });
            dashBoardBinding.textFive.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // Troubleshooting opens only while the fragment is attached, using the active
                    // device serial read at click time.
                    FragmentActivity activity = OtaUpdateFirmwareFragment.this.getActivity();
                    if (activity != null) {
                        TroubleshootingActivity.Companion.startWithSerial(activity, PortfolioApp.Companion.getInstance().getActiveDeviceSerial());
                    }
                }
            });
        }
    }

    @Override
    public void showRefreshing(boolean isRefreshing) {
        if (this.isActive()) {
            AbstractDashBoardBinding dashBoardBinding = binding.get();
            if (dashBoardBinding != null) {
                // Four outcomes: with hasMore and refreshing, the success layout with a full bar
                // and the continue button; with hasMore and not refreshing, the fail panel;
                // without hasMore and refreshing, reloadData then the home screen; without hasMore
                // and not refreshing, the troubleshooting dialog.
                if (mPresenter.hasMore()) {
                    if (isRefreshing) {
                        ConstraintLayout clUpdateFwFail = dashBoardBinding.rootContainer;
                        clUpdateFwFail.setVisibility(View.GONE);
                        ConstraintLayout clUpdatingFw = dashBoardBinding.contentLayout;
                        clUpdatingFw.setVisibility(View.VISIBLE);
                        FlexibleButton fbContinue = dashBoardBinding.primaryButton;
                        fbContinue.setVisibility(View.VISIBLE);
                        FlexibleTextView ftvUpdateWarning = dashBoardBinding.textThree;
                        ftvUpdateWarning.setVisibility(View.INVISIBLE);
                        ProgressBar progressUpdate = dashBoardBinding.progressBar;
                        progressUpdate.setProgress(1000);
                        FlexibleTextView ftvUpdate = dashBoardBinding.textTwo;
                        ftvUpdate.setText(LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821180));
                    } else {
                        ConstraintLayout clUpdateFwFail = dashBoardBinding.rootContainer;
                        clUpdateFwFail.setVisibility(View.VISIBLE);
                        ConstraintLayout clUpdatingFw = dashBoardBinding.contentLayout;
                        clUpdatingFw.setVisibility(View.GONE);
                    }
                } else if (this.getActivity() != null) {
                    if (isRefreshing) {
                        mPresenter.reloadData();
                        this.showNoData();
                    } else {
                        AlertDialogHelper.instance.showUpdateFirmwareFailTroubleshootingDialog(this.getChildFragmentManager());
                    }
                }

            }
        }
    }

    @Override
    public void showEmptyState() {
        // Goes back to the updating panel and hides the fail panel, leaving buttons and texts as
        // they are.
        if (this.isActive()) {
            AbstractDashBoardBinding dashBoardBinding = binding.get();
            if (dashBoardBinding != null) {
                ConstraintLayout clUpdateFwFail = dashBoardBinding.rootContainer;
                clUpdateFwFail.setVisibility(View.GONE);
                ConstraintLayout clUpdatingFw = dashBoardBinding.contentLayout;
                clUpdatingFw.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public void showProgress4(int progress) {
        ILocalFLogger local = FLogger.INSTANCE.getLocal();
        StringBuilder builder = new StringBuilder();
        builder.append("updateOTAProgress progress=");
        builder.append(progress);
        local.d("UpdateFirmwareFragment", builder.toString());

        // The value is set against the maximum of 1000 from onViewCreated; it is logged even when
        // the binding is gone.
        AbstractDashBoardBinding dashBoardBinding = binding.get();
        if (dashBoardBinding != null) {
            ProgressBar progressUpdate = dashBoardBinding.progressBar;
            if (progressUpdate != null) {
                progressUpdate.setProgress(progress);
            }
        }
    }

    public View findCachedView(int viewId) {
        // The map is created lazily on the first lookup.
        if (viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cached = (View) viewCache.get(viewId);
        if (cached == null) {
            View root = getView();
            // Before the view exists, the lookup returns null and caches nothing.
            if (root == null) {
                return null;
            }

            cached = root.findViewById(viewId);
            // A null result from findViewById is stored too, but get then yields null again, so
            // that id is looked up anew on each call.
            viewCache.put(viewId, cached);
        }

        return cached;
    }

    static {
        Companion = new Companion(null);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Stores the onboarding flag under IS_ONBOARDING_FLOW, the key onViewCreated reads back.
         */
        public final OtaUpdateFirmwareFragment newInstance(boolean isOnboardingFlow) {
            Bundle args = new Bundle();
            args.putBoolean("IS_ONBOARDING_FLOW", isOnboardingFlow);
            OtaUpdateFirmwareFragment instance = new OtaUpdateFirmwareFragment();
            instance.setArguments(args);
            return instance;
        }
    }
}
