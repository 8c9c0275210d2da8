/*
 * Shows two switches for linking outside apps and passes user actions to the presenter. The
 * presenter calls back into this fragment to set switch states, show dialogs and launch
 * authorization or connection-resolution flows, whose results return through onActivityResult and
 * go to the presenter. The binding is created in onCreateView and read in onViewCreated and the
 * setters. The presenter must be set through setPresenter or onResult before the fragment resumes,
 * because the lifecycle methods and listeners throw when it is missing. A tracking session is
 * started on resume and ended on pause.
 */
package com.solrerio.blesdk.obfuscated;

import com.google.android.gms.common.ConnectionResult;

import androidx.databinding.DataBindingUtil;
import com.portfolio.platform.R;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.portfolio.platform.underamour.UAWebViewActivity;

import java.util.HashMap;

public final class ConnectedAppsFragment extends BaseFragment implements ConnectedAppsContract.View2 {
    private static final String TAG;
    public static final Companion COMPANION = new Companion(null);
    /**
     * Holds the inflated binding, which is set in onCreateView; methods that read it throw if
     * onCreateView has not run.
     */
    private AutoClearedValue<NotificationSettingsBinding> mBinding;
    private ConnectedAppsContract.Presenter mPresenter;
    /**
     * Lazy view-by-id cache used by findViewById and emptied in onDestroyView.
     */
    private HashMap _$_findViewCache;

    static {
        // TAG is the class's simple name; it is used for log lines, returned by getTAG and exposed
        // through the companion.
        String simpleName = ConnectedAppsFragment.class.getSimpleName();
        if (simpleName == null) {
            Intrinsics.throwNpe();
        }
        TAG = simpleName;
    }

