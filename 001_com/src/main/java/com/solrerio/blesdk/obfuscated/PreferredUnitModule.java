/*
 * Holds the one view this graph supplies. The constructor rejects null twice: first with Kotlin's
 * parameter check, then with Dagger's check and the message "view cannot be null!".
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import kotlin.jvm.internal.Intrinsics;

public final class PreferredUnitModule {
    private final PreferredUnitContract.View view;

    public PreferredUnitModule(PreferredUnitContract.View view2) {
        Intrinsics.checkNotNullParameter(view2, "view");
        Object checkNotNull = Preconditions.checkNotNull(view2, "view cannot be null!", new Object[0]);
        Intrinsics.checkNotNullExpressionValue(checkNotNull, "checkNotNull(view, \"view cannot be null!\")");
        this.view = (PreferredUnitContract.View) checkNotNull;
    }

    public final PreferredUnitContract.View getView() {
        return this.view;
    }
}
