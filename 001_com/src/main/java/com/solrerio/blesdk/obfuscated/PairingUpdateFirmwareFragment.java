/*
 * Shows the firmware-update step of pairing: the updating, downloaded and failed layouts, a
 * progress bar, a horizontally paged tutorial list and a troubleshooting dialog.
 * Companion.newInstance sets the arguments (serial, onboarding flag, initial state), and
 * onViewCreated reads them. onViewCreated then builds the per-serial
 * UpdateFirmwareProgressPresenter and the tutorial adapter, wires the clicks to the pairing
 * presenter and applies the initial state. The progress presenter is started in onResume and
 * stopped in onPause. Every public display method touches the binding only while it is non-null,
 * and some also require isActive().
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingUtil;
import com.portfolio.platform.R;
import kotlin.jvm.internal.DefaultConstructorMarker;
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
import androidx.viewpager.widget.ViewPager;

import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.utils.FossilDeviceSerialPatternUtil;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.model.Explore;
import com.portfolio.platform.ui.view.DashBar;
import com.portfolio.platform.uirenew.home.profile.help.HelpActivity;
import com.portfolio.platform.view.FlexibleButton;
import com.portfolio.platform.view.FlexibleTextView;
import com.portfolio.platform.view.recyclerview.RecyclerViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class PairingUpdateFirmwareFragment extends PairingBaseFragment
        implements PairingContract.PairingStatusView, AlertDialogFragment.DialogListener {

    /**
     * Bundle key for the initial UI state. Companion reads it through getStateKey, so writer and
     * reader share one key.
     */
    private static final String STATE = "STATE";

    public static final Companion companion = new Companion(null);

    /**
     * Created in onViewCreated, so showExploreList must not run before then.
     */
    private TutorialAdapter adapter;

    /**
     * Public, and also set through setPresenter or onResult. The click handlers read it through
     * getPresenter when clicked, not when they are wired.
     */
    public PairingContract.PairingPresenter presenter;

    /**
     * Built in onViewCreated for the argument serial. onResume and onPause use it, which relies on
     * onViewCreated having run first in the lifecycle.
     */
    private UpdateFirmwareProgressPresenter subPresenter;

    /**
     * This class's own map. The findCachedView and clearViewCache defined here use it rather than
     * the base class's map.
     */
    private HashMap viewCache;

    /**
     * Wrapper created in onCreateView around the inflated binding. Every reader null-checks get()
     * before use.
     */
    private AutoClearedValue<AbstractDashBoardBinding> binding;

    /**
     * Read from the arguments in onViewCreated and false when there are none. It is passed to both
     * dash-bar animations and logged on troubleshooting results.
     */
    private boolean isOnboardingFlow;

    public static final String getStateKey() {
        return STATE;
    }

    /**
     * Makes the dash bar visible and runs animateStepThree with the onboarding flag and 500L. Does
     * nothing when the binding or its dash bar is null.
     */
    public final void showDashBarAnimated() {
        AbstractDashBoardBinding abstractDashBoardBinding = this.binding.get();
        if (abstractDashBoardBinding != null) {
            DashBar dashBar = abstractDashBoardBinding.dashBar;
            if (dashBar != null) {
                dashBar.setVisibility(View.VISIBLE);
                DashBarAnimator.Companion delayUtils = DashBarAnimator.companion;
                delayUtils.animateStepThree(dashBar, this.isOnboardingFlow, 500L);
            }
        }
    }

    public void setPresenter(PairingContract.PairingPresenter pairingPresenter) {
        this.presenter = pairingPresenter;
    }

    /**
     * Handles only the troubleshooting dialog's tag and ignores every other tag. For that tag, one
     * button id calls onPairingConfirmed and another opens HelpActivity when the fragment still
     * has an activity. Any other id returns after the log line.
     */
    @Override
    public void onDialogFragmentResult(String str, int i, Intent intent) {
        // String switch as compiled: hash first, then equality
        if (str.hashCode() == 927511079 && str.equals("UPDATE_FIRMWARE_FAIL_TROUBLESHOOTING")) {
            FLogger.INSTANCE.getLocal().d("UpdateFirmwareFragment",
                    "Update firmware fail isOnboardingFlow " + this.isOnboardingFlow);
            if (i != 2131362144) {
                if (i == 2131362211 && getActivity() != null) {
                    HelpActivity.Companion helpActivityCompanion = HelpActivity.Companion;
                    helpActivityCompanion.start(getActivity());
                }
                return;
            }
            this.presenter.onPairingConfirmed();
        }
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Failure layout: swaps the root container for the content layout, shows the primary button
     * and hides the progress bar and first text. The third text is set INVISIBLE so it keeps its
     * space, and the second text gets the failure message. Skipped when the fragment is not active
     * or the binding is gone.
     */
    public final void showUpdateFailedState() {
        if (isActive()) {
            AbstractDashBoardBinding abstractDashBoardBinding = this.binding.get();
            if (abstractDashBoardBinding != null) {
                abstractDashBoardBinding.rootContainer.setVisibility(View.GONE);
                abstractDashBoardBinding.contentLayout.setVisibility(View.VISIBLE);
                abstractDashBoardBinding.primaryButton.setVisibility(View.VISIBLE);
                FlexibleTextView flexibleTextView = abstractDashBoardBinding.textThree;
                flexibleTextView.setVisibility(View.INVISIBLE);
                abstractDashBoardBinding.progressBar.setVisibility(View.GONE);
                abstractDashBoardBinding.textOne.setVisibility(View.GONE);
                abstractDashBoardBinding.textTwo.setText(
                        LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820959));
            }
        }
    }

    /**
     * Only swaps the root container for the content layout. The progress bar, texts and buttons
     * keep whatever the previous state left.
     */
    public final void showUpdatingState() {
        if (isActive()) {
            AbstractDashBoardBinding abstractDashBoardBinding = this.binding.get();
            if (abstractDashBoardBinding != null) {
                abstractDashBoardBinding.rootContainer.setVisibility(View.GONE);
                abstractDashBoardBinding.contentLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public final PairingContract.PairingPresenter getPresenter() {
        return this.presenter;
    }

    /**
     * Sets the dash bar VISIBLE and then runs the step-five animation with the onboarding flag and
     * 500L, the same pattern showDashBarAnimated uses for step three.
     */
    public void hideDashBarAnimated() {
        AbstractDashBoardBinding abstractDashBoardBinding = this.binding.get();
        if (abstractDashBoardBinding != null) {
            DashBar dashBar = abstractDashBoardBinding.dashBar;
            if (dashBar != null) {
                dashBar.setVisibility(View.VISIBLE);
                DashBarAnimator.Companion delayUtils = DashBarAnimator.companion;
                delayUtils.animateStepFive(dashBar, this.isOnboardingFlow, 500L);
            }
        }
    }

    /**
     * Chooses one of two headline strings by running the serial-pattern check on the active device
     * serial. The list then goes to the tutorial adapter, even when the binding is null.
     */
    public final void showExploreList(List<? extends Explore> list) {
        AbstractDashBoardBinding abstractDashBoardBinding = this.binding.get();
        if (abstractDashBoardBinding != null) {
            if (FossilDeviceSerialPatternUtil.isDianaDevice(PortfolioApp.Companion.getInstance().getActiveDeviceSerial())) {
                abstractDashBoardBinding.textTwo.setText(
                        LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821069));
            } else {
                abstractDashBoardBinding.textTwo.setText(
                        LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821074));
            }
        }
        this.adapter.setItems(list);
    }

    /**
     * Untyped callback that casts to PairingPresenter. Any other type throws ClassCastException.
     */
    public void onResult(Object obj) {
        setPresenter((PairingContract.PairingPresenter) obj);
    }

    /**
     * With true, shows the content layout and primary button, hides the third text and fills the
     * bar with setProgress(1000), which equals the max set in onViewCreated, then sets the
     * message. With false, it returns to the root container and hides the content layout.
     */
    public final void showDownloadState(boolean z) {
        if (isActive()) {
            AbstractDashBoardBinding abstractDashBoardBinding = this.binding.get();
            if (abstractDashBoardBinding != null) {
                if (z) {
                    abstractDashBoardBinding.rootContainer.setVisibility(View.GONE);
                    abstractDashBoardBinding.contentLayout.setVisibility(View.VISIBLE);
                    abstractDashBoardBinding.primaryButton.setVisibility(View.VISIBLE);
                    abstractDashBoardBinding.textThree.setVisibility(View.INVISIBLE);
                    abstractDashBoardBinding.progressBar.setProgress(1000);
                    abstractDashBoardBinding.textTwo.setText(
                            LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821180));
                    return;
                }
                abstractDashBoardBinding.rootContainer.setVisibility(View.VISIBLE);
                abstractDashBoardBinding.contentLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        // Inflated with attachToRoot false because the fragment manager adds the returned root to
        // the container itself.
        AbstractDashBoardBinding abstractDashBoardBinding = (AbstractDashBoardBinding) DataBindingUtil.inflate(
                layoutInflater, R.layout.fragment_update_firmware, viewGroup, false, getDataBindingComponent());
        // Stored before returning so that onViewCreated, which runs next, can read the binding.
        this.binding = new AutoClearedValue<>(this, abstractDashBoardBinding);
        return abstractDashBoardBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onPause() {
        super.onPause();
        UpdateFirmwareProgressPresenter updateFirmwareSubPresenter = this.subPresenter;
        // Stops the progress presenter while paused. It must already have been created in
        // onViewCreated.
        updateFirmwareSubPresenter.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        UpdateFirmwareProgressPresenter updateFirmwareSubPresenter = this.subPresenter;
        updateFirmwareSubPresenter.start();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Bundle arguments = getArguments();
        // Missing arguments mean not in the onboarding flow.
        this.isOnboardingFlow = arguments != null && arguments.getBoolean("IS_ONBOARDING_FLOW");
        Bundle arguments2 = getArguments();
        String string;
        // The serial falls back to an empty string when the arguments are absent or getString
        // yields null.
        if (arguments2 == null || (string = arguments2.getString("SERIAL", "")) == null) {
            string = "";
        }
        Bundle arguments3 = getArguments();
        // State 0, also used when there are no arguments, keeps the updating layout set up below.
        int i = arguments3 != null ? arguments3.getInt(STATE) : 0;
        this.subPresenter = new UpdateFirmwareProgressPresenter(string, this);
        this.adapter = new TutorialAdapter(new ArrayList<>());
        AbstractDashBoardBinding abstractDashBoardBinding = this.binding.get();
        if (abstractDashBoardBinding != null) {
            abstractDashBoardBinding.rootContainer.setVisibility(View.GONE);
            abstractDashBoardBinding.contentLayout.setVisibility(View.VISIBLE);
            ProgressBar progressBar = abstractDashBoardBinding.progressBar;
            // Progress runs on a 0 to 1000 scale. showDownloadState(true) fills it with 1000, and
            // updateOtaProgress passes its value straight through, so callers must use the same
            // scale.
            progressBar.setMax(1000);
            FlexibleButton flexibleButton = abstractDashBoardBinding.primaryButton;
            // Initial updating layout: primary button hidden and third text shown. The failed and
            // downloaded states reverse both.
            flexibleButton.setVisibility(View.GONE);
            abstractDashBoardBinding.textThree.setVisibility(View.VISIBLE);
            // Looks up the presenter when clicked, so it must be set by then.
            abstractDashBoardBinding.primaryButton.setOnClickListener(v -> getPresenter().cancelPairing());
            RecyclerViewPager recyclerViewPager = abstractDashBoardBinding.recyclerPager;
            // Orientation 0 is horizontal and the layout is not reversed, so tutorial pages scroll
            // sideways.
            recyclerViewPager.setLayoutManager(new LinearLayoutManager(getActivity(), 0, false));
            RecyclerViewPager recyclerViewPager2 = abstractDashBoardBinding.recyclerPager;
            recyclerViewPager2.setAdapter(this.adapter);
            // The indicator follows the pager starting at page 0. Its page listener ignores every
            // event.
            abstractDashBoardBinding.circlePageIndicator.attachToRecyclerView(abstractDashBoardBinding.recyclerPager, 0);
            abstractDashBoardBinding.circlePageIndicator.setOnPageChangeListener(new PageChangeListener());
            abstractDashBoardBinding.actionButton.setOnClickListener(v -> getPresenter().onPairingConfirmed());
            // Shows the troubleshooting dialog on the child fragment manager, and only while the
            // fragment is attached to an activity.
            abstractDashBoardBinding.textFive.setOnClickListener(v -> {
                if (getActivity() != null) {
                    AlertDialogHelper dialogUtils = AlertDialogHelper.instance;
                    dialogUtils.showUpdateFirmwareFailTroubleshootingDialog(getChildFragmentManager());
                }
            });
        }
        // Example mapping: 1 shows the failed layout, 2 calls showDownloadState(true), 3 calls
        // showDownloadState(false), and any other value keeps the updating layout.
        switch (i) {
            case 1:
                showUpdateFailedState();
                return;
            case 2:
                showDownloadState(true);
                return;
            case 3:
                showDownloadState(false);
                return;
            default:
                return;
        }
    }

    // Looks views up by id once and keeps them until the view is destroyed
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View view2 = getView();
        // Returns null without caching when no view exists yet, so a later call tries again.
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(i);
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    /**
     * Logs and then passes the raw value to setProgress. Against the max of 1000, a value of 250
     * fills a quarter of the bar. There is no isActive check here, unlike the state methods.
     */
    public final void updateOtaProgress(int i) {
        FLogger.INSTANCE.getLocal().d("UpdateFirmwareFragment", "updateOTAProgress progress=" + i);
        AbstractDashBoardBinding abstractDashBoardBinding = this.binding.get();
        if (abstractDashBoardBinding != null) {
            ProgressBar progressBar = abstractDashBoardBinding.progressBar;
            if (progressBar != null) {
                progressBar.setProgress(i);
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Packs the serial, onboarding flag and initial state under the keys onViewCreated reads.
         * For example, newInstance(serial, true, 2) makes onViewCreated end in
         * showDownloadState(true).
         */
        public final PairingUpdateFirmwareFragment newInstance(String str, boolean z, int i) {
            PairingUpdateFirmwareFragment pairingUpdateFirmwareFragment = new PairingUpdateFirmwareFragment();
            Bundle bundle = new Bundle();
            bundle.putString("SERIAL", str);
            bundle.putBoolean("IS_ONBOARDING_FLOW", z);
            bundle.putInt(PairingUpdateFirmwareFragment.getStateKey(), i);
            pairingUpdateFirmwareFragment.setArguments(bundle);
            return pairingUpdateFirmwareFragment;
        }
    }

    /**
     * Needed by setOnPageChangeListener. Every callback is empty, so page changes trigger nothing
     * here.
     */
    public static final class PageChangeListener implements ViewPager.OnPageChangeListener {
        PageChangeListener() {
        }

        @Override
        public void onPageScrolled(int i, float f, int i2) {
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }

        @Override
        public void onPageSelected(int i) {
        }
    }
}
