/*
 * Welcome screen fragment with a sign-up button and a compatible-models image. Clicks go to the
 * presenter, which calls onSignUpClicked or onCompatibleModelsClicked back on this fragment to
 * start the matching activity. The presenter must be set through setPresenter or bindPresenter
 * before the fragment resumes. onResume and onPause start and stop it, and also start and end the
 * tracking session opened in onCreateView. Views looked up by id are cached in a lazily created
 * map that is cleared when the view is destroyed.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.R;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.portfolio.platform.uirenew.signup.SignUpActivity;
import com.portfolio.platform.uirenew.welcome.CompatibleModelsActivity;
import com.portfolio.platform.view.FlexibleButton;

import java.util.HashMap;

public final class WelcomeOptionsFragment extends BaseFragment implements View.OnClickListener, WelcomeContract.WelcomeView {
    public static final WelcomeOptionsFragmentCompanion Companion = new WelcomeOptionsFragmentCompanion(null);
    /**
     * Null until setPresenter runs. A click on either bound view, or a resume or pause, throws the
     * uninitialized-property exception naming mPresenter if it is still null.
     */
    private WelcomeContract.Presenter presenter;
    private HashMap viewCache;

    public static final class WelcomeOptionsFragmentCompanion {
        private WelcomeOptionsFragmentCompanion() {
        }

        public WelcomeOptionsFragmentCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public void bindPresenter(Object obj) {
        setPresenter((WelcomeContract.Presenter) obj);
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Dispatches by view id. 2131362134, the FlexibleButton's id, goes to the presenter's
     * onSignUpClicked, and 2131362468, the ImageView's id, goes to onCompatibleModelsClicked. Any
     * other id, and a null view, are ignored.
     */
    @Override
    public void onClick(View view) {
        if (view != null) {
            int id = view.getId();
            if (id != 2131362134) {
                if (id == 2131362468) {
                    WelcomeContract.Presenter presenter2 = this.presenter;
                    if (presenter2 != null) {
                        presenter2.onCompatibleModelsClicked();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
                        throw null;
                    }
                }
            } else {
                WelcomeContract.Presenter presenter3 = this.presenter;
                if (presenter3 != null) {
                    presenter3.onSignUpClicked();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
                    throw null;
                }
            }
        }
    }

    @Override
    public void onCompatibleModelsClicked() {
        CompatibleModelsActivity.Companion companion = CompatibleModelsActivity.Companion;
        // getContext is null once the fragment is detached, in which case this throws a
        // NullPointerException instead of starting the activity.
        Context context = getContext();
        if (context == null) {
            Intrinsics.throwNpe();
        }
        Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
        companion.start(context);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.fragment_welcome_options, viewGroup, false);
        ((FlexibleButton) inflate.findViewById(2131362134)).setOnClickListener(this);
        ((ImageView) inflate.findViewById(2131362468)).setOnClickListener(this);
        // Opens the tutorial_view tracking session that onResume starts and onPause ends. Both
        // handlers check getTrackingSession for null before using it.
        initTrackingSession("tutorial_view");
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onPause() {
        super.onPause();
        WelcomeContract.Presenter presenter2 = this.presenter;
        if (presenter2 != null) {
            // The presenter is stopped before the tracking session is ended with an empty
            // argument, and the session is ended only if one exists.
            presenter2.stop();
            TrackingSession trackingSession = getTrackingSession();
            if (trackingSession != null) {
                trackingSession.end("");
                return;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        throw null;
    }

    @Override
    public void onResume() {
        super.onResume();
        WelcomeContract.Presenter presenter2 = this.presenter;
        if (presenter2 != null) {
            // Starts the presenter first, then the tracking session if there is one.
            presenter2.start();
            TrackingSession trackingSession = getTrackingSession();
            if (trackingSession != null) {
                trackingSession.start();
                return;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        throw null;
    }

    @Override
    public void onSignUpClicked() {
        // Unlike onCompatibleModelsClicked, a detached fragment is skipped here without throwing.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            SignUpActivity.Companion signUpLauncher = SignUpActivity.Companion;
            Intrinsics.checkExpressionValueIsNotNull(activity, "it");
            signUpLauncher.start(activity);
        }
    }

    @Override
    public boolean shouldHideToolbar() {
        return false;
    }

    public void setPresenter(WelcomeContract.Presenter presenter) {
        Intrinsics.checkParameterIsNotNull(presenter, "presenter");
        this.presenter = presenter;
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
