/*
 * Drives a pairing-instructions screen whose buttons start pairing through the presenter, go to
 * the home screen, go back, or open the compatible-models list. Factory.newInstance puts the
 * onboarding flag in the arguments, and onViewCreated wires the listeners and copies the flag both
 * to a field and to the presenter. onResume starts the presenter and onPause stops it, and the
 * presenter calls back into startDashBarAnimation, setBackButtonVisible and openPairingActivity.
 * Every presenter use throws when none was set, so setPresenter or bindPresenter must run before
 * the view is created.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingUtil;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.portfolio.platform.R;
import com.portfolio.platform.ui.view.DashBar;
import com.portfolio.platform.uirenew.home.HomeActivity;
import com.portfolio.platform.uirenew.pairing.scanning.PairingActivity;
import com.portfolio.platform.uirenew.welcome.CompatibleModelsActivity;

import java.util.HashMap;

public final class OnboardingWelcomeFragment extends BasePermissionFragment implements PairingInstructionsContract.PairingInstructionsView {

    public static final Factory Companion = new Factory(null);
    private HashMap _$_findViewCache;
    private AutoClearedValue<DialogActionsBinding> binding;
    private PairingInstructionsContract.PairingInstructionsPresenter presenter;

    /**
     * Copy of the argument flag, read by startDashBarAnimation; it stays false when the fragment
     * has no arguments.
     */
    private boolean isOnboardingFlow;

    /**
     * Throws UninitializedPropertyAccessException named "mPresenter" rather than returning null;
     * the positive-button listener depends on it.
     */
    public static final PairingInstructionsContract.PairingInstructionsPresenter getPresenter(OnboardingWelcomeFragment fragment) {
        PairingInstructionsContract.PairingInstructionsPresenter pairingInstructionsPresenter = fragment.presenter;
        if (pairingInstructionsPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        }
        return pairingInstructionsPresenter;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        DialogActionsBinding dialogActionsBinding = (DialogActionsBinding) DataBindingUtil.inflate(inflater,
                R.layout.fragment_pairing_instructions,
                container,
                false,
                getDataBindingComponent());
        // Holder for the binding; its get() may return null, which each reader checks before
        // touching views.
        this.binding = new AutoClearedValue<>(this, dialogActionsBinding);
        Intrinsics.checkExpressionValueIsNotNull(dialogActionsBinding, "binding");
        return dialogActionsBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        AutoClearedValue<DialogActionsBinding> fragmentValueHolder = this.binding;
        if (fragmentValueHolder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        DialogActionsBinding dialogActionsBinding = (DialogActionsBinding) fragmentValueHolder.get();
        if (dialogActionsBinding != null) {
            // Whether pairing proceeds is left to the presenter, which may in turn call
            // openPairingActivity.
            dialogActionsBinding.positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    OnboardingWelcomeFragment.getPresenter(OnboardingWelcomeFragment.this).onPairDeviceClick();
                }
            });
            // Leaves the flow: starts the home screen and finishes the current activity, so
            // pressing back does not return here.
            dialogActionsBinding.negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    FragmentActivity activity = OnboardingWelcomeFragment.this.getActivity();
                    if (activity != null) {
                        HomeActivity.Companion companion = HomeActivity.COMPANION;
                        Intrinsics.checkExpressionValueIsNotNull(activity, "fragmentActivity");
                        companion.start(activity);
                        activity.finish();
                    }
                }
            });
            // The overlay image acts as the back control, so tapping it runs the same path as
            // onActivityBackPressed.
            dialogActionsBinding.overlayImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    OnboardingWelcomeFragment.this.onActivityBackPressed();
                }
            });
            // Opens the compatible-models screen on top without finishing, so pressing back
            // returns here.
            dialogActionsBinding.rightIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    FragmentActivity activity = OnboardingWelcomeFragment.this.getActivity();
                    if (activity != null) {
                        CompatibleModelsActivity.Companion companion = CompatibleModelsActivity.Companion;
                        Intrinsics.checkExpressionValueIsNotNull(activity, "fragmentActivity");
                        companion.start(activity);
                    }
                }
            });
        }
        // Without arguments the presenter is never told the flow, and the field keeps false.
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.isOnboardingFlow = bundle.getBoolean("IS_ONBOARDING_FLOW");
            PairingInstructionsContract.PairingInstructionsPresenter pairingInstructionsPresenter = this.presenter;
            if (pairingInstructionsPresenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
            }
            // Requires the presenter to be set already; otherwise view creation itself throws.
            pairingInstructionsPresenter.setOnboardingFlow(this.isOnboardingFlow);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        PairingInstructionsContract.PairingInstructionsPresenter pairingInstructionsPresenter = this.presenter;
        if (pairingInstructionsPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        }
        // Paired with start in onResume, so the presenter only runs while the screen is in the
        // foreground.
        pairingInstructionsPresenter.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        PairingInstructionsContract.PairingInstructionsPresenter pairingInstructionsPresenter = this.presenter;
        if (pairingInstructionsPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        }
        pairingInstructionsPresenter.start();
    }

    /**
     * Outside the onboarding flow the host activity is finished; inside it nothing happens here.
     * Returns false in both cases.
     */
    @Override
    public boolean onActivityBackPressed() {
        PairingInstructionsContract.PairingInstructionsPresenter pairingInstructionsPresenter = this.presenter;
        if (pairingInstructionsPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        }
        // Reads the flag from the presenter rather than the local field, so it reflects whatever
        // setOnboardingFlow last received.
        if (!pairingInstructionsPresenter.isOnboardingFlow()) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
        return false;
    }

    /**
     * Uses animateWithState with the field's flag and 500, unlike the alternating animation on the
     * search screen.
     */
    @Override
    public void startDashBarAnimation() {
        AutoClearedValue<DialogActionsBinding> fragmentValueHolder = this.binding;
        if (fragmentValueHolder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        DialogActionsBinding dialogActionsBinding = (DialogActionsBinding) fragmentValueHolder.get();
        if (dialogActionsBinding != null) {
            DashBar dashBar = dialogActionsBinding.progressBar;
            if (dashBar != null) {
                DashBarAnimator.Companion companion = DashBarAnimator.companion;
                Intrinsics.checkExpressionValueIsNotNull(dashBar, "this");
                companion.animateWithState(dashBar, this.isOnboardingFlow, 500L);
            }
        }
    }

    @Override
    public void setBackButtonVisible(boolean isVisible) {
        // Does nothing unless isActive() is true, so presenter callbacks that arrive while the
        // fragment is inactive leave the view untouched.
        if (isActive()) {
            AutoClearedValue<DialogActionsBinding> fragmentValueHolder = this.binding;
            if (fragmentValueHolder == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            }
            DialogActionsBinding dialogActionsBinding = (DialogActionsBinding) fragmentValueHolder.get();
            if (dialogActionsBinding != null) {
                ImageView imageView = dialogActionsBinding.overlayImage;
                if (imageView != null) {
                    int i;
                    Intrinsics.checkExpressionValueIsNotNull(imageView, "it");
                    if (!isVisible) {
                        // 4 is View.INVISIBLE, which hides the icon but keeps its layout space; 0
                        // is View.VISIBLE.
                        i = 4;
                    } else {
                        i = 0;
                    }
                    imageView.setVisibility(i);
                }
            }
        }
    }

    @Override
    public void openPairingActivity() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            PairingActivity.Companion companion = PairingActivity.companion;
            Intrinsics.checkExpressionValueIsNotNull(activity, "fragmentActivity");
            PairingInstructionsContract.PairingInstructionsPresenter pairingInstructionsPresenter = this.presenter;
            if (pairingInstructionsPresenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
            }
            // The presenter's flag is forwarded so the pairing screen knows whether it runs inside
            // onboarding.
            companion.start(activity, pairingInstructionsPresenter.isOnboardingFlow());
        }
    }

    public void setPresenter(PairingInstructionsContract.PairingInstructionsPresenter presenter) {
        Intrinsics.checkParameterIsNotNull(presenter, "presenter");
        this.presenter = presenter;
    }

    public void bindPresenter(Object presenter) {
        setPresenter((PairingInstructionsContract.PairingInstructionsPresenter) presenter);
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears after super so that cached views from the destroyed hierarchy are not handed out
        // after recreation.
        clearViewCache();
    }

    /**
     * Lazily creates the map and memoises findViewById results by boxed id, returning null when
     * there is no view. A null result is stored but still reads back as null, so such ids are
     * looked up again on each call.
     */
    public View findCachedView(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(id);
            this._$_findViewCache.put(id, view);
        }
        return view;
    }

    public static final class Factory {
        private Factory() {
        }

        /**
         * The key must match the one read in onViewCreated.
         */
        public final OnboardingWelcomeFragment newInstance(boolean isOnboardingFlow) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("IS_ONBOARDING_FLOW", isOnboardingFlow);
            OnboardingWelcomeFragment onboardingWelcomeFragment = new OnboardingWelcomeFragment();
            onboardingWelcomeFragment.setArguments(bundle);
            return onboardingWelcomeFragment;
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
