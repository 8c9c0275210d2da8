/*
 * Hosts the splash screen. onCreate reuses or adds the navigation fragment in the content
 * container and injects the presenter through a module built on that fragment. The activity stays
 * bound to the device service only between onStart and onStop, and back presses do nothing.
 */
package com.portfolio.platform.uirenew.splash;

import android.os.Bundle;

import com.portfolio.platform.R;
import com.solrerio.blesdk.obfuscated.BaseActivity;
import com.solrerio.blesdk.obfuscated.NavigationFragment;
import com.solrerio.blesdk.obfuscated.SplashModule;
import com.solrerio.blesdk.obfuscated.SplashPresenter;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.service.MFDeviceService;

public final class SplashScreenActivity extends BaseActivity {

    @javax.inject.Inject()
    public SplashPresenter mPresenter;

    // Back navigation is disabled on the splash screen
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_holder);
        NavigationFragment existingFragment = (NavigationFragment) getSupportFragmentManager().findFragmentById(com.jawbone.upplatformsdk.R.id.content);
        NavigationFragment fragment = existingFragment;
        // A fragment restored after recreation is kept, so only a first launch adds a new one.
        if (existingFragment == null) {
            fragment = NavigationFragment.Companion.newInstance();
            addFragment(fragment, com.jawbone.upplatformsdk.R.id.content);
        }
        PortfolioApp.Companion.getInstance().getApplicationComponent().plus(new SplashModule(fragment)).inject(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the disconnect in onStop, so the binding lasts only while the screen is
        // visible and is not left open when the activity stops.
        connectService(MFDeviceService.class);
    }

    @Override
    public void onStop() {
        super.onStop();
        disconnectService(MFDeviceService.class);
    }

    public SplashScreenActivity() {
        super();
    }
}
