/*
 * Hosts the home screen. It shows a single home fragment in a container, wires the presenter to
 * that fragment through dependency injection, and forwards activity results and the selected
 * dashboard tab to the presenter. The tab index is kept under one key that is used both for saved
 * state and for launch extras. The activity holds connections to two device services only while it
 * is started.
 */
package com.portfolio.platform.uirenew.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;


import com.portfolio.platform.R;
import com.solrerio.blesdk.obfuscated.BaseActivity;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.solrerio.blesdk.obfuscated.HomeFragment;
import com.solrerio.blesdk.obfuscated.HomePresenter;
import kotlin.jvm.internal.Intrinsics;
import com.solrerio.blesdk.obfuscated.ViewModule;
import com.evlaria.frameworks.buttonservice.ButtonService;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.service.MFDeviceService;

import javax.inject.Inject;

public final class HomeActivity extends BaseActivity {
    public static final Companion COMPANION = new Companion(null);
    /**
     * Set by the inject call in onCreate; each use checks for null and throws an uninitialized
     * property exception if injection has not run.
     */
    @Inject
    public HomePresenter presenter;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        HomePresenter homePresenter = this.presenter;
        if (homePresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        }
        homePresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_holder);
        // After recreation the fragment manager has already restored the fragment, so reusing it
        // avoids adding a second copy to the container.
        HomeFragment homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentById(com.jawbone.upplatformsdk.R.id.content);
        if (homeFragment == null) {
            homeFragment = HomeFragment.Factory.create();
            addFragment(homeFragment, com.jawbone.upplatformsdk.R.id.content);
        }
        // Must run before any presenter call below, since it is what sets presenter; the module is
        // built from the fragment in use, whether new or restored.
        PortfolioApp.Companion.getInstance().getApplicationComponent().plus(new ViewModule(homeFragment)).inject(this);
        // Saved state takes precedence over the launch intent, so a recreated screen keeps the tab
        // it had rather than the one it was opened with; a missing key gives tab 0.
        if (savedInstanceState != null) {
            HomePresenter homePresenter = this.presenter;
            if (homePresenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
            }
            homePresenter.setCurrentTab(savedInstanceState.getInt("OUT_STATE_DASHBOARD_CURRENT_TAB", 0));
            return;
        }
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            intent = getIntent();
            if (intent == null) {
                Intrinsics.throwNpe();
            }
            Bundle extras = intent.getExtras();
            if (extras == null) {
                Intrinsics.throwNpe();
            }
            // Without the key the presenter keeps its own starting tab.
            if (extras.containsKey("OUT_STATE_DASHBOARD_CURRENT_TAB")) {
                HomePresenter homePresenter = this.presenter;
                if (homePresenter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
                }
                Intent launchIntent = getIntent();
                if (launchIntent == null) {
                    Intrinsics.throwNpe();
                }
                Bundle launchExtras = launchIntent.getExtras();
                if (launchExtras == null) {
                    Intrinsics.throwNpe();
                }
                homePresenter.setCurrentTab(launchExtras.getInt("OUT_STATE_DASHBOARD_CURRENT_TAB", 0));
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            HomePresenter homePresenter = this.presenter;
            if (homePresenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
            }
            outState.putInt("OUT_STATE_DASHBOARD_CURRENT_TAB", homePresenter.getCurrentTab());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the disconnects in onStop, so both services are connected only between start
        // and stop.
        connectService(MFDeviceService.class);
        connectService(ButtonService.class);
    }

    @Override
    public void onStop() {
        super.onStop();
        disconnectService(MFDeviceService.class);
        disconnectService(ButtonService.class);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void start(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, HomeActivity.class);
            // Clearing the task leaves this activity as the only one in it, with nothing beneath
            // it, and NEW_TASK also lets a non-activity context start it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }
}
