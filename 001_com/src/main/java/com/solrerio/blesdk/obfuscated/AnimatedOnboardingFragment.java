/*
 * Shows a device-search pairing screen: its back icon hands exiting to the presenter, and its
 * progress bar is animated once the view exists. Factory.newInstance stores the onboarding flag in
 * the arguments. onCreateView inflates the layout into a binding held by AutoClearedValue, and
 * onViewCreated reads back both that binding and the flag. The presenter must be supplied through
 * setPresenter or bindPresenter before the back icon is tapped, because getPresenter throws
 * otherwise. On exit, onCreateAnimation attaches TextAnimationStartListener so that warning texts
 * in the host activity fade in as this screen leaves.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingUtil;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.FragmentActivity;

import com.portfolio.platform.R;
import com.portfolio.platform.ui.view.DashBar;
import com.portfolio.platform.view.RTLImageView;

import java.util.HashMap;

public final class AnimatedOnboardingFragment extends PairingBaseFragment implements PairingContract.PairingScanView {

    public static final Factory Companion = new Factory(null);
    private HashMap _$_findViewCache;
    private AutoClearedValue<WaveProgressBinding> binding;
    private PairingContract.PairingPresenter presenter;

    /**
     * Static accessor used by the back-icon listener; it throws Kotlin's
     * UninitializedPropertyAccessException named "mPresenter" when no presenter was set, instead
     * of returning null.
     */
    public static final PairingContract.PairingPresenter getPresenter(AnimatedOnboardingFragment fragment) {
        PairingContract.PairingPresenter pairingPresenter = fragment.presenter;
        if (pairingPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        }
        return pairingPresenter;
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        FragmentActivity activity;
        Animation animation = null;
        // Only exit transitions with an attached activity get the custom fade; for enter
        // transitions or a detached fragment this returns null and leaves the choice to the
        // framework. Because the assignments sit inside the condition, the listener is attached
        // only when loading produced an animation.
        if (!enter && (activity = getActivity()) != null && (animation = AnimationUtils.loadAnimation(activity, R.anim.disable_fade_exit_anim)) != null) {
            animation.setAnimationListener(new TextAnimationStartListener(activity));
        }
        return animation;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        WaveProgressBinding waveProgressBinding = (WaveProgressBinding) DataBindingUtil.inflate(inflater,
                R.layout.fragment_pairing_look_for_device,
                container,
                false,
                getDataBindingComponent());
        // The binding is kept only in this holder, and later steps read it back through get();
        // that may yield null, so each use checks before touching views.
        this.binding = new AutoClearedValue<>(this, waveProgressBinding);
        Intrinsics.checkExpressionValueIsNotNull(waveProgressBinding, "binding");
        return waveProgressBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        AutoClearedValue<WaveProgressBinding> fragmentValueHolder = this.binding;
        if (fragmentValueHolder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        WaveProgressBinding waveProgressBinding = (WaveProgressBinding) fragmentValueHolder.get();
        if (waveProgressBinding != null) {
            RTLImageView backIcon = waveProgressBinding.backIcon;
            if (backIcon != null) {
                backIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // Argument 1 is passed unchanged to the presenter's exit handling.
                        AnimatedOnboardingFragment.getPresenter(AnimatedOnboardingFragment.this).onPairingExit(1);
                    }
                });
            }
        }
        // Arguments are null when the fragment was built without the factory, and then the
        // progress bar is not animated.
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key reads as false.
            boolean isOnboardingFlow = bundle.getBoolean("IS_ONBOARDING_FLOW");
            AutoClearedValue<WaveProgressBinding> fragmentValueHolder2 = this.binding;
            if (fragmentValueHolder2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            }
            WaveProgressBinding waveProgressBinding2 = (WaveProgressBinding) fragmentValueHolder2.get();
            if (waveProgressBinding2 != null) {
                DashBar dashBar = waveProgressBinding2.progressBar;
                if (dashBar != null) {
                    DashBarAnimator.Companion companion = DashBarAnimator.companion;
                    Intrinsics.checkExpressionValueIsNotNull(dashBar, "this");
                    // Passes the bar, the flag and 500 to the alternating animation.
                    companion.animateAlternateWithState(dashBar, isOnboardingFlow, 500L);
                }
            }
        }
    }

    public void setPresenter(PairingContract.PairingPresenter pairingPresenter) {
        Intrinsics.checkParameterIsNotNull(pairingPresenter, "presenter");
        this.presenter = pairingPresenter;
    }

    /**
     * Untyped entry point; a presenter of another type fails with ClassCastException at the cast.
     */
    public void bindPresenter(Object presenter) {
        setPresenter((PairingContract.PairingPresenter) presenter);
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
        // Cleared after the view is torn down so that a recreated view never receives views cached
        // from the old hierarchy.
        clearViewCache();
    }

    public static final class Factory {
        private Factory() {
        }

        public final AnimatedOnboardingFragment newInstance(boolean isOnboardingFlow) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("IS_ONBOARDING_FLOW", isOnboardingFlow);
            AnimatedOnboardingFragment animatedOnboardingFragment = new AnimatedOnboardingFragment();
            animatedOnboardingFragment.setArguments(bundle);
            return animatedOnboardingFragment;
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Looks ids up in the current root view and memoises them by boxed id; with no view it returns
     * null without caching. A null lookup result is stored too, but get then returns null again,
     * so such ids are searched on every call.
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
}
