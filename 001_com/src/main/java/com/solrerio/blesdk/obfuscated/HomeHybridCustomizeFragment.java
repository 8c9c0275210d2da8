/*
 * Shows hybrid watch presets one per page in a horizontal pager and forwards user actions to a
 * PresetEditContract presenter, which answers through the view methods here. When the pager comes
 * to rest on a page, the fragment stores that index in mSelectedIndex and asks the presenter to
 * select that preset; the show callbacks scroll back to the stored index once the adapter holds
 * enough presets. Rename and preset-switch dialogs run in the child fragment manager, and their
 * results go back to the presenter, with the next preset id carried in the dialog bundle. A
 * presenter must be set before the view is created for tracking to be initialized; it is started
 * in onResume and stopped in onPause. Fields bound in onCreateView are only valid after it runs.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.core.util.Pair;
import com.portfolio.platform.R;
import kotlin.jvm.internal.DefaultConstructorMarker;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.PermissionCodes;
import com.portfolio.platform.uirenew.home.customize.hybrid.edit.HybridCustomizeEditActivity;
import com.portfolio.platform.uirenew.pairing.instructions.PairingInstructionsActivity;
import com.portfolio.platform.view.CustomizeWidget;
import com.portfolio.platform.view.indicator.CustomPageIndicator;
import com.portfolio.platform.view.recyclerview.RecyclerViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * One instance is the presenter's view, the adapter's preset-action listener, the click listener
 * that opens pairing instructions, and the result listener for its own alert dialogs, so every
 * callback lands on this object.
 */
public final class HomeHybridCustomizeFragment extends BaseFragment implements View.OnClickListener, CustomizeAdapter.OnPresetActionListener, ToggleListener, PresetEditContract.View2, AlertDialogFragment.DialogListener {
    private static final String TAG = "HomeHybridCustomizeFragment";
    public static final Companion FACTORY = new Companion(null);
    private ConstraintLayout clNoDevice;
    private CustomizeAdapter mHybridPresetDetailAdapter;
    private AutoClearedValue<PagedIndicatorBindingBase> mBinding;
    private CustomPageIndicator mIndicator;
    private RecyclerViewPager mRecyclerViewPager;
    public PresetEditContract.Presenter mPresenter;
    /**
     * Page index of the preset in view, written by the scroll listener, showPresetAt and
     * showDeleteSuccessfully, and used as the scroll target whenever presets are reloaded, so it
     * may point past the current list until data arrives.
     */
    private int mSelectedIndex;
    /**
     * Created lazily by _$_findCachedViewById, keyed by view id, and cleared in onDestroyView.
     */
    private HashMap _$_findViewCache;

