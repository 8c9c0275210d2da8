/*
 * Shows the troubleshooting screen from a data-bound layout and wires its three click targets to
 * finish the host activity, one of them after starting the help screen. One flag, set by
 * newInstance and carried across recreation in the saved-state bundle, decides in onViewCreated
 * whether one view inside the divider is hidden. onCreateView must run before onViewCreated, since
 * the latter reads the binding the former stores. An id-to-view cache is filled on demand and
 * emptied when the view is destroyed.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingUtil;
import com.portfolio.platform.R;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.portfolio.platform.uirenew.home.profile.help.HelpActivity;

import java.util.HashMap;

/**
 * Troubleshooting screen. The action button and the back button end the host activity; the subtitle
 * link opens the help screen (HelpActivity) and then ends it.
 */
public final class TroubleshootingFragment extends BaseFragment implements TroubleshootingContract.View2 {

    /**
     * Built with a null marker, which only selects the forwarding constructor.
     */
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    public static final String TAG = TroubleshootingFragment.class.getSimpleName();

    /**
     * The flag goes into a field, not the arguments bundle. After the system recreates the
     * fragment, the flag returns only through the saved state.
     */
    public static TroubleshootingFragment newInstance(boolean isbatteryTextHidden) {
        return Companion.newInstance(isbatteryTextHidden);
    }

    private static final String KEY_BATTERY_TEXT_HIDDEN = "batteryTextHidden";

    /**
     * Set through setBatteryTextHidden before the view exists, and kept in saved state. It is read
     * once, in onViewCreated.
     */
    private boolean batteryTextHidden;

    /**
     * Assigned in onCreateView. If it is still unset, onViewCreated throws an
     * uninitialized-property exception; if get() yields null, all wiring is skipped.
     */
    private AutoClearedValue<AbstractScrollButtonBinding> mBinding;
    /**
     * Created by findCachedView on first use; stays null until then.
     */
    private HashMap _$_findViewCache;

    public static final void setBatteryTextHidden(TroubleshootingFragment fragment, boolean batteryTextHidden) {
        fragment.batteryTextHidden = batteryTextHidden;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final TroubleshootingFragment newInstance(boolean isbatteryTextHidden) {
            TroubleshootingFragment troubleshootingFragment = new TroubleshootingFragment();
            TroubleshootingFragment.setBatteryTextHidden(troubleshootingFragment, isbatteryTextHidden);
            return troubleshootingFragment;
        }

        public final String getTAG() {
            return TroubleshootingFragment.TAG;
        }
    }

    @Override
    public boolean shouldHideToolbar() {
        return false;
    }

    @Override
    public String getTAG() {
        String str = TAG;
        Intrinsics.checkExpressionValueIsNotNull(str, "TAG");
        return str;
    }

    /**
     * Only rejects null. The presenter is not kept, so this fragment never calls back into it.
     */
    @Override
    public void setPresenter(TroubleshootingContract.Presenter presenter) {
        Intrinsics.checkParameterIsNotNull(presenter, "presenter");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        AbstractScrollButtonBinding abstractScrollButtonBinding = (AbstractScrollButtonBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_troubleshooting, container, false, getDataBindingComponent());
        this.mBinding = new AutoClearedValue<>(this, abstractScrollButtonBinding);
        AutoClearedValue<AbstractScrollButtonBinding> autoClearedValue = this.mBinding;
        if (autoClearedValue == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        AbstractScrollButtonBinding binding = autoClearedValue.get();
        // The wrapper was filled just above, so a null here ends in a NullPointerException.
        if (binding == null) {
            Intrinsics.throwNpe();
        }
        Intrinsics.checkExpressionValueIsNotNull(binding, "mBinding.get()!!");
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops views cached from the destroyed hierarchy so a new view is never matched with
        // stale ones.
        clearViewCache();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_BATTERY_TEXT_HIDDEN, this.batteryTextHidden);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState != null) {
            // The current field value is the default, so a bundle without the key keeps the flag
            // newInstance set.
            this.batteryTextHidden = savedInstanceState.getBoolean(KEY_BATTERY_TEXT_HIDDEN, this.batteryTextHidden);
        }
        AutoClearedValue<AbstractScrollButtonBinding> autoClearedValue = this.mBinding;
        if (autoClearedValue == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        AbstractScrollButtonBinding binding = autoClearedValue.get();
        if (binding != null) {
            // Looked up inside dividerView by a fixed resource id. When the flag is set and
            // nothing is found, the Kotlin check below throws IllegalStateException.
            View divider = binding.dividerView.findViewById(2131362516);
            // With the flag false, the view keeps the visibility the layout gives it; GONE also
            // frees its space.
            if (this.batteryTextHidden) {
                Intrinsics.checkExpressionValueIsNotNull(divider, "batteryText");
                divider.setVisibility(View.GONE);
            }
            // getActivity() is null once the fragment is detached, so a late click throws
            // NullPointerException.
            binding.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    FragmentActivity activity = TroubleshootingFragment.this.getActivity();
                    if (activity == null) {
                        Intrinsics.throwNpe();
                    }
                    activity.finish();
                }
            });
            binding.backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    FragmentActivity activity = TroubleshootingFragment.this.getActivity();
                    if (activity == null) {
                        Intrinsics.throwNpe();
                    }
                    activity.finish();
                }
            });
            binding.subtitleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    HelpActivity.Companion companion = HelpActivity.Companion;
                    FragmentActivity activity = TroubleshootingFragment.this.getActivity();
                    if (activity == null) {
                        Intrinsics.throwNpe();
                    }
                    Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                    // Help starts while the host is still alive, and the host finishes right
                    // after, so leaving help does not return to this screen.
                    companion.start(activity);
                    FragmentActivity activity1 = TroubleshootingFragment.this.getActivity();
                    if (activity1 == null) {
                        Intrinsics.throwNpe();
                    }
                    activity1.finish();
                }
            });
        }
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns the cached view for an id, or finds and stores it; with no view hierarchy it returns
     * null and caches nothing. A failed findViewById is stored as null, which reads as a miss, so
     * that id is searched again every time.
     */
    public View findCachedView(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        HashMap hashMap = this._$_findViewCache;
        View view = (View) hashMap.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            hashMap.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
