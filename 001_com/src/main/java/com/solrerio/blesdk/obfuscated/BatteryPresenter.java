/*
 * Presenter for the battery screen that only logs on start and stop. It keeps the view it was
 * built with, and attachToView registers it as that view's presenter. BatteryPresenterFactory
 * makes that call right after construction, through BatteryPresenterMembersInjector, so a
 * presenter built with the plain constructor is not yet known to its view.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.log.ILocalFLogger;

public final class BatteryPresenter extends BatteryContract.Presenter {
    public static final Companion Companion = new Companion(null);

    private final BatteryContract.View2 view;

    public void attachToView() {
        view.setPresenter(this);
    }

    @Override
    public void start() {
        ILocalFLogger fLocal = FLogger.INSTANCE.getLocal();
        String tag = TAG;
        Intrinsics.checkExpressionValueIsNotNull(tag, "TAG");
        fLocal.d(tag, "presenter start");
    }

    @Override
    public void stop() {
        ILocalFLogger fLocal = FLogger.INSTANCE.getLocal();
        String tag = TAG;
        Intrinsics.checkExpressionValueIsNotNull(tag, "TAG");
        fLocal.d(tag, "presenter stop");
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

    /**
     * Static fields initialise in textual order; Companion is built before this line but never
     * reads TAG.
     */
    private static final String TAG = BatteryPresenter.class.getSimpleName();

    public BatteryPresenter(BatteryContract.View2 view) {
        Intrinsics.checkParameterIsNotNull(view, "mView");
        this.view = view;
    }
}
