/*
 * Holds the SearchSecondTimezoneContract.View2 for a Dagger module. The constructor throws through
 * Intrinsics.checkNotNullParameter when given null, so every instance keeps a non-null view, and
 * getView returns that same object on each call.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class SearchSecondTimezoneModule {
    private final SearchSecondTimezoneContract.View2 view;

    public SearchSecondTimezoneModule(SearchSecondTimezoneContract.View2 mSearchSecondTimezoneContractView) {
        Intrinsics.checkNotNullParameter(mSearchSecondTimezoneContractView, "mSearchSecondTimezoneContractView");
        this.view = mSearchSecondTimezoneContractView;
    }

    public final SearchSecondTimezoneContract.View2 getView() {
        return this.view;
    }
}
