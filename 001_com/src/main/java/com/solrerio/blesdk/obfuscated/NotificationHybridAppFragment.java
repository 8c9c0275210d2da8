/*
 * Shows the installed apps for one hand group and lets the user choose which apps notify on it.
 * onCreateView inflates the layout and wires a search box that filters the adapter, a clear button
 * and a save icon. It also creates the adapter, whose selection callback either updates the
 * presenter directly or, for an app already on another hand group, opens a confirm dialog whose
 * answer returns through onDialogFragmentResult. The presenter must be set through setPresenter
 * before the view is created and resumed, since each read of it throws when it is unset. It is
 * started in onResume and stopped in onPause. The presenter pushes apps in through showApps and
 * the final selection through showSelectedApps, which hands the selection to the activity and
 * closes it.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.R;
import kotlin.jvm.internal.Intrinsics;
import androidx.databinding.DataBindingUtil;
import kotlin.jvm.internal.DefaultConstructorMarker;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.portfolio.platform.data.model.InstalledApp;
import com.portfolio.platform.uirenew.home.alerts.diana.details.domain.model.AppWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class NotificationHybridAppFragment extends BaseFragment implements AppNotificationContract.View,
        AlertDialogFragment.DialogListener {

    /**
     * The class's simple name, also exposed through Companion.getTAG().
     */
    public static final String TAG;

    public static final Companion Companion = new Companion(null);

    public static NotificationHybridAppFragment newInstance() {
        return Companion.newInstance();
    }

    /**
     * Map from view id to looked-up view, created on first lookup. onDestroyView empties it so
     * views from a destroyed layout are not handed out again.
     */
    private HashMap viewCache;

    private AutoClearedValue<RecyclerEditBinding> dataBindingHelper;

    private AppNotificationContract.Presenter presenter;

    private HybridNotificationAppsAdapter adapter;

    static {
        String simpleName = NotificationHybridAppFragment.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "NotificationHybridAppFra\u2026nt::class.java.simpleName");
        TAG = simpleName;
    }

    /**
     * Lets the anonymous listeners reach the presenter. It throws the uninitialized-property
     * exception instead of returning null when setPresenter has not run.
     */
    public static final AppNotificationContract.Presenter access$getMPresenter$p(NotificationHybridAppFragment fragment) {
        AppNotificationContract.Presenter presenter2 = fragment.presenter;
        if (presenter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        }
        return presenter2;
    }

    /**
     * The same guard for the adapter, which exists only after onCreateView has run.
     */
    public static final HybridNotificationAppsAdapter access$getMAdapter$p(NotificationHybridAppFragment fragment) {
        HybridNotificationAppsAdapter adapter2 = fragment.adapter;
        if (adapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }
        return adapter2;
    }

    /**
     * Must run before onCreateView's callbacks fire and before onResume or onPause, since each of
     * those reads the presenter and throws if none was set.
     */
    public void setPresenter(AppNotificationContract.Presenter presenter) {
        Intrinsics.checkNotNullParameter(presenter, "presenter");
        this.presenter = presenter;
    }

    @Override
    public void showProgress() {
        showProgressDialog();
    }

    @Override
    public void hideProgress() {
        hideProgressDialog();
    }

    /**
     * Saving is the whole response to Back. Returning true marks the press as handled, so leaving
     * the screen depends on what onSave does.
     */
    @Override
    public boolean onActivityBackPressed() {
        AppNotificationContract.Presenter presenter2 = this.presenter;
        if (presenter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        }
        presenter2.onSave();
        return true;
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDialogFragmentResult(String tag, int actionId, Intent intent) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        // A tag whose hash differs cannot be the reassign tag, so the method returns at once. The
        // equals test below still rules out other strings that share the hash.
        if (tag.hashCode() != -1984760733) {
            return;
        }
        if (tag.equals("CONFIRM_REASSIGN_APP")) {
            Bundle bundle = null;
            // This one action id enables the app carried in the result, and every other action id
            // disables it. In both branches nothing changes unless the intent has extras holding
            // the wrapper.
            if (actionId == 2131362942) {
                if (intent != null) {
                    bundle = intent.getExtras();
                }
                if (bundle != null) {
                    AppWrapper appWrapper = (AppWrapper) bundle.getSerializable("CONFIRM_REASSIGN_APPWRAPPER");
                    if (appWrapper != null) {
                        AppNotificationContract.Presenter presenter2 = this.presenter;
                        if (presenter2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
                        }
                        presenter2.setAppEnabled(appWrapper, true);
                        HybridNotificationAppsAdapter hybridNotificationAppsAdapter = this.adapter;
                        if (hybridNotificationAppsAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                        }
                        // Redraws every row so the toggle shows the state just set on the
                        // presenter.
                        hybridNotificationAppsAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                if (intent != null) {
                    bundle = intent.getExtras();
                }
                if (bundle != null) {
                    AppWrapper appWrapper2 = (AppWrapper) bundle.getSerializable("CONFIRM_REASSIGN_APPWRAPPER");
                    if (appWrapper2 != null) {
                        AppNotificationContract.Presenter presenter3 = this.presenter;
                        if (presenter3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
                        }
                        presenter3.setAppEnabled(appWrapper2, false);
                        HybridNotificationAppsAdapter hybridNotificationAppsAdapter2 = this.adapter;
                        if (hybridNotificationAppsAdapter2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                        }
                        hybridNotificationAppsAdapter2.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * The presenter stops before the fragment pauses. This mirrors onResume, where the presenter
     * starts only after super.onResume.
     */
    @Override
    public void onPause() {
        AppNotificationContract.Presenter presenter2 = this.presenter;
        if (presenter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        }
        presenter2.stop();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppNotificationContract.Presenter presenter2 = this.presenter;
        if (presenter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        }
        presenter2.start();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        RecyclerEditBinding binding = (RecyclerEditBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_notification_hybrid_app, viewGroup, false, getDataBindingComponent());
        // The save icon triggers the same onSave call as the Back press.
        binding.iconImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                NotificationHybridAppFragment.access$getMPresenter$p(NotificationHybridAppFragment.this).onSave();
            }
        });
        binding.inputEdit.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {}

            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                ImageView ivClear = binding.arrowImage;
                Intrinsics.checkNotNullExpressionValue(ivClear, "binding.arrowImage");
                int visibility;
                // INVISIBLE keeps the clear button's layout space. The test is the length of
                // the text left in the box, so the button hides only when the box is empty.
                if (charSequence.length() == 0) {
                    visibility = 4;
                } else {
                    visibility = 0;
                }
                ivClear.setVisibility(visibility);
                // Every text change reruns the adapter's filter on the full current text, so an
                // empty box filters with the empty string.
                NotificationHybridAppFragment.access$getMAdapter$p(NotificationHybridAppFragment.this).getFilter().filter(String.valueOf(charSequence));
            }
        });
        // Setting the text to empty fires onTextChanged above, which hides this button and
        // refilters with an empty query.
        binding.arrowImage.setOnClickListener(view -> binding.inputEdit.setText(""));
        HybridNotificationAppsAdapter hybridNotificationAppsAdapter = new HybridNotificationAppsAdapter();
        hybridNotificationAppsAdapter.setListener(new HybridNotificationAppsAdapter.OnHybridAppSelectedListener() {
            @Override
            public void onAppSelected(AppWrapper appWrapper, boolean isChecked) {
                Intrinsics.checkNotNullParameter(appWrapper, "appWrapper");
                // Example: an app on hand group 3 while the presenter edits group 5 opens the
                // confirm dialog and returns with nothing changed. An app on group 0, or already
                // on group 5, goes straight to setAppEnabled with the checkbox state.
                if (appWrapper.getCurrentHandGroup() != 0 && appWrapper.getCurrentHandGroup() != NotificationHybridAppFragment.access$getMPresenter$p(NotificationHybridAppFragment.this).getHandGroup()) {
                    AlertDialogHelper dialogUtils = AlertDialogHelper.instance;
                    FragmentManager childFragmentManager = NotificationHybridAppFragment.this.getChildFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                    InstalledApp installedApp = appWrapper.getInstalledApp();
                    String title;
                    if (installedApp != null) {
                        title = installedApp.getTitle();
                    } else {
                        title = null;
                    }
                    // The dialog needs a title, so a wrapper with no installed app or no title
                    // throws here instead of opening the dialog.
                    if (title == null) {
                        Intrinsics.throwNpe();
                    }
                    dialogUtils.showConfirmReassignAppDialog(childFragmentManager, title, appWrapper.getCurrentHandGroup(),
                            NotificationHybridAppFragment.access$getMPresenter$p(NotificationHybridAppFragment.this).getHandGroup(), appWrapper);
                    return;
                }
                NotificationHybridAppFragment.access$getMPresenter$p(NotificationHybridAppFragment.this).setAppEnabled(appWrapper, isChecked);
            }
        });
        // The field must be set before the RecyclerView reads it back below, and the text watcher
        // reaches it only through the guarded accessor.
        this.adapter = hybridNotificationAppsAdapter;
        RecyclerView recyclerView = binding.itemList;
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        HybridNotificationAppsAdapter hybridNotificationAppsAdapter2 = this.adapter;
        if (hybridNotificationAppsAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }
        recyclerView.setAdapter(hybridNotificationAppsAdapter2);
        // The binding is handed to AutoClearedValue with this fragment as its owner.
        this.dataBindingHelper = new AutoClearedValue<>(this, binding);
        Intrinsics.checkNotNullExpressionValue(binding, "binding");
        return binding.getRoot();
    }

    /**
     * Replaces the adapter's data with the presenter's list and hand group. A call before
     * onCreateView throws, because the adapter does not exist yet.
     */
    @Override
    public void showApps(List<AppWrapper> listAppWrapper, int handGroup) {
        Intrinsics.checkNotNullParameter(listAppWrapper, "listAppWrapper");
        HybridNotificationAppsAdapter hybridNotificationAppsAdapter = this.adapter;
        if (hybridNotificationAppsAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }
        hybridNotificationAppsAdapter.setAppWrappers(listAppWrapper, handGroup);
    }

    /**
     * Looks a view up once and caches it by id, returning null without caching when the fragment
     * has no view. A null lookup result is stored, but it reads as a miss, so it is looked up
     * again next time.
     */
    public View _$_findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View view2 = getView();
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(i);
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    /**
     * Returns the selected list to the calling activity under APP_DATA with RESULT_OK, then
     * finishes the activity. When the fragment is detached, both steps are skipped.
     */
    @Override
    public void showSelectedApps(ArrayList<String> uriAppsSelected) {
        Intrinsics.checkNotNullParameter(uriAppsSelected, "uriAppsSelected");
        Intent intent = new Intent();
        intent.putStringArrayListExtra("APP_DATA", uriAppsSelected);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.setResult(android.app.Activity.RESULT_OK, intent);
        }
        FragmentActivity activity2 = getActivity();
        if (activity2 != null) {
            activity2.finish();
        }
    }

    /**
     * newInstance builds the fragment with no arguments bundle, and the presenter is supplied
     * later through setPresenter.
     */
    public static final class Companion {
        private Companion() {
        }

        public final NotificationHybridAppFragment newInstance() {
            return new NotificationHybridAppFragment();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final String getTAG() {
            return NotificationHybridAppFragment.TAG;
        }
    }
}
