/*
 * Shows the alerts screen: onCreateView inflates the layout, wires the click listeners and builds
 * the alarm list adapter, and the presenter, set through setPresenter or onResult, drives the
 * screen by calling the View methods here. Clicks flow the other way, from the listener classes
 * through getMPresenter to the presenter, so the presenter must be set before any click or the
 * lookup throws. onResume starts the presenter and the tracking session, and onPause stops both,
 * but only once a presenter exists. Views are reached through an AutoClearedValue binding whose
 * value may be null, and in that case the update methods do nothing.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.core.content.ContextCompat;

import androidx.databinding.DataBindingUtil;

import com.portfolio.platform.R;
import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.portfolio.platform.data.source.local.alarm.Alarm;
import com.portfolio.platform.enums.PermissionCodes;
import com.portfolio.platform.uirenew.alarm.AlarmActivity;
import com.portfolio.platform.uirenew.home.alerts.hybrid.details.NotificationDialLandingActivity;
import com.portfolio.platform.uirenew.pairing.instructions.PairingInstructionsActivity;
import com.portfolio.platform.view.FlexibleTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public final class HomeAlertsHybridFragment extends BaseFragment implements HomeAlertsHybridContract.View {
    /**
     * Companion that holds the create() factory; it is built with a null marker through the public
     * constructor.
     */
    public static final Companion companion = new Companion(null);
    /**
     * Cache from view id to view, used by findCachedView; it is created lazily and emptied in
     * onDestroyView.
     */
    private HashMap _$_findViewCache;
    /**
     * Holder for the inflated binding, set only at the end of onCreateView; its get() may return
     * null, and every update method checks for that before touching views.
     */
    private AutoClearedValue<NoDeviceBaseBinding> mBinding;
    /**
     * Presenter this view reports to; it stays null until setPresenter runs, and getMPresenter
     * throws on that null.
     */
    private HomeAlertsHybridContract.Presenter mPresenter;
    /**
     * Adapter for the alarm list, created in onCreateView; showAlarms and notifyAlarmsChanged
     * throw if they are called before that.
     */
    private AlarmsAdapter mAlarmsAdapter;

    @Override
    public void onDestroyView() {
        // Clears the view cache once the view hierarchy is torn down, so findCachedView cannot
        // hand back views from the destroyed layout.
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    /**
     * Static accessor the listener classes use to reach the presenter; it throws an
     * UninitializedPropertyAccessException instead of returning null, so a click that arrives
     * before setPresenter fails loudly.
     */
    public static final HomeAlertsHybridContract.Presenter getMPresenter(HomeAlertsHybridFragment fragment) {
        HomeAlertsHybridContract.Presenter presenter = fragment.mPresenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        }
        return presenter;
    }

    public void setPresenter(HomeAlertsHybridContract.Presenter presenter) {
        // A null presenter is rejected with an exception instead of being stored.
        Intrinsics.checkParameterIsNotNull(presenter, "presenter");
        this.mPresenter = presenter;
    }

    @Override
    public void openAlarmScreen(String deviceId, ArrayList<Alarm> alarms, Alarm alarm) {
        // deviceId and alarms are checked for null, while alarm is passed on unchecked.
        Intrinsics.checkParameterIsNotNull(deviceId, "deviceId");
        Intrinsics.checkParameterIsNotNull(alarms, "mAlarms");
        AlarmActivity.Companion companion = AlarmActivity.Companion;
        Context context = getContext();
        // Throws if the fragment currently has no context.
        if (context == null) {
            Intrinsics.throwNpe();
        }
        Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
        companion.start(context, deviceId, alarms, alarm);
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public boolean onActivityBackPressed() {
        return false;
    }

    @Override
    public void setPermissions(PermissionCodes... permissionCodes) {
        // Copies the varargs codes into an ArrayList and lets PermissionManager show the matching
        // errors; passing zero codes gives an empty list.
        PermissionManager.instance.showPermissionErrors(getContext(), new ArrayList<>(Arrays.asList(permissionCodes)));
    }

    @Override
    public void showAssignDialog() {
        // Dialogs are shown only while isActive() is true, so calls made while the fragment is
        // inactive are dropped without notice.
        if (isActive()) {
            AlertDialogHelper instance = AlertDialogHelper.instance;
            FragmentManager childFragmentManager = getChildFragmentManager();
            Intrinsics.checkExpressionValueIsNotNull(childFragmentManager, "childFragmentManager");
            instance.showFailDueToDeviceDisconnectedDialog(childFragmentManager);
        }
    }

    @Override
    public void showNotificationDialog() {
        // Uses the same isActive() guard as showAssignDialog and shows the set-data-failed dialog
        // on the child fragment manager.
        if (isActive()) {
            AlertDialogHelper instance = AlertDialogHelper.instance;
            FragmentManager childFragmentManager = getChildFragmentManager();
            Intrinsics.checkExpressionValueIsNotNull(childFragmentManager, "childFragmentManager");
            instance.showDeviceSetDataFailedDialog(childFragmentManager);
        }
    }

    @Override
    public void notifyAlarmsChanged() {
        FLogger.INSTANCE.getLocal().d("HomeAlertsHybridFragment", "notifyListAlarm()");
        AlarmsAdapter adapter = this.mAlarmsAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAlarmsAdapter");
        }
        // Tells the adapter that the whole data set changed rather than which items changed, so
        // every row is rebound.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showAppDialog() {
        // Guarded by isActive() like the other dialogs; shows the max-alarms dialog.
        if (isActive()) {
            AlertDialogHelper instance = AlertDialogHelper.instance;
            FragmentManager childFragmentManager = getChildFragmentManager();
            Intrinsics.checkExpressionValueIsNotNull(childFragmentManager, "childFragmentManager");
            instance.showMaxAlarmsDialog(childFragmentManager);
        }
    }

    @Override
    public void showAlarms(List<Alarm> alarms) {
        Intrinsics.checkParameterIsNotNull(alarms, "alarms");
        AlarmsAdapter adapter = this.mAlarmsAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAlarmsAdapter");
        }
        // Hands the list to the adapter for display; the adapter must already exist, so this works
        // only after onCreateView.
        adapter.setAlarms(alarms);
    }

    public void onResult(Object obj) {
        // Accepts the presenter as an untyped object; anything other than a
        // HomeAlertsHybridContract.Presenter throws ClassCastException here.
        setPresenter((HomeAlertsHybridContract.Presenter) obj);
    }

    @Override
    public void setScheduledChecked(boolean checked) {
        AutoClearedValue<NoDeviceBaseBinding> holder = this.mBinding;
        if (holder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        NoDeviceBaseBinding binding = holder.get();
        // All work is skipped when the holder has already cleared its binding.
        if (binding != null) {
            SwitchCompat switchCompat = binding.noDashboardSwitchUnit;
            Intrinsics.checkExpressionValueIsNotNull(switchCompat, "it.swScheduled");
            switchCompat.setChecked(checked);
            // The switch state and the active-time text color change together: checked picks one
            // color resource and unchecked picks the other, and both paths need a context or
            // throw.
            if (checked) {
                FlexibleTextView flexibleTextView2 = binding.dftNoDashboardActiveTime;
                Context context = getContext();
                if (context == null) {
                    Intrinsics.throwNpe();
                }
                flexibleTextView2.setTextColor(ContextCompat.getColor(context, 2131099957));
                return;
            }
            FlexibleTextView flexibleTextView3 = binding.dftNoDashboardActiveTime;
            Context context2 = getContext();
            if (context2 == null) {
                Intrinsics.throwNpe();
            }
            flexibleTextView3.setTextColor(ContextCompat.getColor(context2, 2131100349));
        }
    }

    @Override
    public void setAssignNotificationEnabled(boolean enabled) {
        FLogger.INSTANCE.getLocal().d("HomeAlertsHybridFragment", "updateAssignNotificationState() - isEnable = " + enabled);
        AutoClearedValue<NoDeviceBaseBinding> holder = this.mBinding;
        if (holder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        NoDeviceBaseBinding binding = holder.get();
        if (binding != null) {
            LinearLayout linearLayout = binding.llNoDashboardCalories;
            if (linearLayout != null) {
                Intrinsics.checkExpressionValueIsNotNull(linearLayout, "it");
                // The disabled state is shown at half opacity and also blocks clicks, so
                // AssignNotificationClickListener cannot fire until the row is enabled again.
                linearLayout.setAlpha(enabled ? 1.0f : 0.5f);
                linearLayout.setClickable(enabled);
            }
        }
    }

    @Override
    public void setAlarmsVisible(boolean visible) {
        AutoClearedValue<NoDeviceBaseBinding> holder = this.mBinding;
        if (holder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        NoDeviceBaseBinding binding = holder.get();
        if (binding != null) {
            // The alarm list, its section title and the add button are shown or hidden together;
            // hiding uses GONE, so they take no layout space.
            if (visible) {
                RecyclerView recyclerView = binding.rvNoDashboardContent;
                Intrinsics.checkExpressionValueIsNotNull(recyclerView, "binding.rvAlarms");
                recyclerView.setVisibility(View.VISIBLE);
                FlexibleTextView flexibleTextView = binding.dftNoDashboardCalories;
                Intrinsics.checkExpressionValueIsNotNull(flexibleTextView, "binding.ftvAlarmsSection");
                flexibleTextView.setVisibility(View.VISIBLE);
                FlexibleTextView flexibleTextView2 = binding.dftNoDashboardDistance;
                Intrinsics.checkExpressionValueIsNotNull(flexibleTextView2, "binding.ftvAdd");
                flexibleTextView2.setVisibility(View.VISIBLE);
                return;
            }
            RecyclerView recyclerView2 = binding.rvNoDashboardContent;
            Intrinsics.checkExpressionValueIsNotNull(recyclerView2, "binding.rvAlarms");
            recyclerView2.setVisibility(View.GONE);
            FlexibleTextView flexibleTextView3 = binding.dftNoDashboardCalories;
            Intrinsics.checkExpressionValueIsNotNull(flexibleTextView3, "binding.ftvAlarmsSection");
            flexibleTextView3.setVisibility(View.GONE);
            FlexibleTextView flexibleTextView4 = binding.dftNoDashboardDistance;
            Intrinsics.checkExpressionValueIsNotNull(flexibleTextView4, "binding.ftvAdd");
            flexibleTextView4.setVisibility(View.GONE);
        }
    }

    @Override
    public void setContentVisible(boolean visible) {
        ConstraintLayout container;
        int visibility;
        AutoClearedValue<NoDeviceBaseBinding> holder = this.mBinding;
        if (holder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        NoDeviceBaseBinding binding = holder.get();
        // The assignment inside the condition both fetches the container and skips the update when
        // either the binding or the container is null.
        if (binding != null && (container = binding.clNoDashboardData) != null) {
            if (visible) {
                visibility = 0;
            } else {
                visibility = 8;
            }
            container.setVisibility(visibility);
        }
    }

    @Override
    public String getTAG() {
        // Same string that this class's log calls use as their tag.
        return "HomeAlertsHybridFragment";
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        // The binding is held locally and wrapped into mBinding only at the end of this method, so
        // until the method returns, the update methods throw on the unset mBinding.
        NoDeviceBaseBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_home_alerts_hybrid, viewGroup, false, getDataBindingComponent());
        // Opens a tracking session named alert_view, which onResume starts and onPause ends
        // through getTrackingSession.
        initTrackingSession("alert_view");
        // Each listener keeps a reference to this fragment and forwards the click, in most cases
        // to the presenter.
        binding.dftNoDashboardDistance.setOnClickListener(new AddAlarmClickListener(this));
        binding.llNoDashboardCalories.setOnClickListener(new AssignNotificationClickListener(this));
        binding.noDashboardSwitchUnit.setOnClickListener(new ScheduledSwitchClickListener(this));
        BaseSummaryBinding noDeviceBinding = binding.noDashboardDiscoveryLayout;
        // The no-device panel is made visible and filled with an icon, a localized description and
        // a pair-device action.
        if (noDeviceBinding != null) {
            ConstraintLayout constraintLayout = noDeviceBinding.container;
            Intrinsics.checkExpressionValueIsNotNull(constraintLayout, "viewNoDeviceBinding.clRoot");
            constraintLayout.setVisibility(View.VISIBLE);
            noDeviceBinding.summaryIcon.setImageResource(2131230818);
            FlexibleTextView flexibleTextView = noDeviceBinding.titleText;
            Intrinsics.checkExpressionValueIsNotNull(flexibleTextView, "viewNoDeviceBinding.ftvDescription");
            flexibleTextView.setText((CharSequence) LanguageHelper.getString(getContext(), 2131821185));
            noDeviceBinding.subtitleText.setOnClickListener(new PairDeviceClickListener(this));
        }
        AlarmsAdapter adapter = new AlarmsAdapter();
        // Edit and toggle events from the alarm rows go to AlarmListener, which calls the
        // presenter.
        adapter.setListener(new AlarmListener(this));
        this.mAlarmsAdapter = adapter;
        RecyclerView recyclerView = binding.rvNoDashboardContent;
        // The layout manager uses the list's own context, with reverse layout turned off.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), 0, false));
        RecyclerView recyclerView2 = binding.rvNoDashboardContent;
        AlarmsAdapter adapter2 = this.mAlarmsAdapter;
        if (adapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAlarmsAdapter");
        }
        recyclerView2.setAdapter(adapter2);
        // The binding's lifetime is handed to an AutoClearedValue tied to this fragment; the root
        // view is then read back through the holder, which throws if its value is already null.
        this.mBinding = new AutoClearedValue<>(this, binding);
        AutoClearedValue<NoDeviceBaseBinding> holder = this.mBinding;
        if (holder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        NoDeviceBaseBinding binding2 = holder.get();
        if (binding2 == null) {
            Intrinsics.throwNpe();
        }
        Intrinsics.checkExpressionValueIsNotNull(binding2, "mBinding.get()!!");
        return binding2.getRoot();
    }

    @Override
    public void onPause() {
        // The presenter is stopped and the session ended only if a presenter was set, so pausing
        // before setPresenter does not throw.
        if (this.mPresenter != null) {
            HomeAlertsHybridContract.Presenter presenter = this.mPresenter;
            if (presenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
            }
            presenter.stop();
            TrackingSession tracer = getTrackingSession();
            if (tracer != null) {
                tracer.end("");
            }
        }
        // super.onPause runs last, the mirror of onResume, where super.onResume runs first.
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter and the tracking session are started only when a presenter exists;
        // otherwise resuming does nothing beyond the super call.
        if (this.mPresenter != null) {
            HomeAlertsHybridContract.Presenter presenter = this.mPresenter;
            if (presenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
            }
            presenter.start();
            TrackingSession tracer = getTrackingSession();
            if (tracer != null) {
                tracer.start();
            }
        }
    }

    /**
     * Looks up a view by id, first in the cache and then from the root view, and returns null
     * without caching anything when there is no root view. A lookup that finds nothing stores
     * null, which reads as a miss, so the next call searches again.
     */
    public View findCachedView(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View rootView = getView();
        if (rootView == null) {
            return null;
        }
        View findViewById = rootView.findViewById(id);
        this._$_findViewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Public constructor that takes an unused marker argument; it initializes the static
         * companion field with null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns a new fragment on each call, with no arguments bundle set.
         */
        public final HomeAlertsHybridFragment create() {
            return new HomeAlertsHybridFragment();
        }
    }

    /**
     * Routes alarm row events from the adapter to the presenter.
     */
    public static final class AlarmListener implements AlarmsAdapter.Listener {
        public final HomeAlertsHybridFragment fragment;

        public AlarmListener(HomeAlertsHybridFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onEditClick(Alarm alarm) {
            Intrinsics.checkParameterIsNotNull(alarm, "alarm");
            HomeAlertsHybridFragment.getMPresenter(this.fragment).editAlarm(alarm);
        }

        @Override
        public void onToggleClick(Alarm alarm) {
            Intrinsics.checkParameterIsNotNull(alarm, "alarm");
            // A toggle asks for the opposite of the alarm's current active state; for example, an
            // active alarm leads to setAlarmEnabled(alarm, false).
            HomeAlertsHybridFragment.getMPresenter(this.fragment).setAlarmEnabled(alarm, !alarm.isActive());
        }
    }

    public static final class AddAlarmClickListener implements View.OnClickListener {
        public final HomeAlertsHybridFragment fragment;

        public AddAlarmClickListener(HomeAlertsHybridFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onClick(View view) {
            // Passes null to editAlarm, where row edits pass their own alarm.
            HomeAlertsHybridFragment.getMPresenter(this.fragment).editAlarm(null);
        }
    }

    public static final class AssignNotificationClickListener implements View.OnClickListener {
        public final HomeAlertsHybridFragment fragment;

        public AssignNotificationClickListener(HomeAlertsHybridFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onClick(View view) {
            // Opens the landing screen only when both the contacts and the apps notification
            // permission checks pass; && skips the apps check once the contacts check fails.
            if (PermissionManager.instance.checkPermissionsForFeature(this.fragment.getContext(), "NOTIFICATION_CONTACTS", true)
                    && PermissionManager.instance.checkPermissionsForFeature(this.fragment.getContext(), "NOTIFICATION_APPS", true)) {
                NotificationDialLandingActivity.Companion.start(this.fragment);
            }
        }
    }

    public static final class ScheduledSwitchClickListener implements View.OnClickListener {
        public final HomeAlertsHybridFragment fragment;

        public ScheduledSwitchClickListener(HomeAlertsHybridFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onClick(View view) {
            // Forwards the switch press to the presenter without reading the switch's state.
            HomeAlertsHybridFragment.getMPresenter(this.fragment).onScheduleToggled();
        }
    }

    public static final class PairDeviceClickListener implements View.OnClickListener {
        public final HomeAlertsHybridFragment fragment;

        public PairDeviceClickListener(HomeAlertsHybridFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onClick(View view) {
            FragmentActivity activity = this.fragment.getActivity();
            // Does nothing when the fragment has no activity; otherwise it starts pairing
            // onboarding through startOnboarding$default with false.
            if (activity != null) {
                PairingInstructionsActivity.Companion companion = PairingInstructionsActivity.Companion;
                Intrinsics.checkExpressionValueIsNotNull(activity, "it");
                PairingInstructionsActivity.Companion.startOnboarding$default(companion, activity, false, 2, null);
            }
        }
    }
}