    /**
     * Accessor the switch listeners use; it throws an uninitialized-property exception instead of
     * returning null when no presenter has been set.
     */
    public static final ConnectedAppsContract.Presenter access$getMPresenter$p(ConnectedAppsFragment connectedAppsFragment) {
        ConnectedAppsContract.Presenter presenter = connectedAppsFragment.mPresenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        }
        return presenter;
    }

    /**
     * Only null is rejected; a later call replaces the previous presenter.
     */
    public void setPresenter(ConnectedAppsContract.Presenter presenter) {
        Intrinsics.checkParameterIsNotNull(presenter, "presenter");
        this.mPresenter = presenter;
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public boolean shouldShowToolbar() {
        return false;
    }

    public void onResult(Object obj) {
        setPresenter((ConnectedAppsContract.Presenter) obj);
    }

    @Override
    public void setFirstToggle(boolean z) {
        // Ignores the call when isActive returns false; otherwise it sets the first switch if the
        // binding is still present.
        if (!isActive()) {
            return;
        }
        AutoClearedValue<NotificationSettingsBinding> autoClearedValue = this.mBinding;
        if (autoClearedValue == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        NotificationSettingsBinding notificationSettingsBinding = autoClearedValue.get();
        if (notificationSettingsBinding != null) {
            SwitchCompat switchCompat = notificationSettingsBinding.switchFirst;
            Intrinsics.checkExpressionValueIsNotNull(switchCompat, "it.cbGooglefit");
            // setChecked fires the change listener, but that listener ignores changes while the
            // button is not pressed, so this update is not sent back to the presenter.
            switchCompat.setChecked(z);
        }
    }

    @Override
    public void setSecondToggle(boolean z) {
        // Same guards as setFirstToggle, applied to the second switch.
        if (!isActive()) {
            return;
        }
        AutoClearedValue<NotificationSettingsBinding> autoClearedValue = this.mBinding;
        if (autoClearedValue == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        NotificationSettingsBinding notificationSettingsBinding = autoClearedValue.get();
        if (notificationSettingsBinding != null) {
            SwitchCompat switchCompat = notificationSettingsBinding.switchSecond;
            Intrinsics.checkExpressionValueIsNotNull(switchCompat, "it.cbUnderArmour");
            switchCompat.setChecked(z);
        }
    }

    @Override
    public String getTAG() {
        return TAG;
    }

    @Override
    public void showError(String authorizationUrl) {
        Intrinsics.checkParameterIsNotNull(authorizationUrl, "authorizationUrl");
        UAWebViewActivity.Companion companion = UAWebViewActivity.COMPANION;
        FragmentActivity activity = getActivity();
        if (activity == null) {
            Intrinsics.throwNpe();
        }
        Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
        companion.start(activity, authorizationUrl);
    }

    @Override
    public void showDeviceInfo(ConnectionResult connectionResult) {
        Intrinsics.checkParameterIsNotNull(connectionResult, "connectionResult");
        try {
            // Starts the resolution with request code 1, whose result is handled in
            // onActivityResult; a failed send is rethrown unchecked.
            connectionResult.startResolutionForResult(getActivity(), 1);
        } catch (android.content.IntentSender.SendIntentException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        String str;
        // 3534: result of the Under Armour login page, 1: result of a connection resolution
        if (i == 3534) {
            // -1 is Activity.RESULT_OK; any other result code for this request is logged as an
            // error.
            if (i2 == -1) {
                if (intent != null) {
                    str = intent.getStringExtra("code");
                } else {
                    str = null;
                }
                // A successful result without a code string is ignored, with no log.
                if (str != null) {
                    FLogger.INSTANCE.getLocal().d(TAG, "We got a UA code!");
                    ConnectedAppsContract.Presenter presenter = this.mPresenter;
                    if (presenter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
                    }
                    presenter.onAppSelected(str);
                    return;
                }
                return;
            }
            FLogger.INSTANCE.getLocal().e(TAG, "Something went wrong with UA login");
        } else if (i == 1 && i2 == -1) {
            ConnectedAppsContract.Presenter presenter2 = this.mPresenter;
            if (presenter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
            }
            presenter2.onConnectivityChange();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        super.onCreateView(layoutInflater, viewGroup, bundle);
        // Unlike AboutFragment, this inflates with the supplied inflater and container, still
        // without attaching.
        NotificationSettingsBinding inflate = (NotificationSettingsBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_connected_apps, viewGroup, false, getDataBindingComponent());
        this.mBinding = new AutoClearedValue<>(this, inflate);
        AutoClearedValue<NotificationSettingsBinding> autoClearedValue = this.mBinding;
        if (autoClearedValue == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        // Reads the binding back from the holder just stored; a null here throws a null-pointer
        // exception rather than returning no view.
        NotificationSettingsBinding notificationSettingsBinding = autoClearedValue.get();
        if (notificationSettingsBinding != null) {
            Intrinsics.checkExpressionValueIsNotNull(notificationSettingsBinding, "mBinding.get()!!");
            return notificationSettingsBinding.getRoot();
        }
        Intrinsics.throwNpe();
        throw null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onPause() {
        super.onPause();
        ConnectedAppsContract.Presenter presenter = this.mPresenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        }
        // The presenter is stopped before the tracking session ends; the session is ended with an
        // empty string and skipped when none was created.
        presenter.stop();
        TrackingSession tracer = getTrackingSession();
        if (tracer != null) {
            tracer.end("");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ConnectedAppsContract.Presenter presenter = this.mPresenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        }
        // Mirrors onPause: the presenter starts first, then the tracking session starts if one
        // exists.
        presenter.start();
        TrackingSession tracer = getTrackingSession();
        if (tracer != null) {
            tracer.start();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        AutoClearedValue<NotificationSettingsBinding> autoClearedValue = this.mBinding;
        if (autoClearedValue == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        NotificationSettingsBinding notificationSettingsBinding = autoClearedValue.get();
        if (notificationSettingsBinding != null) {
            // Only react to toggles made by the user, not to programmatic changes
            notificationSettingsBinding.switchFirst.setOnCheckedChangeListener(new OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(CompoundButton button, boolean z) {
                    Intrinsics.checkParameterIsNotNull(button, "button");
                    // The checked state is not passed on; the presenter's toggle method takes no
                    // argument.
                    if (button.isPressed()) {
                        ConnectedAppsFragment.access$getMPresenter$p(ConnectedAppsFragment.this).toggleGoogleFit();
                    }
                }
            });
            notificationSettingsBinding.switchSecond.setOnCheckedChangeListener(new OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(CompoundButton button, boolean z) {
                    Intrinsics.checkParameterIsNotNull(button, "button");
                    if (button.isPressed()) {
                        ConnectedAppsFragment.access$getMPresenter$p(ConnectedAppsFragment.this).toggleUnderArmour();
                    }
                }
            });
            // The first icon closes the host activity when there is one.
            notificationSettingsBinding.iconFirst.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (ConnectedAppsFragment.this.getActivity() != null) {
                        FragmentActivity activity = ConnectedAppsFragment.this.getActivity();
                        if (activity == null) {
                            Intrinsics.throwNpe();
                        }
                        activity.finish();
                    }
                }
            });
        }
        // The session is created here so that onResume, which runs after onViewCreated, can start
        // it.
        initTrackingSession("connected_app_view");
    }

    /**
     * Returns the cached view when present; otherwise it looks the id up in the root view and
     * caches it, and it returns null without caching when there is no root view.
     */
    public View findViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void showProgress(int i) {
        // Guarded by isActive like the toggle setters; it shows the response-error dialog for the
        // given code with an empty message in the child fragment manager.
        if (!isActive()) {
            return;
        }
        AlertDialogHelper instance = AlertDialogHelper.instance;
        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(childFragmentManager, "childFragmentManager");
        instance.showResponseErrorDialog(i, "", childFragmentManager);
    }

    @Override
    public void startLoading() {
        // Uses the base class progress dialog for the loading state.
        showProgressDialog();
    }

    @Override
    public void stopLoading() {
        hideProgressDialog();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Creates a fragment with no arguments; the presenter is set afterwards.
         */
        public final ConnectedAppsFragment newInstance() {
            return new ConnectedAppsFragment();
        }

        public final String getTAG() {
            return ConnectedAppsFragment.TAG;
        }
    }
}
