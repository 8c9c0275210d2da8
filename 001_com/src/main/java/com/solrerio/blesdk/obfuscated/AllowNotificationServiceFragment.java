/*
 * Screen fragment that shows a text built from a localized template and the current user id, and
 * offers two tappable views: one asks the presenter for items, the other opens the system
 * notification-listener settings. The presenter comes in through setPresenter and is started in
 * onResume and stopped in onPause, so it must be set before the fragment first resumes. The
 * inflated binding lives in an AutoClearedValue tied to this fragment, while a separate id-to-view
 * map caches lookups and is emptied when the view is destroyed.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingUtil;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.R;
import com.portfolio.platform.view.FlexibleTextView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public final class AllowNotificationServiceFragment extends BaseFragment implements ItemListContract.View2 {

    public static final Companion companion = new Companion();

    private AutoClearedValue<ItemLabelBinding> binding;

    private ItemListContract.Presenter presenter;

    /**
     * Created lazily by findCachedViewById; keys are view ids and values are the views found under
     * the current root.
     */
    private HashMap viewCache;

    public static final class Companion {

        private Companion() {
        }

        public final AllowNotificationServiceFragment newInstance() {
            return new AllowNotificationServiceFragment();
        }
    }

    /**
     * Static accessor the click listener uses to reach the presenter; it returns whatever
     * setPresenter last stored, or null if it was never called.
     */
    public static final ItemListContract.Presenter getPresenter(AllowNotificationServiceFragment allowNotificationServiceFragment) {
        return allowNotificationServiceFragment.presenter;
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void close() {
        // getActivity is null once the fragment is detached, and then finishing is skipped.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void showItems(List<PermissionAdapter.PermissionModel> list) {
        // This screen has no permission list to show
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        ItemLabelBinding itemLabelBinding = (ItemLabelBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_allow_notification_service, viewGroup, false, getDataBindingComponent());
        FlexibleTextView flexibleTextView = itemLabelBinding.primaryText;
        String string = LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820981);
        Object[] objArr = new Object[1];
        objArr[0] = PortfolioApp.Companion.getInstance().getUserId();
        // The one-element argument array supplies the user id as the template's only format
        // argument.
        flexibleTextView.setText(String.format(string, Arrays.copyOf(objArr, objArr.length)));
        itemLabelBinding.subtitleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AllowNotificationServiceFragment.getPresenter(AllowNotificationServiceFragment.this).onItemsRequested();
            }
        });
        itemLabelBinding.detailText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AllowNotificationServiceFragment.this.startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
            }
        });
        // The binding's lifetime is tied to this fragment, and the root is read back through the
        // wrapper rather than from the local.
        this.binding = new AutoClearedValue<>(this, itemLabelBinding);
        AutoClearedValue<ItemLabelBinding> autoClearedValue = this.binding;
        ItemLabelBinding itemLabelBinding2 = autoClearedValue.get();
        return itemLabelBinding2.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the hierarchy just destroyed, so the cache is emptied to keep a
        // later lookup from returning them.
        clearViewCache();
    }

    @Override
    public void onPause() {
        ItemListContract.Presenter presenter2 = this.presenter;
        presenter2.stop();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.presenter.start();
    }

    @Override
    public void setPresenter(ItemListContract.Presenter presenter2) {
        this.presenter = presenter2;
    }

    public View findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // On a miss the view is searched under the current root and the result is stored even when
        // it is null; a null entry is searched again on the next call because get returns null for
        // it too.
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            // Without a view hierarchy nothing can be found, so null is returned and nothing is
            // cached.
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
