/*
 * Shows a searchable, alphabet-indexed list of contacts the user can select, and hands every user
 * action to a NotificationContactsContract.Presenter set through setPresenter. onCreateView
 * inflates the binding, wires the back, done and clear-search controls and the search watcher, and
 * configures the fast-scroll list. The presenter then fills the list through showContacts and
 * later swaps data with updateCursor. The presenter is started in onResume and stopped in onPause,
 * so setPresenter must run before the fragment resumes. The binding is held in an
 * AutoClearedValue, and each view update skips its work when that returns null.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FilterQueryProvider;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.R;
import com.portfolio.platform.uirenew.home.alerts.diana.details.domain.model.ContactWrapper;
import com.portfolio.platform.view.FlexibleButton;
import com.portfolio.platform.view.fastscrollrecyclerview.AlphabetFastScrollRecyclerView;

import java.util.HashMap;
import java.util.List;

public final class NotificationContactsFragment extends BaseFragment implements NotificationContactsContract.NotificationSettingsViewContract {
    /**
     * Static holder whose newInstance and getTAG back the class's static members.
     */
    public static final Companion Companion = new Companion();

    public static NotificationContactsFragment newInstance() {
        return Companion.newInstance();
    }

    public static final String TAG;
    private ContactPickerAdapter adapter;
    /**
     * Set only at the end of onCreateView; readers call get() and null-check the result before
     * touching any view.
     */
    private AutoClearedValue<FragmentNotificationContactsBinding> binding;
    /**
     * Lazily created map from view id to the view found under getView(); it is emptied in
     * onDestroyView.
     */
    private HashMap childViewCache;
    private NotificationContactsContract.Presenter presenter;

    public static final class Companion {
        private Companion() {
        }

        public final NotificationContactsFragment newInstance() {
            return new NotificationContactsFragment();
        }

        public final String getTAG() {
            return NotificationContactsFragment.TAG;
        }
    }

    static {
        // TAG is the class's simple name, computed once when the class loads.
        String simpleName = NotificationContactsFragment.class.getSimpleName();
        TAG = simpleName;
    }

    public void clearChildViewCache() {
        HashMap hashMap = this.childViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns the cached view for the id, or looks it up under the root view and caches it. It
     * returns null while there is no root view. A failed lookup stores null, so the next call for
     * that id searches again.
     */
    public View getChildView(int i) {
        if (this.childViewCache == null) {
            this.childViewCache = new HashMap();
        }
        View view = (View) this.childViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.childViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public boolean onActivityBackPressed() {
        this.presenter.onDoneClicked();
        return true;
    }

    @Override
    public void showEmptyView() {
    }

    /**
     * Shows the clear-search icon when z is true and otherwise sets it to GONE so it takes no
     * layout space; it is skipped if the binding is null.
     */
    private final void updateClearSearchButton(boolean z) {
        FragmentNotificationContactsBinding it = (FragmentNotificationContactsBinding) this.binding.get();
        if (it != null) {
            if (z) {
                it.ivClearSearch.setVisibility(View.VISIBLE);
                return;
            }
            it.ivClearSearch.setVisibility(View.GONE);
        }
    }

    @Override
    public void close() {
        // getActivity() returns null once the fragment is detached, and finishing is then skipped.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void setDoneButtonEnabled(boolean z) {
        FragmentNotificationContactsBinding fragmentBinding = (FragmentNotificationContactsBinding) this.binding.get();
        if (fragmentBinding != null) {
            FlexibleButton flexibleButton = fragmentBinding.btnDone;
            if (flexibleButton != null) {
                flexibleButton.setEnabled(z);
            }
        }
        FragmentNotificationContactsBinding fragmentBinding2 = (FragmentNotificationContactsBinding) this.binding.get();
        if (fragmentBinding2 != null) {
            FlexibleButton flexibleButton2 = fragmentBinding2.btnDone;
            if (flexibleButton2 != null) {
                int color;
                if (z) {
                    // Colors are resolved against the application instance from PortfolioApp
                    // rather than the fragment's context.
                    color = ContextCompat.getColor(PortfolioApp.Companion.getInstance(), 2131099738);
                } else {
                    color = ContextCompat.getColor(PortfolioApp.Companion.getInstance(), R.color.default_center_color);
                }
                flexibleButton2.setBackgroundColor(color);
            }
        }
    }

    @Override
    public void setPresenter(NotificationContactsContract.Presenter presenter2) {
        this.presenter = presenter2;
    }

    @Override
    public void showContacts(List<ContactWrapper> list, FilterQueryProvider filterQueryProvider) {
        this.adapter = new ContactPickerAdapter(null, list);
        this.adapter.setItemClickListener(new ContactPickerAdapter.ItemClickListener() {
            @Override
            public void onSelectionChanged() {
                // Only signals that the selection changed; no contact is passed, and the presenter
                // works out the new state itself.
                presenter.onContactClicked();
            }
        });
        // Search text typed into etSearch reaches this adapter through applyFilter in the text
        // watcher; this provider is handed over for that filtering.
        this.adapter.setFilterQueryProvider(filterQueryProvider);
        FragmentNotificationContactsBinding fragmentBinding = (FragmentNotificationContactsBinding) this.binding.get();
        if (fragmentBinding != null) {
            AlphabetFastScrollRecyclerView alphabetFastScrollRecyclerView = fragmentBinding.rvContacts;
            if (alphabetFastScrollRecyclerView != null) {
                alphabetFastScrollRecyclerView.setAdapter(this.adapter);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        final FragmentNotificationContactsBinding fragmentBinding = (FragmentNotificationContactsBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_notification_contacts, viewGroup, false, getDataBindingComponent());
        fragmentBinding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                presenter.onDoneClicked();
            }
        });
        fragmentBinding.etSearch.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            // Runs on every edit, including the switch to empty text made by
            // ClearSearchClickListener. The adapter is filtered with the current text, which is
            // skipped until showContacts has created it. The clear icon shows only while the text
            // is non-empty: typing a turns it on, and deleting that a turns it off.
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                ContactPickerAdapter contactPickerAdapter = adapter;
                if (contactPickerAdapter != null) {
                    contactPickerAdapter.applyFilter(String.valueOf(charSequence));
                }
                updateClearSearchButton(!TextUtils.isEmpty(charSequence));
            }
        });
        fragmentBinding.btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                presenter.onDoneClicked();
            }
        });
        // The listener holds this binding instance, not the AutoClearedValue, so it clears the
        // field of the view it was created with.
        fragmentBinding.ivClearSearch.setOnClickListener(new ClearSearchClickListener(fragmentBinding));
        fragmentBinding.rvContacts.setIndexBarVisibility(true);
        fragmentBinding.rvContacts.setIndexBarHighLateTextVisibility(true);
        fragmentBinding.rvContacts.setIndexbarHighLateTextColor(2131099835);
        fragmentBinding.rvContacts.setIndexBarTransparentValue(0.0f);
        fragmentBinding.rvContacts.setIndexTextSize(9);
        fragmentBinding.rvContacts.setIndexBarTextColor(R.color.icon_color);
        Typeface font;
        // Custom font resources are only available from API 26
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            font = getResources().getFont(2131296260);
        } else {
            // Below API 26 the list falls back to the built-in bold typeface.
            font = Typeface.DEFAULT_BOLD;
        }
        fragmentBinding.rvContacts.setTypeface(font);
        AlphabetFastScrollRecyclerView alphabetFastScrollRecyclerView = fragmentBinding.rvContacts;
        // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps the normal, unreversed
        // item order.
        alphabetFastScrollRecyclerView.setLayoutManager(new LinearLayoutManager(alphabetFastScrollRecyclerView.getContext(), 1, false));
        // The binding field is assigned here, after all listeners are set; methods that read it
        // expect onCreateView to have run first.
        this.binding = new AutoClearedValue<>(this, fragmentBinding);
        return fragmentBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Dropping cached views after the hierarchy is destroyed keeps getChildView from returning
        // views of the old hierarchy once a new one is created.
        super.onDestroyView();
        clearChildViewCache();
    }

    @Override
    public void onPause() {
        // Pairs with start in onResume, so the presenter runs only between resume and pause; a
        // presenter that was never set makes this throw NullPointerException.
        NotificationContactsContract.Presenter presenter2 = this.presenter;
        presenter2.stop();
        super.onPause();
    }

    @Override
    public void onResume() {
        // super.onResume runs first, so the fragment is fully resumed before the presenter starts.
        super.onResume();
        this.presenter.start();
    }

    @Override
    public void updateCursor(Cursor cursor) {
        ContactPickerAdapter contactPickerAdapter = this.adapter;
        if (contactPickerAdapter != null) {
            contactPickerAdapter.swapCursor(cursor);
        }
    }
}
