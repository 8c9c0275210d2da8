/*
 * Acts as the splash view: the presenter decides where to go and calls one of three navigate
 * methods. Each of those launches the home, profile-setup or welcome activity and then finishes
 * the current one. The presenter comes through setPresenter, or through bindPresenter, which casts
 * an untyped object. It must be set before the fragment resumes, because onResume starts it and
 * onPause stops it. A lazily built id-to-view map caches lookups against the root view and is
 * emptied when the view is destroyed.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.R;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.portfolio.platform.uirenew.home.HomeActivity;
import com.portfolio.platform.uirenew.onboarding.profilesetup.ProfileSetupActivity;
import com.portfolio.platform.uirenew.welcome.WelcomeActivity;

import java.util.HashMap;

public final class NavigationFragment extends BaseFragment implements SplashContract.SplashContractView {
    public static final NavigationFragmentCompanion Companion = new NavigationFragmentCompanion(null);
    /**
     * Stays null until setPresenter runs. Reading it while null in onResume or onPause throws the
     * Kotlin uninitialized-property exception naming mPresenter.
     */
    public SplashContract.SplashContractPresenter presenter;
    private HashMap viewCache;

    public static final class NavigationFragmentCompanion {
        private NavigationFragmentCompanion() {
        }

        public final NavigationFragment newInstance() {
            return new NavigationFragment();
        }

        public NavigationFragmentCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Untyped entry point for binding. A value that is not a SplashContractPresenter fails the
     * cast with ClassCastException, and null is rejected by the non-null check in setPresenter.
     */
    public void bindPresenter(Object obj) {
        setPresenter((SplashContract.SplashContractPresenter) obj);
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void navigateToHome() {
        // Each navigate method does nothing when the fragment is no longer attached. Finishing
        // after the start call means Back does not return to this screen.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            HomeActivity.COMPANION.start(activity);
            activity.finish();
        }
    }

    @Override
    public void navigateToProfileSetup() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ProfileSetupActivity.ProfileSetupLauncher.startUpdateProfile(activity);
            activity.finish();
        }
    }

    @Override
    public void navigateToWelcome() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            WelcomeActivity.Companion.start(activity);
            activity.finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        // No views are bound or listened to here; the fragment only hosts the layout while the
        // presenter drives navigation.
        return layoutInflater.inflate(R.layout.fragment_navigation, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onPause() {
        super.onPause();
        SplashContract.SplashContractPresenter splashContractPresenter = this.presenter;
        if (splashContractPresenter != null) {
            splashContractPresenter.stop();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
            // throwUninitializedPropertyAccessException throws by itself, so this statement is
            // never reached; it only ends the branch.
            throw null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        SplashContract.SplashContractPresenter splashContractPresenter = this.presenter;
        if (splashContractPresenter != null) {
            splashContractPresenter.start();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
            throw null;
        }
    }

    @Override
    public boolean shouldHideToolbar() {
        return false;
    }

    public void setPresenter(SplashContract.SplashContractPresenter splashContractPresenter) {
        Intrinsics.checkParameterIsNotNull(splashContractPresenter, "presenter");
        this.presenter = splashContractPresenter;
    }

    /**
     * Hit returns the cached view; a miss searches getView() and stores the result. Without a root
     * view it returns null and caches nothing.
     */
    public View findViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