    /**
     * Runs from onCreateView before mBinding is set, so it works on the binding passed in; the
     * pager starts with an empty adapter until showPresets supplies data.
     */
    private final void initUi(PagedIndicatorBindingBase pagedIndicatorBindingBase) {
        this.mHybridPresetDetailAdapter = new CustomizeAdapter(new ArrayList(), this);
        ConstraintLayout constraintLayout = pagedIndicatorBindingBase.containerBottom;
        this.clNoDevice = constraintLayout;
        pagedIndicatorBindingBase.labelRight.setOnClickListener(this);
        pagedIndicatorBindingBase.imageIcon.setImageResource(2131230961);
        RecyclerViewPager recyclerViewPager = pagedIndicatorBindingBase.pager;
        this.mRecyclerViewPager = recyclerViewPager;
        // 0 is LinearLayoutManager's horizontal orientation and false means not reversed, so
        // presets page left to right.
        this.mRecyclerViewPager.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
        this.mRecyclerViewPager.setAdapter(this.mHybridPresetDetailAdapter);
        this.mRecyclerViewPager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                View childAt = recyclerView.getChildAt(0);
                if (childAt == null || childAt.getMeasuredWidth() == 0) {
                    return;
                }
                int measuredWidth = childAt.getMeasuredWidth();
                int horizontalScrollOffset = recyclerView.computeHorizontalScrollOffset();
                // Only react once the pager rests exactly on a page boundary
                if (horizontalScrollOffset % measuredWidth == 0) {
                    // With pages 1080 px wide, an offset of 2160 gives position 2; an offset of
                    // 1500 fails the modulo test above, so mid-swipe frames never change the
                    // selection.
                    int position = horizontalScrollOffset / measuredWidth;
                    FLogger.INSTANCE.getLocal().d(TAG, "initUI - position=" + position);
                    if (position != -1) {
                        // The index is stored before the presenter is told, so any later
                        // showPresets call scrolls back to this same page.
                        HomeHybridCustomizeFragment.this.setSelectedPosition(position);
                        HomeHybridCustomizeFragment.this.getPresenter().selectPreset(position);
                    }
                }
            }
        });
        // Restores the remembered page when the view is recreated; the adapter is still empty
        // here, so showPresets repeats this scroll once data is set.
        this.mRecyclerViewPager.scrollToPosition(this.mSelectedIndex);
        CustomPageIndicator customPageIndicator = pagedIndicatorBindingBase.pageIndicator;
        this.mIndicator = customPageIndicator;
        ArrayList arrayList = new ArrayList();
        arrayList.add(new CustomPageIndicator.IndicatorType(2, 2131230959));
        arrayList.add(new CustomPageIndicator.IndicatorType(1, 0));
        arrayList.add(new CustomPageIndicator.IndicatorType(0, 2131230817));
        // The indicator follows the pager and starts at the same selected index.
        this.mIndicator.setRecyclerView(this.mRecyclerViewPager, this.mSelectedIndex, arrayList);
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Checks the cache first and falls back to the root view; with no view yet it returns null
     * without caching, and a lookup that finds nothing stores null, so that id is searched again
     * on the next call.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void setPermissions(PermissionCodes... permissionCodes) {
        // Copies the varargs into a mutable list before handing them to the permission manager.
        PermissionManager.instance.showPermissionErrors(getContext(), new ArrayList<>(Arrays.asList(permissionCodes)));
    }

    @Override
    public int getItemCount() {
        // Returns 0 when no adapter is set; the pager itself exists only after onCreateView.
        RecyclerView.Adapter adapter = this.mRecyclerViewPager.getAdapter();
        if (adapter != null) {
            return adapter.getItemCount();
        }
        return 0;
    }

    @Override
    public String getTAG() {
        return "HomeHybridCustomizeFragment";
    }

    public boolean isLoadingEnabled() {
        return false;
    }

    @Override
    public void onAddPreset() {
        FLogger.INSTANCE.getLocal().d(TAG, "onAddPresetClick");
        this.mPresenter.createNewPreset();
    }

    @Override
    public void onMicroAppSlotClick(Preset preset, List<? extends Pair<View, String>> views, List<? extends Pair<CustomizeWidget, String>> customizeWidgetViews, String microAppPos, int i) {
        FLogger.INSTANCE.getLocal().d(TAG, "onPresetWatchClick preset=" + (preset != null ? preset.getMicroApps() : null) + " microAppPos=" + microAppPos + " position=" + i);
        if (preset != null) {
            // A null preset is only logged; otherwise the shared-element views are copied into a
            // new list and passed with the preset id and slot position to the edit screen.
            HybridCustomizeEditActivity.Companion.startWithAnimation(requireActivity(), preset.getPresetId(), new ArrayList(views), customizeWidgetViews, microAppPos);
        }
    }

    @Override
    public void onDialogFragmentResult(String tag, int i, Intent intent) {
        // Acts only on the delete-preset dialog and its confirming button, the same button id that
        // onPresetSwitch registers first; other tags or buttons are ignored.
        if (tag.hashCode() == -1353443012 && tag.equals("DIALOG_DELETE_PRESET") && i == 2131362942) {
            // Without an intent the presenter is still called, with the default set here;
            // otherwise the id saved in the dialog bundle by onPresetSwitch comes back under the
            // same key.
            String nextPresetId = "";
            if (intent != null) {
                String stringExtra = intent.getStringExtra("NEXT_ACTIVE_PRESET_ID");
                nextPresetId = stringExtra;
            }
            this.mPresenter.deletePreset(nextPresetId);
        }
    }

    @Override
    public void onPresetSwitch(boolean z, String currentPresetName, String nextPresetName, String nextPresetId) {
        // Nothing is built when the fragment is not active.
        if (isActive()) {
            FragmentActivity activity = getActivity();
            String message = activity.getString(2131820797);
            // When z is true the generic message is replaced by a formatted one naming the next
            // preset, capitalized, so "work" becomes "Work".
            if (z) {
                FragmentActivity activity2 = getActivity();
                String messageFormat = activity2.getString(2131820798);
                String capitalizedName = kotlin.text.StringsKt.capitalize(nextPresetName);
                message = String.format(messageFormat, Arrays.copyOf(new Object[]{capitalizedName}, 1));
            }
            Bundle bundle = new Bundle();
            // The next preset id travels in the dialog bundle so onDialogFragmentResult can hand
            // it to deletePreset.
            bundle.putString("NEXT_ACTIVE_PRESET_ID", nextPresetId);
            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(2131558480);
            String titleFormat = LanguageHelper.getString(PortfolioApp.Companion.getInstance(), R.string.title_format);
            String title = String.format(titleFormat, Arrays.copyOf(new Object[]{currentPresetName}, 1));
            builder.setText(R.id.helper_text, title);
            builder.setText(2131362886, message);
            builder.setText(2131362942, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820796));
            builder.setText(2131362864, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820795));
            // Two buttons are registered; only the first leads to deletePreset in
            // onDialogFragmentResult.
            builder.addButtonId(2131362942);
            builder.addButtonId(2131362864);
            builder.show(getChildFragmentManager(), "DIALOG_DELETE_PRESET", bundle);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Tracking is initialized only if a presenter was injected before the view was created;
        // otherwise no session is set up here.
        if (this.mPresenter != null) {
            initTrackingSession("customize_view");
        }
    }

    @Override
    public void openMicroApp(String microAppId) {
        // Ignored when the fragment is not active.
        if (isActive()) {
            PermissionManager.instance.requestMicroAppPermissions(requireContext(), microAppId);
        }
    }

    @Override
    public void onPresetEdit(String presetName, String presetId) {
        // The tag lookup keeps a second rename dialog from opening while one is already attached.
        if (getChildFragmentManager().findFragmentByTag("RenamePresetDialogFragment") == null) {
            RenameDialogFragment newInstance = RenameDialogFragment.companion.newInstance(presetName, new RenameDialogFragment.RenameListener() {
                @Override
                public void onRename(String newName) {
                    FLogger.INSTANCE.getLocal().d(TAG, "showRenamePresetDialog - presetName=" + newName);
                    // Null or empty names are dropped, so the presenter never receives them;
                    // presetId is captured from the enclosing call.
                    if (!TextUtils.isEmpty(newName)) {
                        HomeHybridCustomizeFragment.this.getPresenter().renameCurrentPreset(newName, presetId);
                    }
                }

                @Override
                public void onCancel() {
                    FLogger.INSTANCE.getLocal().d(TAG, "showRenamePresetDialog - onCancel");
                }
            });
            // The dialog is built even when inactive but only shown when active.
            if (isActive()) {
                newInstance.show(getChildFragmentManager(), "RenamePresetDialogFragment");
            }
        }
    }

    @Override
    public void onSetActivePreset() {
        this.mPresenter.setPresetToWatch();
    }

    @Override
    public void scrollToPosition(int i) {
        // Guards both a missing adapter and an out-of-range index: with 3 presets, i = 3 is
        // ignored while i = 2 scrolls.
        if (this.mHybridPresetDetailAdapter != null) {
            if (this.mHybridPresetDetailAdapter.getItemCount() > i) {
                this.mRecyclerViewPager.scrollToPosition(i);
            }
        }
    }

    @Override
    public void setNoDeviceVisible(boolean z) {
        // clNoDevice is assigned in initUi, so this must not run before onCreateView; GONE removes
        // the container from layout rather than just hiding it.
        if (z) {
            this.clNoDevice.setVisibility(View.VISIBLE);
            return;
        }
        this.clNoDevice.setVisibility(View.GONE);
    }

    @Override
    public void setTapIconVisible(boolean z) {
        if (z) {
            PagedIndicatorBindingBase binding = this.mBinding.get();
            if (binding != null) {
                binding.textCaption.setVisibility(View.VISIBLE);
            }
            return;
        }
        PagedIndicatorBindingBase binding = this.mBinding.get();
        if (binding != null) {
            // INVISIBLE, not GONE, keeps the caption's space so the layout does not shift; a
            // missing binding makes both branches do nothing.
            binding.textCaption.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showApplyingToWatch() {
        // Paired with hideApplyingToWatch, which dismisses the same progress dialog.
        showProgressDialog(getString(2131820989));
    }

    @Override
    public void hideApplyingToWatch() {
        hideProgressDialog();
    }

    @Override
    public void showCreateNewSuccessfully() {
        FLogger.INSTANCE.getLocal().d(TAG, "showCreateNewSuccessfully");
        // Scrolls back to the remembered page only if it exists in the current list.
        if (this.mHybridPresetDetailAdapter.getItemCount() > this.mSelectedIndex) {
            this.mRecyclerViewPager.scrollToPosition(this.mSelectedIndex);
        }
    }

    @Override
    public void showDeleteConfirmDialog() {
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(2131558478);
        builder.setText(R.id.helper_text, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820788));
        builder.setText(2131362886, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820999));
        builder.setText(2131362942, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820998));
        builder.addButtonId(2131362942);
        builder.show(getChildFragmentManager(), "");
    }

    @Override
    public void showDeleteSuccessfully(int position) {
        FLogger.INSTANCE.getLocal().d(TAG, "showDeleteSuccessfully - position=" + position);
        // The index is kept even when out of range, so the next showPresets call can scroll to it
        // once the list has that many items.
        this.mSelectedIndex = position;
        if (this.mHybridPresetDetailAdapter.getItemCount() > position) {
            this.mRecyclerViewPager.scrollToPosition(position);
        }
    }

    @Override
    public void showPresets(List<Preset> data) {
        FLogger.INSTANCE.getLocal().d(TAG, "showPresets - data=" + data.size());
        // A fresh copy goes to the adapter, and setting the adapter again resets the pager's views
        // before scrolling to the remembered index.
        this.mHybridPresetDetailAdapter.setData(new ArrayList(data));
        this.mRecyclerViewPager.setAdapter(this.mHybridPresetDetailAdapter);
        this.mRecyclerViewPager.scrollToPosition(this.mSelectedIndex);
    }

    @Override
    public void showPresetAt(int position) {
        // Same rule as showDeleteSuccessfully: remember the index first, scroll only when it is in
        // range.
        this.mSelectedIndex = position;
        if (this.mHybridPresetDetailAdapter.getItemCount() > position) {
            this.mRecyclerViewPager.scrollToPosition(position);
        }
    }

    /**
     * The tab coming on or off screen only starts or ends the tracking session.
     */
    @Override
    public void onVisibilityChanged(boolean z) {
        if (z) {
            TrackingSession trackingSession = getTrackingSession();
            if (trackingSession != null) {
                trackingSession.start();
                return;
            }
            return;
        }
        TrackingSession trackingSession = getTrackingSession();
        if (trackingSession != null) {
            trackingSession.end("");
        }
    }

    /**
     * Null until setPresenter or bindPresenter runs.
     */
    public final PresetEditContract.Presenter getPresenter() {
        return this.mPresenter;
    }

    /**
     * Only updates the remembered index; it does not scroll.
     */
    public final void setSelectedPosition(int i) {
        this.mSelectedIndex = i;
    }

    @Override
    public void onClick(View view) {
        // Clicks from any other view id are ignored.
        if (view.getId() != 2131362293) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Mask 2 leaves the second argument at its default value
            PairingInstructionsActivity.start(activity, false);
        }
    }

    public void setPresenter(PresetEditContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * Throws ClassCastException unless the object implements PresetEditContract.Presenter.
     */
    public void bindPresenter(Object presenter) {
        setPresenter((PresetEditContract.Presenter) presenter);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        // Inflated without attaching to the container; afterwards the binding is reached only
        // through the mBinding wrapper, whose get may return null.
        PagedIndicatorBindingBase pagedIndicatorBindingBase = (PagedIndicatorBindingBase) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_home_hybrid_customize, viewGroup, false, getDataBindingComponent());
        initUi(pagedIndicatorBindingBase);
        this.mBinding = new AutoClearedValue<>(this, pagedIndicatorBindingBase);
        PagedIndicatorBindingBase binding = this.mBinding.get();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops cached views so none from the destroyed hierarchy are returned after recreation.
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onPause() {
        super.onPause();
        FLogger.INSTANCE.getLocal().d(TAG, "onPause");
        // Stop pairs with start in onResume; both, with their tracking calls, are skipped when no
        // presenter was set.
        if (this.mPresenter != null) {
            this.mPresenter.stop();
            TrackingSession trackingSession = getTrackingSession();
            if (trackingSession != null) {
                trackingSession.end("");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        FLogger.INSTANCE.getLocal().d(TAG, "onResume");
        if (this.mPresenter != null) {
            this.mPresenter.start();
            TrackingSession trackingSession = getTrackingSession();
            if (trackingSession != null) {
                trackingSession.start();
            }
        }
    }

    /**
     * FACTORY is built with a null marker; createInstance returns a fragment with no arguments, so
     * the presenter has to be supplied separately.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final HomeHybridCustomizeFragment createInstance() {
            return new HomeHybridCustomizeFragment();
        }
    }
}
