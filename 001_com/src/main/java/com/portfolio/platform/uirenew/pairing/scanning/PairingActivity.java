/*
 * Hosts the device-pairing screen. onCreate reuses the pairing fragment that the fragment manager
 * already holds in the content container, or adds a new one built from the IS_ONBOARDING_FLOW
 * extra. It then injects the presenter through a module that wraps that fragment. The presenter
 * carries the pairing-failure popup flag across recreation: onCreate reads it back from the saved
 * bundle, and onSaveInstanceState writes it under the same key. Each onStart asks for the device
 * and button services to run in the foreground, and callers open the screen through
 * Companion.start, which puts the onboarding flag into the launching intent.
 */
package com.portfolio.platform.uirenew.pairing.scanning;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.portfolio.platform.R;
import com.solrerio.blesdk.obfuscated.BaseActivity;
import com.solrerio.blesdk.obfuscated.PairingFragment;
import com.solrerio.blesdk.obfuscated.PairingModule;
import com.solrerio.blesdk.obfuscated.PairingPresenter;
import com.solrerio.blesdk.obfuscated.ServiceUtils;
import com.evlaria.frameworks.buttonservice.ButtonService;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.log.ILocalFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.service.MFDeviceService;

public final class PairingActivity extends BaseActivity {
    /**
     * Holds the simple class name, which the static block assigns and Companion.getTAG returns for
     * log lines.
     */
    private static final String TAG;

    public static final PairingActivity.Companion companion;

    @javax.inject.Inject()
    public PairingPresenter mPresenter;

    // Brings both the device service and the button service to the foreground
    private final void startServices() {
        ServiceUtils.Companion.startForegroundService(this, MFDeviceService.class, "START_FOREGROUND_ACTION");
        ServiceUtils.Companion.startForegroundService(this, ButtonService.class, "START_FOREGROUND_ACTION");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_holder);
        PairingFragment existingFragment = (PairingFragment) getSupportFragmentManager().findFragmentById(com.jawbone.upplatformsdk.R.id.content);
        Intent intent = getIntent();
        boolean isOnboardingFlow = false;
        if (intent != null) {
            isOnboardingFlow = intent.getBooleanExtra("IS_ONBOARDING_FLOW", false);
        }
        PairingFragment fragment = existingFragment;
        // After recreation the fragment manager restores the old fragment, so only a first launch
        // builds a new one, and only that new fragment receives the onboarding flag read from the
        // intent.
        if (existingFragment == null) {
            fragment = PairingFragment.Companion.newInstance(isOnboardingFlow);
            addFragment(fragment, com.jawbone.upplatformsdk.R.id.content);
        }
        // Injection needs the fragment, so it runs only after the fragment is found or created.
        // presenter is null before this line.
        PortfolioApp.Companion.getInstance().getApplicationComponent().plus(new PairingModule(fragment)).inject(this);
        if (savedInstanceState != null) {
            // Restore whether the pairing failure popup was showing
            mPresenter.setPairDeviceFailPopup(savedInstanceState.getBoolean("KEY_IS_PAIR_DEVICE_FAIL_POPUP"));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Reads from mPresenter, so this relies on onCreate having injected it; the key matches
        // the one onCreate reads back.
        if (outState != null) {
            outState.putBoolean("KEY_IS_PAIR_DEVICE_FAIL_POPUP", mPresenter.isPairDeviceFailPopup());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, not only the first, so returning to the screen asks for the
        // foreground services again.
        startServices();
    }

    public PairingActivity() {
        super();
    }

    static {
        // companion is created before TAG is assigned, which causes no problem because getTAG
        // reads TAG when it is called, not when the companion is built.
        companion = new Companion();
        TAG = PairingActivity.class.getSimpleName();
    }

    public static final class Companion {

        /**
         * Opens the pairing screen.
         * @param context
         * @param isOnboardingFlow, whether the user is in onboarding or not
         */
        public final void start(Context context, boolean isOnboardingFlow) {
            ILocalFLogger local = FLogger.INSTANCE.getLocal();
            local.d(getTAG(), "start isOnboarding=" + isOnboardingFlow);
            Intent intent = new Intent(context, PairingActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("IS_ONBOARDING_FLOW", isOnboardingFlow);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }

        public final String getTAG() {
            return PairingActivity.TAG;
        }

        private Companion() {
            super();
        }
    }
}
