/*
 * Hosts a horizontal pager of presets and forwards the adapter's preset events, rename results and
 * delete confirmations to a CustomizeContract.Presenter. It also applies the presenter's callbacks
 * (data, positions, visibility, loading, dialogs) to its views. onCreateView inflates the layout
 * and runs initUI, which assigns the pager, adapter, indicator and container fields that later
 * callbacks read, and a presenter must be bound through bindPresenter or setPresenter before any
 * method that reads it. currentPosition is shared page state: the scroll listener,
 * setSelectedPosition and highlightPosition write it, and initUI and showPresets scroll back to
 * it. Deleting goes through a tagged alert built in onPresetChanged, which onDialogFragmentResult
 * turns into deletePreset, and editing opens DianaCustomizeEditActivity in one of three modes.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingUtil;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.log.ILocalFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.PermissionCodes;
import com.portfolio.platform.uirenew.home.customize.diana.DianaCustomizeEditActivity;
import com.portfolio.platform.uirenew.pairing.instructions.PairingInstructionsActivity;
import com.portfolio.platform.view.CustomizeWidget;
import com.portfolio.platform.view.indicator.CustomPageIndicator;
import com.portfolio.platform.view.recyclerview.RecyclerViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public final class DianaCustomizeFragment extends BaseFragment implements
        View.OnClickListener,
        DianaCustomizeAdapter.CustomizeListener,
        CustomizeContract.View2,
        AlertDialogFragment.DialogListener,
        ToggleListener {

    public static final DianaCustomizeFragment.Companion Companion = new DianaCustomizeFragment.Companion(
            null);

    /**
     * Assigned only through bindPresenter or setPresenter. Every method that reads it throws an
     * uninitialized-property exception while it is still null, except onPause and onResume, which
     * skip the presenter instead.
     */
    public CustomizeContract.Presenter presenter;
    /**
     * Set in onCreateView after initUI has run, so initUI works on the raw binding passed to it.
     * setSwapEnabled throws if it runs before onCreateView, and does nothing if the wrapper hands
     * back null.
     */
    private AutoClearedValue<PagerLayoutBinding> binding;
    /**
     * This field and the next three are assigned in initUI; any callback that uses one before
     * onCreateView has run throws an uninitialized-property exception naming it.
     */
    private RecyclerViewPager presetRecycler;
    private DianaCustomizeAdapter presetAdapter;
    private CustomPageIndicator pageIndicator;
    /**
     * Holds the binding's contentContainer; setDeleteEnabled toggles its visibility.
     */
    private ConstraintLayout clNoDevice;
    /**
     * Page index the pager returns to, starting at 0. Because it lives on the fragment rather than
     * the view, it survives onDestroyView, so a rebuilt view scrolls back to the same page in
     * initUI.
     */
    private int currentPosition;
    /**
     * Created lazily by findCachedView as a raw map from boxed view ids to views, and emptied in
     * onDestroyView so later lookups fetch views from the new hierarchy.
     */
    private HashMap viewCache;

    /**
     * Acts only on the delete confirmation from onPresetChanged, and only when i equals the first
     * button id registered there. The hashCode test is a quick filter before the full equals. The
     * second button, and dialogs with other tags, fall through with no effect.
     */
    @Override
    public void onDialogFragmentResult(String tag, int i, Intent intent) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        if (tag.hashCode() == -1353443012 && tag.equals("DIALOG_DELETE_PRESET") && i == 2131362942) {
            // Stays empty when no Intent comes back, so deletePreset is still called with the
            // empty string. With an Intent, the extra is read under the same key onPresetChanged
            // puts in its bundle, and a missing extra fails the not-null check.
            String stringExtra = "";
            if (intent != null) {
                stringExtra = intent.getStringExtra("NEXT_ACTIVE_PRESET_ID");
                Intrinsics.checkNotNullExpressionValue(stringExtra, "it.getStringExtra(NEXT_ACTIVE_PRESET_ID)");
            }
            CustomizeContract.Presenter presenter = ((DianaCustomizeFragment) this).presenter;
            if (presenter != null) {
                presenter.deletePreset(stringExtra);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
                throw null;
            }
        }
    }

    /**
     * Wires the pager in a fixed order: empty adapter, horizontal layout manager, adapter, scroll
     * listener, scroll to currentPosition, then the indicator linked to the same list and start
     * page. Each nested null test re-reads a field just assigned from a value that has already
     * passed a not-null check, so the method returns at its single return statement.
     */
    private final void initUI(PagerLayoutBinding pagerLayoutBinding) {
        // Starts with no presets; showPresets fills it later through setData.
        this.presetAdapter =
                new DianaCustomizeAdapter(new ArrayList(), this);
        ConstraintLayout constraintLayout = pagerLayoutBinding.contentContainer;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.clNoDevice");
        this.clNoDevice = constraintLayout;
        pagerLayoutBinding.headerImage.setImageResource(2131230961);
        // The caption text and the back button both route to onClick, which reacts to one view id
        // only.
        pagerLayoutBinding.captionText.setOnClickListener(this);
        RecyclerViewPager recyclerViewPager = pagerLayoutBinding.viewPager;
        Intrinsics.checkNotNullExpressionValue(recyclerViewPager, "binding.rvPreset");
        this.presetRecycler = recyclerViewPager;
        if (recyclerViewPager != null) {
            // Orientation 0 is horizontal and false keeps items unreversed, so presets page left
            // to right.
            recyclerViewPager.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
            RecyclerViewPager recyclerViewPager2 = this.presetRecycler;
            if (recyclerViewPager2 != null) {
                DianaCustomizeAdapter dianaCustomizeAdapter = this.presetAdapter;
                if (dianaCustomizeAdapter != null) {
                    recyclerViewPager2.setAdapter(dianaCustomizeAdapter);
                    RecyclerViewPager recyclerViewPager3 = this.presetRecycler;
                    if (recyclerViewPager3 != null) {
                        // The listener stores a new currentPosition whenever the scroll offset
                        // lands exactly on a page boundary.
                        recyclerViewPager3.addOnScrollListener(new PresetScrollListener(this));
                        RecyclerViewPager recyclerViewPager4 = this.presetRecycler;
                        if (recyclerViewPager4 != null) {
                            recyclerViewPager4.scrollToPosition(currentPosition);
                            CustomPageIndicator customPageIndicator = pagerLayoutBinding.pageIndicator;
                            Intrinsics.checkNotNullExpressionValue(customPageIndicator, "binding.cpiPreset");
                            this.pageIndicator = customPageIndicator;
                            // Three indicator entries go to the indicator together with the list
                            // and start page; the middle entry is given 0 in place of a drawable
                            // id.
                            ArrayList<CustomPageIndicator.IndicatorType> arrayList = new ArrayList<>();
                            arrayList.add(new CustomPageIndicator.IndicatorType(2, 2131230959));
                            arrayList.add(new CustomPageIndicator.IndicatorType(1, 0));
                            arrayList.add(new CustomPageIndicator.IndicatorType(0, 2131230817));
                            CustomPageIndicator customPageIndicator2 = this.pageIndicator;
                            if (customPageIndicator2 != null) {
                                RecyclerViewPager recyclerViewPager5 = this.presetRecycler;
                                if (recyclerViewPager5 != null) {
                                    customPageIndicator2.setRecyclerView(recyclerViewPager5, currentPosition, arrayList);
                                    // Registered last, after every earlier step has succeeded.
                                    pagerLayoutBinding.backButton.setOnClickListener(this);
                                    return;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("rvCustomize");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("indicator");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("rvCustomize");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("rvCustomize");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mAdapterDiana");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("rvCustomize");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("rvCustomize");
        throw null;
    }

    public void bindPresenter(CustomizeContract.Presenter presenter) {
        Intrinsics.checkNotNullParameter(presenter, "presenter");
        this.presenter = presenter;
    }

    /**
     * Empties the cache but keeps the map; a null map means findCachedView has not run yet.
     */
    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Used by the nested listeners. It throws instead of returning null, so a missing presenter
     * fails at the call site.
     */
    public final CustomizeContract.Presenter getPresenter() {
        CustomizeContract.Presenter presenter2 = this.presenter;
        if (presenter2 != null) {
            return presenter2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        throw null;
    }

    /**
     * Constant false; the fragment does no back-press work of its own.
     */
    @Override
    public boolean onActivityBackPressed() {
        return false;
    }

    /**
     * Only logs and redraws the page indicator, and throws if initUI has not assigned the
     * indicator.
     */
    @Override
    public void showEmptyState() {
        FLogger.INSTANCE.getLocal().d("HomeDianaCustomizeFragment", "showCreateNewSuccessfully");
        CustomPageIndicator customPageIndicator = this.pageIndicator;
        if (customPageIndicator != null) {
            customPageIndicator.invalidate();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("indicator");
            throw null;
        }
    }

    /**
     * Builds an alert with three text slots and one button, each text looked up through
     * LanguageHelper with the application instance as context.
     */
    @Override
    public void hideEmptyState() {
        // Shown with an empty tag, so its result never matches the delete branch in onDialogFragmentResult.
        new AlertDialogFragment.Builder(2131558478).setText(R.id.helper_text, LanguageHelper
                .getString(PortfolioApp.Companion.getInstance(), 2131820788)).setText(2131362886, LanguageHelper
                .getString(PortfolioApp.Companion.getInstance(), 2131820999)).setText(
                2131362942, LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820998))
                                       .addButtonId(2131362942).show(getChildFragmentManager(), "");
    }

    /**
     * Opens at most one rename dialog: if a fragment tagged RenamePresetDialogFragment is already
     * attached, the call does nothing. The listener captures presetId so the rename targets this
     * preset. The dialog is built even when the fragment is inactive, but it is shown only when
     * isActive() is true.
     */
    @Override
    public void onPresetNameClick(String presetName, String presetId) {
        Intrinsics.checkNotNullParameter(presetName, "presetName");
        Intrinsics.checkNotNullParameter(presetId, "presetId");
        if (getChildFragmentManager().findFragmentByTag("RenamePresetDialogFragment") == null) {
            RenameDialogFragment renameDialogFragment = RenameDialogFragment.companion
                    .newInstance(presetName, new RenamePresetListener(this, presetId));
            if (isActive()) {
                renameDialogFragment.show(getChildFragmentManager(), "RenamePresetDialogFragment");
            }
        }
    }

    /**
     * Only asks the presenter to reload customize data; nothing else happens here.
     */
    @Override
    public void onAddPreset() {
        FLogger.INSTANCE.getLocal().d("HomeDianaCustomizeFragment", "onAddPresetClick");
        CustomizeContract.Presenter presenter2 = this.presenter;
        if (presenter2 != null) {
            presenter2.loadCustomizeData();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
            throw null;
        }
    }

    /**
     * Asks the presenter to refresh its presets, and throws if none is bound.
     */
    @Override
    public void onPresetSelect() {
        CustomizeContract.Presenter presenter2 = this.presenter;
        if (presenter2 != null) {
            presenter2.refreshPresets();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
            throw null;
        }
    }

    /**
     * Opens the editor for the whole preset, with both positions set to "top". A null presetData
     * does nothing, and a null activity throws. The views list is copied into a new ArrayList,
     * while list2 is passed as given, along with the presenter's current customize data.
     */
    @Override
    public void showPreset(PresetData presetData, List<? extends Pair<View, String>> list,
                              List<? extends Pair<CustomizeWidget, String>> list2) {
        Intrinsics.checkNotNullParameter(list, "views");
        Intrinsics.checkNotNullParameter(list2, "customizeWidgetViews");
        if (presetData != null) {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.checkNotNullExpressionValue(activity, "activity!!");
            String presetId = presetData.getPresetId();
            ArrayList arrayList = new ArrayList<>(list);
            CustomizeContract.Presenter presenter2 = this.presenter;
            if (presenter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
                throw null;
            }
            // Mode 0 opens the editor on the preset itself
            DianaCustomizeEditActivity.Companion
                    .startForResultWithAnimation(activity, presetId, arrayList, list2,
                                                 presenter2.getCustomizeRealData(), 0, "top", "top");
        }
    }

    /**
     * Logs the preset name, or null, then hands the preset and both lists to applyPreset
     * unchanged. Unlike showPreset, a null presetData is still forwarded.
     */
    @Override
    public void onEditThemes(PresetData presetData, List<? extends Pair<View, String>> list,
                             List<? extends Pair<CustomizeWidget, String>> list2) {
        Intrinsics.checkNotNullParameter(list, "views");
        Intrinsics.checkNotNullParameter(list2, "customizeWidgetViews");
        ILocalFLogger local = FLogger.INSTANCE.getLocal();
        local.d("HomeDianaCustomizeFragment", "onEditThemeClick preset=" + (presetData != null ? presetData.getPresetName() : null));
        CustomizeContract.Presenter presenter2 = this.presenter;
        if (presenter2 != null) {
            presenter2.applyPreset(presetData, list, list2);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
            throw null;
        }
    }

    /**
     * Builds the delete confirmation. When z is true the body names the preset in quotes;
     * otherwise a fixed message is used. The id of the preset to activate next travels in the
     * bundle and comes back to onDialogFragmentResult under the same tag.
     */
    @Override
    public void onPresetChanged(boolean z, String presetId, String presetName) {
        Intrinsics.checkNotNullParameter(presetId, "presetId");
        Intrinsics.checkNotNullParameter(presetName, "presetName");
        // Returns before any lookup while inactive, so no dialog is built or shown.
        if (!isActive()) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // Default body text, kept when z is false.
        String string = activity.getString(2131820797);
        Intrinsics.checkNotNullExpressionValue(string, "activity!!.getString(R.s\u2026ingAPresetIsPermanentAnd)");
        if (z) {
            FragmentActivity activity2 = getActivity();
            if (activity2 == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            String string2 = activity2.getString(2131820798);
            Intrinsics.checkNotNullExpressionValue(string2, "activity!!.getString(R.s\u2026ingAPresetIsPermanentAnd)");
            // The name is wrapped in double quotes before substitution, so the name Work is
            // substituted as "Work" with its quotes.
            string = String.format(string2, "\"" + presetName + "\"");
            Intrinsics.checkNotNullExpressionValue(string, "java.lang.String.format(format, *args)");
        }
        Bundle bundle = new Bundle();
        bundle.putString("NEXT_ACTIVE_PRESET_ID", presetId);
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(2131558480);
        String title = LanguageHelper.getString(PortfolioApp.Companion.getInstance(), R.string.title_format);
        Intrinsics.checkNotNullExpressionValue(title, "LanguageHelper.getString\u2026_Title__DeletePresetName)");
        // The title substitutes presetName without the quotes the body adds.
        String formattedTitle = String.format(title, presetName);
        Intrinsics.checkNotNullExpressionValue(formattedTitle, "java.lang.String.format(format, *args)");
        // Two buttons are registered. onDialogFragmentResult acts only on the first id, so a
        // result carrying the second id triggers nothing there.
        builder.setText(R.id.helper_text, formattedTitle).setText(
                2131362886, string).setText(
                2131362942, LanguageHelper
                        .getString(PortfolioApp.Companion.getInstance(), 2131820796)).setText(
                2131362864, LanguageHelper
                        .getString(PortfolioApp.Companion.getInstance(), 2131820795)).addButtonId(2131362942)
                                       .addButtonId(2131362864).show(getChildFragmentManager(), "DIALOG_DELETE_PRESET",
                                                                          bundle);
    }

    /**
     * Copies the varargs into a new ArrayList and passes it to the shared PermissionManager
     * instance, together with this fragment's context; calling with no codes passes an empty list.
     */
    @Override
    public void setPermissions(PermissionCodes... permissionCodes) {
        PermissionManager.instance.showPermissionErrors(getContext(), new ArrayList<>(Arrays.asList(permissionCodes)));
    }

    /**
     * Replaces the adapter data, then scrolls back to currentPosition so a refresh keeps the same
     * page. currentPosition is passed without the item-count check that scrollToPosition and
     * setSelectedPosition apply. Throws if initUI has not run.
     */
    @Override
    public void showPresets(List<PresetData> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        FLogger.INSTANCE.getLocal().d("HomeDianaCustomizeFragment", "showPresets - data=" + data.size());
        DianaCustomizeAdapter dianaCustomizeAdapter = this.presetAdapter;
        if (dianaCustomizeAdapter != null) {
            dianaCustomizeAdapter.setData(data);
            RecyclerViewPager recyclerViewPager = this.presetRecycler;
            if (recyclerViewPager != null) {
                recyclerViewPager.scrollToPosition(currentPosition);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("rvCustomize");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapterDiana");
            throw null;
        }
    }

    /**
     * Delegates to bindPresenter, whose not-null check rejects a null argument.
     */
    public void setPresenter(CustomizeContract.Presenter obj) {
        bindPresenter(obj);
    }

    /**
     * Starts the tracking session when z is true and ends it with an empty string when z is false;
     * when there is no session, neither branch does anything.
     */
    @Override
    public void onVisibilityChanged(boolean z) {
        if (z) {
            TrackingSession tracer = getTrackingSession();
            if (tracer != null) {
                tracer.start();
                return;
            }
            return;
        }
        TrackingSession tracer2 = getTrackingSession();
        if (tracer2 != null) {
            tracer2.end("");
        }
    }

    /**
     * VISIBLE when z is true; GONE when false, which also frees the container's layout space.
     * Throws if initUI has not run.
     */
    @Override
    public void setDeleteEnabled(boolean z) {
        if (z) {
            ConstraintLayout constraintLayout = this.clNoDevice;
            if (constraintLayout != null) {
                constraintLayout.setVisibility(View.VISIBLE);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("clNoDevice");
                throw null;
            }
        } else {
            ConstraintLayout constraintLayout2 = this.clNoDevice;
            if (constraintLayout2 != null) {
                constraintLayout2.setVisibility(View.GONE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("clNoDevice");
                throw null;
            }
        }
    }

    /**
     * Toggles descriptionText between VISIBLE and INVISIBLE. INVISIBLE keeps its space, so the
     * surrounding layout does not move.
     */
    @Override
    public void setSwapEnabled(boolean z) {
        if (z) {
            AutoClearedValue<PagerLayoutBinding> autoClearedValue = this.binding;
            if (autoClearedValue == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            PagerLayoutBinding pagerLayoutBinding = (PagerLayoutBinding) autoClearedValue.get();
            if (pagerLayoutBinding != null) {
                TextView textView = pagerLayoutBinding.descriptionText;
                Intrinsics.checkNotNullExpressionValue(textView, "tvTapIconToCustomize");
                textView.setVisibility(View.VISIBLE);
            }
        } else {
            AutoClearedValue<PagerLayoutBinding> autoClearedValue2 = this.binding;
            if (autoClearedValue2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            PagerLayoutBinding pagerLayoutBinding2 = (PagerLayoutBinding) autoClearedValue2.get();
            if (pagerLayoutBinding2 != null) {
                TextView textView2 = pagerLayoutBinding2.descriptionText;
                Intrinsics.checkNotNullExpressionValue(textView2, "tvTapIconToCustomize");
                textView2.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Counts through whatever adapter is attached to the RecyclerView rather than the
     * presetAdapter field, and returns 0 when none is attached.
     */
    @Override
    public int getItemCount() {
        RecyclerViewPager recyclerViewPager = this.presetRecycler;
        if (recyclerViewPager != null) {
            RecyclerView.Adapter adapter = recyclerViewPager.getAdapter();
            if (adapter != null) {
                return adapter.getItemCount();
            }
            return 0;
        }
        Intrinsics.throwUninitializedPropertyAccessException("rvCustomize");
        throw null;
    }

    /**
     * The same string serves as the log tag throughout this class.
     */
    @Override
    public String getTAG() {
        return "HomeDianaCustomizeFragment";
    }

    /**
     * Only one view id starts the pairing onboarding; clicks from views with any other id return
     * with no effect.
     */
    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        if (view.getId() != 2131362293) {
            return;
        }
        FragmentActivity activity = getActivity();
        // A fragment with no activity drops the click.
        if (activity != null) {
            PairingInstructionsActivity.Companion companion = PairingInstructionsActivity.Companion;
            Intrinsics.checkNotNullExpressionValue(activity, "it");
            // Mask 2 leaves the boolean argument at its default value
            PairingInstructionsActivity.Companion.startOnboarding$default(companion, activity, false, 2, null);
        }
    }

    /**
     * Inflates the layout through DataBinding, runs initUI on the fresh binding, then wraps the
     * binding and returns its root. initUI must finish before any presenter callback touches the
     * pager fields.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        super.onCreateView(layoutInflater, viewGroup, bundle);
        PagerLayoutBinding pagerLayoutBinding =
                (PagerLayoutBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_home_diana_customize, viewGroup, false, getDataBindingComponent());
        Intrinsics.checkNotNullExpressionValue(pagerLayoutBinding, "binding");
        initUI(pagerLayoutBinding);
        // Wrapped only after initUI, so initUI cannot read this field and uses its parameter
        // instead.
        this.binding = new AutoClearedValue<>(this, pagerLayoutBinding);
        AutoClearedValue<PagerLayoutBinding> autoClearedValue = this.binding;
        if (autoClearedValue != null) {
            PagerLayoutBinding pagerLayoutBinding2 = (PagerLayoutBinding) autoClearedValue.get();
            if (pagerLayoutBinding2 != null) {
                Intrinsics.checkNotNullExpressionValue(pagerLayoutBinding2, "mBinding.get()!!");
                return pagerLayoutBinding2.getRoot();
            }
            // Reached only if the wrapper returns null for the binding it was just given.
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }

    /**
     * Drops cached views after the base teardown. Fields set by initUI keep their old views until
     * the next onCreateView reassigns them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * Stops the presenter if one is bound, then ends the tracking session, mirroring onResume.
     * Unlike the other presenter calls, a missing presenter is skipped rather than throwing.
     */
    @Override
    public void onPause() {
        CustomizeContract.Presenter presenter2;
        super.onPause();
        if (((DianaCustomizeFragment) this).presenter != null && (presenter2 = this.presenter) != null) {
            if (presenter2 != null) {
                presenter2.stop();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
                throw null;
            }
        }
        TrackingSession tracer = getTrackingSession();
        if (tracer != null) {
            tracer.end("");
        }
    }

    /**
     * Starts the presenter if one is bound, then starts the tracking session. Paired with onPause,
     * so the presenter is stopped each time the fragment pauses.
     */
    @Override
    public void onResume() {
        CustomizeContract.Presenter presenter2;
        super.onResume();
        if (((DianaCustomizeFragment) this).presenter != null && (presenter2 = this.presenter) != null) {
            if (presenter2 != null) {
                presenter2.start();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
                throw null;
            }
        }
        TrackingSession tracer = getTrackingSession();
        if (tracer != null) {
            tracer.start();
        }
    }

    /**
     * Creates the tracking session named customize_view, which onResume, onPause and
     * onVisibilityChanged start and end.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        initTrackingSession("customize_view");
    }

    /**
     * Shows the base class's progress dialog with a string-resource message; hideLoading removes
     * it.
     */
    @Override
    public void showLoading() {
        String string = getString(2131820989);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.Desig\u2026on_Text__ApplyingToWatch)");
        showProgressDialog(string);
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    /**
     * Builds the cache on first use and returns the cached view for id i; otherwise it searches
     * the current root and caches what it finds. With no root view it returns null without
     * caching. A failed findViewById stores null, so that id is searched again on the next call.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(i);
        if (view != null) {
            return view;
        }
        View view2 = getView();
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(i);
        this.viewCache.put(i, findViewById);
        return findViewById;
    }

    /**
     * Same as showPreset, except the editor opens on a complication: str becomes the complication
     * position and the watch-app position stays "top". i is only logged.
     */
    @Override
    public void onComplicationClick(PresetData presetData, List<? extends Pair<View, String>> list,
                                    List<? extends Pair<CustomizeWidget, String>> list2, String str, int i) {
        Intrinsics.checkNotNullParameter(list, "views");
        Intrinsics.checkNotNullParameter(list2, "customizeWidgetViews");
        Intrinsics.checkNotNullParameter(str, "complicationPos");
        FLogger.INSTANCE.getLocal().d("HomeDianaCustomizeFragment", "onPresetComplicationClick preset=" + (presetData != null ? presetData.getComplications() : null) + " complicationPos=" + str +
                " position=" + i);
        if (presetData != null) {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.checkNotNullExpressionValue(activity, "activity!!");
            String presetId = presetData.getPresetId();
            ArrayList arrayList = new ArrayList<>(list);
            CustomizeContract.Presenter presenter2 = this.presenter;
            if (presenter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
                throw null;
            }
            // Mode 1 opens the editor on the tapped complication
            DianaCustomizeEditActivity.Companion
                    .startForResultWithAnimation(activity, presetId, arrayList, list2,
                                                 presenter2.getCustomizeRealData(), 1, str, "top");
        }
    }

    /**
     * Mirror of onComplicationClick for watch apps: the complication position stays "top" and str
     * becomes the watch-app position. i is only logged.
     */
    @Override
    public void onWatchAppClick(PresetData presetData, List<? extends Pair<View, String>> list,
                                List<? extends Pair<CustomizeWidget, String>> list2, String str, int i) {
        Intrinsics.checkNotNullParameter(list, "views");
        Intrinsics.checkNotNullParameter(list2, "customizeWidgetViews");
        Intrinsics.checkNotNullParameter(str, "watchAppPos");
        FLogger.INSTANCE.getLocal().d("HomeDianaCustomizeFragment", "onPresetWatchClick preset=" + (presetData != null ? presetData.getWatchApps() : null) + " watchAppPos=" + str + " position=" +
                i);
        if (presetData != null) {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.checkNotNullExpressionValue(activity, "activity!!");
            String presetId = presetData.getPresetId();
            ArrayList arrayList = new ArrayList<>(list);
            CustomizeContract.Presenter presenter2 = this.presenter;
            if (presenter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
                throw null;
            }
            // Mode 2 opens the editor on the tapped watch app
            DianaCustomizeEditActivity.Companion
                    .startForResultWithAnimation(activity, presetId, arrayList, list2,
                                                 presenter2.getCustomizeRealData(), 2, "top", str);
        }
    }

    /**
     * Scrolls only while active and only when i is below the adapter's item count; with 3 presets,
     * i = 3 is ignored. currentPosition is left unchanged.
     */
    @Override
    public void scrollToPosition(int i) {
        if (isActive()) {
            DianaCustomizeAdapter dianaCustomizeAdapter = this.presetAdapter;
            if (dianaCustomizeAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapterDiana");
                throw null;
            } else if (dianaCustomizeAdapter.getItemCount() > i) {
                RecyclerViewPager recyclerViewPager = this.presetRecycler;
                if (recyclerViewPager != null) {
                    recyclerViewPager.scrollToPosition(i);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("rvCustomize");
                    throw null;
                }
            }
        }
    }

    /**
     * Stores i as currentPosition even when it is out of range, so a later showPresets scrolls
     * there. It scrolls now only if i is below the item count, then redraws the indicator. With 2
     * presets and i = 2, the value is stored, no scroll happens, and the indicator is redrawn.
     */
    @Override
    public void highlightPosition(int i) {
        FLogger.INSTANCE.getLocal().d("HomeDianaCustomizeFragment", "showDeleteSuccessfully - position=" + i);
        this.currentPosition = i;
        DianaCustomizeAdapter dianaCustomizeAdapter = this.presetAdapter;
        if (dianaCustomizeAdapter != null) {
            if (dianaCustomizeAdapter.getItemCount() > i) {
                RecyclerViewPager recyclerViewPager = this.presetRecycler;
                if (recyclerViewPager != null) {
                    recyclerViewPager.scrollToPosition(i);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("rvCustomize");
                    throw null;
                }
            }
            CustomPageIndicator customPageIndicator = this.pageIndicator;
            if (customPageIndicator != null) {
                customPageIndicator.invalidate();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("indicator");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapterDiana");
            throw null;
        }
    }

    /**
     * Same as highlightPosition without the log and the indicator redraw.
     */
    @Override
    public void setSelectedPosition(int i) {
        this.currentPosition = i;
        DianaCustomizeAdapter dianaCustomizeAdapter = this.presetAdapter;
        if (dianaCustomizeAdapter != null) {
            if (dianaCustomizeAdapter.getItemCount() > i) {
                RecyclerViewPager recyclerViewPager = this.presetRecycler;
                if (recyclerViewPager != null) {
                    recyclerViewPager.scrollToPosition(i);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("rvCustomize");
                    throw null;
                }
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapterDiana");
            throw null;
        }
    }

    /**
     * Keeps a strong reference to the fragment. It derives the page from the horizontal scroll
     * offset divided by the first visible child's measured width.
     */
    public static final class PresetScrollListener extends RecyclerView.OnScrollListener {
        public final DianaCustomizeFragment fragment;

        public PresetScrollListener(DianaCustomizeFragment dianaCustomizeFragment) {
            this.fragment = dianaCustomizeFragment;
        }

        /**
         * With a child width of 1080, an offset of 2160 gives page 2, while an offset of 1500
         * leaves a remainder of 420 and is ignored. A missing child or a zero width returns before
         * the division.
         */
        @Override
        public void onScrolled(RecyclerView recyclerView, int i, int i2) {
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            super.onScrolled(recyclerView, i, i2);
            View childAt = recyclerView.getChildAt(0);
            if (childAt == null || childAt.getMeasuredWidth() == 0) {
                return;
            }
            int measuredWidth = childAt.getMeasuredWidth();
            int computeHorizontalScrollOffset = recyclerView.computeHorizontalScrollOffset();
            FLogger.INSTANCE.getLocal().d("HomeDianaCustomizeFragment", "initUI - offset=" + computeHorizontalScrollOffset);
            // Only an offset that lands exactly on a page boundary counts as a page change
            if (computeHorizontalScrollOffset % measuredWidth == 0) {
                int i3 = computeHorizontalScrollOffset / measuredWidth;
                FLogger.INSTANCE.getLocal().d("HomeDianaCustomizeFragment", "initUI - position=" + i3);
                if (i3 != -1) {
                    this.fragment.setCurrentPosition(i3);
                    // On each boundary hit, the page is stored first and then passed to the
                    // presenter's removeAt; getPresenter throws if no presenter is bound.
                    this.fragment.getPresenter().removeAt(i3);
                }
            }
        }
    }

    /**
     * Ties the rename dialog's result to the preset id captured when the dialog was opened.
     */
    public static final class RenamePresetListener implements RenameDialogFragment.RenameListener {
        public final DianaCustomizeFragment fragment;
        public final String presetId;

        public RenamePresetListener(DianaCustomizeFragment dianaCustomizeFragment, String str) {
            this.fragment = dianaCustomizeFragment;
            this.presetId = str;
        }

        @Override
        public void onRename(String presetName) {
            Intrinsics.checkNotNullParameter(presetName, "presetName");
            FLogger.INSTANCE.getLocal().d("HomeDianaCustomizeFragment", "showRenamePresetDialog - presetName=" + presetName);
            // Only a zero-length name is dropped; a name made only of spaces is not empty and is
            // forwarded.
            if (!TextUtils.isEmpty(presetName)) {
                this.fragment.getPresenter().renamePreset(presetName, this.presetId);
            }
        }

        /**
         * Only logs; nothing is sent to the presenter.
         */
        @Override
        public void onCancel() {
            FLogger.INSTANCE.getLocal().d("HomeDianaCustomizeFragment", "showRenamePresetDialog - onCancel");
        }
    }

    /**
     * The marker constructor exists for the static Companion field, which passes null to it.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Returns a fragment with no arguments; a presenter must still be bound before use.
         */
        public final DianaCustomizeFragment newInstance() {
            return new DianaCustomizeFragment();
        }
    }

    /**
     * Called by the scroll listener. It writes the field without scrolling, unlike
     * setSelectedPosition, so the list is not moved from inside its own scroll callback.
     */
    public final void setCurrentPosition(int i) {
        this.currentPosition = i;
    }
}
