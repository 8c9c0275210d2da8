/*
 * Base for pairing fragments that memoizes view lookups by id in a lazily created map. The map is
 * emptied when the fragment's view is destroyed, so cached views never outlive the hierarchy they
 * came from.
 */
package com.solrerio.blesdk.obfuscated;

import android.view.View;

import java.util.HashMap;

public abstract class PairingBaseFragment extends BaseFragment implements PairingContract.PairingBaseView {

    /**
     * A null result from findViewById is stored too, but it reads as a miss, so that id is looked
     * up again on the next call.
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
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    // Looks views up by id once and keeps them until the view is destroyed
    public View findCachedView(int i) {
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
}
