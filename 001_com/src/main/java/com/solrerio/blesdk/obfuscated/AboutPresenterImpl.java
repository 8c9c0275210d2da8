/*
 * Presenter for the About screen: it keeps the view it was built with, registers itself on that
 * view through attachToView, and only logs when started or stopped. The fragment calls start on
 * resume and stop on pause. No other state is kept.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.log.ILocalFLogger;

public final class AboutPresenterImpl extends AboutContract.AboutPresenter {
    private static final String TAG;
    public static final Companion COMPANION = new Companion(null);
    private final AboutContract.AboutView view;

    static {
        // The tag is the class's simple name, computed once when the class loads and shared by
        // every instance's log lines.
        TAG = AboutPresenterImpl.class.getSimpleName();
    }

    public AboutPresenterImpl(AboutContract.AboutView aboutView) {
        Intrinsics.checkParameterIsNotNull(aboutView, "mView");
        this.view = aboutView;
    }

    public void attachToView() {
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        ILocalFLogger local = FLogger.INSTANCE.getLocal();
        String tag = TAG;
        Intrinsics.checkExpressionValueIsNotNull(tag, "TAG");
        local.d(tag, "presenter start");
    }

    @Override
    public void stop() {
        ILocalFLogger local = FLogger.INSTANCE.getLocal();
        String tag = TAG;
        Intrinsics.checkExpressionValueIsNotNull(tag, "TAG");
        local.d(tag, "presenter stop");
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
