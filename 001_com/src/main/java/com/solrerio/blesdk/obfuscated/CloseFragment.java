/*
 * Shows an inflated layout whose image view, when tapped, finishes the activity hosting the
 * fragment. A lazily created map caches views looked up by id against the fragment's root view.
 * onDestroyView empties that map so no cached view outlives the hierarchy it came from.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.R;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;

public final class CloseFragment extends BaseFragment {
    public static final CloseFragmentCompanion Companion = new CloseFragmentCompanion(null);
    /**
     * Maps Integer view ids to View objects. It stays null until the first findViewById call and
     * is cleared, not dropped, when the view is destroyed.
     */
    private HashMap viewCache;

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.fragment_close, viewGroup, false);
        // The close button finishes the hosting activity.
        ((ImageView) inflate.findViewById(2131362462)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FragmentActivity activity = CloseFragment.this.getActivity();
                // getActivity returns null once the fragment is detached, so a late click does
                // nothing instead of throwing.
                if (activity != null) {
                    activity.finish();
                }
            }
        });
        return inflate;
    }

    @Override
    public void onDestroyView() {
        // Clearing after super keeps cached entries from pointing into the destroyed hierarchy if
        // the fragment later gets a new view.
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * Returns the cached view for id i, or else searches the current root view and caches what it
     * finds. It returns null without caching when there is no root view. A null search result is
     * stored too, but it reads back as a miss, so the search runs again next time.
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

    public static final class CloseFragmentCompanion {
        private CloseFragmentCompanion() {
        }

        public CloseFragmentCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
