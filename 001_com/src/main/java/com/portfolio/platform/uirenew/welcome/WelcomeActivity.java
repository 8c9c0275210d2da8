/*
 * Entry screen that hosts a WelcomeOptionsFragment and injects a WelcomePresenter built around it.
 * onCreate finds or creates the fragment before injecting, because the injection module takes that
 * fragment as its view and the component fills this activity's presenter field. Each onStart hands
 * an action string to the two device services. The screen can be launched on top of the current
 * task or as the root of a fresh one.
 */
package com.portfolio.platform.uirenew.welcome;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.portfolio.platform.R;
import com.solrerio.blesdk.obfuscated.BaseActivity;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.solrerio.blesdk.obfuscated.ServiceUtils;
import com.solrerio.blesdk.obfuscated.WelcomeContract;
import com.solrerio.blesdk.obfuscated.WelcomeModule;
import com.solrerio.blesdk.obfuscated.WelcomeOptionsFragment;
import com.solrerio.blesdk.obfuscated.WelcomePresenter;
import com.evlaria.frameworks.buttonservice.ButtonService;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.service.MFDeviceService;

public final class WelcomeActivity extends BaseActivity {
    public static final WelcomeActivity.Companion Companion = new WelcomeActivity.Companion(null);
    /**
     * Static shortcuts so Java callers can skip the Companion object; both only delegate.
     */
    public static void startNewTask(android.content.Context context) { Companion.startNewTask(context); }
    public static void start(android.content.Context context) { Companion.start(context); }

    /**
     * Null until the inject call at the end of onCreate assigns it.
     */
    public WelcomePresenter presenter;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final void start(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            context.startActivity(new Intent(context, WelcomeActivity.class));
        }

        public final void startNewTask(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, WelcomeActivity.class);
            // Combining NEW_TASK with CLEAR_TASK finishes every activity already in the task, so
            // this screen becomes its root and Back cannot return to earlier screens.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout holding the fragment container
        setContentView(R.layout.activity_hybrid_customize_edit);
        WelcomeOptionsFragment welcomeFragment = (WelcomeOptionsFragment) getSupportFragmentManager().findFragmentById(com.jawbone.upplatformsdk.R.id.content);
        if (welcomeFragment == null) {
            welcomeFragment = new WelcomeOptionsFragment();
            addFragment((Fragment) welcomeFragment, "WelcomeFragment", com.jawbone.upplatformsdk.R.id.content);
        }
        // Runs after the lookup so the module always receives a non-null fragment, cast to the
        // view interface the presenter talks to.
        PortfolioApp.Companion.getInstance().getApplicationComponent().plus(new WelcomeModule((WelcomeContract.WelcomeView) welcomeFragment)).inject(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sent on every onStart, not only the first, so returning to this screen repeats the
        // request to both services.
        ServiceUtils.Companion.startForegroundService(this, MFDeviceService.class, "STOP_FOREGROUND_ACTION");
        ServiceUtils.Companion.startForegroundService(this, ButtonService.class, "STOP_FOREGROUND_ACTION");
    }
}
