/*
 * Fragment that lists ringtones and returns the chosen one to its activity. The presenter is set
 * from outside through setPresenter or onResult, and it must be in place before onResume starts it
 * and before any back press or list event. onViewCreated wires a vertical RecyclerView with a
 * RingtoneAdapter that reports picks back here, and showRingtones feeds that adapter. A back press
 * or an image tap saves the selection and finishes the activity with it as the result.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.R;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import androidx.databinding.DataBindingUtil;
import android.view.View;

import java.util.HashMap;

public final class SearchRingPhoneFragment extends com.solrerio.blesdk.obfuscated.BaseFragment implements com.solrerio.blesdk.obfuscated.RingtoneAdapter.OnRingtoneSelectedListener, com.solrerio.blesdk.obfuscated.SearchRingPhoneContract.View {

    public static final java.lang.String TAG = SearchRingPhoneFragment.class.getSimpleName();

    public static SearchRingPhoneFragment newInstance() {
        return Companion.newInstance();
    }

    /**
     * Lazy cache from view id to the looked-up View. It is created on the first findCachedViewById
     * call and emptied in onDestroyView.
     */
    private HashMap viewCache;

    private com.solrerio.blesdk.obfuscated.SearchRingPhoneContract.Presenter presenter;
    private com.solrerio.blesdk.obfuscated.RingtoneAdapter adapter;

    private com.solrerio.blesdk.obfuscated.AutoClearedValue<com.solrerio.blesdk.obfuscated.ImageRecyclerTextBinding> binding;

    public static final com.solrerio.blesdk.obfuscated.SearchRingPhoneFragment.Companion Companion = new com.solrerio.blesdk.obfuscated.SearchRingPhoneFragment.Companion(null);

    @Override
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * With no attached activity nothing happens. Otherwise the selection is saved, the selected
     * ringtone goes into the result intent under KEY_SELECTED_RINGPHONE as a Parcelable, RESULT_OK
     * is set and the activity finishes. The method returns false in both cases.
     */
    @Override
    public boolean onActivityBackPressed() {
        android.app.Activity activity = getActivity();
        if (activity != null) {
            presenter.saveSelection();
            android.content.Intent intent = new android.content.Intent();
            intent.putExtra("KEY_SELECTED_RINGPHONE", (android.os.Parcelable) presenter.getSelectedRingtone());
            activity.setResult(android.app.Activity.RESULT_OK, intent);
            activity.finish();
        }
        return false;
    }

    @Override
    public java.lang.String getTAG() {
        return TAG;
    }

    public void setPresenter(com.solrerio.blesdk.obfuscated.SearchRingPhoneContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showRingtones(java.util.List<com.portfolio.platform.data.model.Ringtone> data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        // Sends the presenter's current selection together with the list in one update. The
        // adapter exists only after onViewCreated, so this must not be called before then.
        adapter.updateData(data, presenter.getSelectedRingtone());
    }

    @Override
    public void onRingtoneSelected(com.portfolio.platform.data.model.Ringtone ringtone) {
        Intrinsics.checkParameterIsNotNull(ringtone, "ringtone");
        presenter.selectRingtone(ringtone);
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater,
                                           android.view.ViewGroup container,
                                           android.os.Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        super.onCreateView(inflater, container, savedInstanceState);
        com.solrerio.blesdk.obfuscated.ImageRecyclerTextBinding binding = DataBindingUtil.inflate(inflater, R.layout.activity_search_ringphone, container, false, getDataBindingComponent());
        // Wrapped in an AutoClearedValue tied to this fragment; the root view is read back through
        // get right away.
        this.binding = new com.solrerio.blesdk.obfuscated.AutoClearedValue<com.solrerio.blesdk.obfuscated.ImageRecyclerTextBinding>(this, binding);
        return this.binding.get().getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Empties the id cache after teardown, because the cached views belong to the destroyed
        // hierarchy.
        this.clearViewCache();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the presenter on every pause, pairing with the start call in onResume.
        presenter.stop();
    }

    public void onResult(com.solrerio.blesdk.obfuscated.SearchRingPhoneContract.Presenter presenter) {
        setPresenter(presenter);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.start();
    }

    @Override
    public void onViewCreated(android.view.View view,
                              android.os.Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        com.solrerio.blesdk.obfuscated.ImageRecyclerTextBinding binding = this.binding.get();
        if (binding != null) {
            adapter = new com.solrerio.blesdk.obfuscated.RingtoneAdapter(this);
            androidx.recyclerview.widget.RecyclerView recyclerView = binding.recyclerView;
            Intrinsics.checkExpressionValueIsNotNull(recyclerView, "it.rvRingphones");
            recyclerView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(getContext(), androidx.recyclerview.widget.LinearLayoutManager.VERTICAL, false));
            androidx.recyclerview.widget.RecyclerView recyclerView1 = binding.recyclerView;
            Intrinsics.checkExpressionValueIsNotNull(recyclerView1, "it.rvRingphones");
            recyclerView1.setAdapter(adapter);
            // Tapping the image view runs the same save-and-finish path as a back press.
            binding.imageView.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public final void onClick(android.view.View view) {
                    onActivityBackPressed();
                }

            });
        }
    }

    /**
     * Returns the view for id and caches the lookup. It returns null without caching when the
     * fragment has no view yet. A lookup that finds nothing stores null, which the next call
     * treats as a miss and retries.
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View v = getView();
            if (v == null) {
                return null;
            }
            view = v.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Holder for newInstance and getTAG. The public constructor does nothing with its
     * DefaultConstructorMarker, which lets the static Companion field be built with null.
     */
    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final com.solrerio.blesdk.obfuscated.SearchRingPhoneFragment newInstance() {
            return new com.solrerio.blesdk.obfuscated.SearchRingPhoneFragment();
        }

        public final java.lang.String getTAG() {
            return com.solrerio.blesdk.obfuscated.SearchRingPhoneFragment.TAG;
        }
    }
}
