/*
 * Hosts the pairing instructions screen, shown through an OnboardingWelcomeFragment.
 * Companion.startOnboarding packs the onboarding flag into a Bundle, copies it into the intent and
 * launches single-top. onCreate reads the flag back and uses it only when it has to create the
 * fragment. It then binds that fragment as the PairingInstructionsView in a
 * PairingInstructionsModule and injects the presenter field. The back key is swallowed, and the
 * static start method and startOnboarding$default both end in startOnboarding.
 */
package com.portfolio.platform.uirenew.pairing.instructions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.portfolio.platform.R;
import com.solrerio.blesdk.obfuscated.BaseActivity;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.solrerio.blesdk.obfuscated.OnboardingWelcomeFragment;
import com.solrerio.blesdk.obfuscated.PairingInstructionsContract;
import com.solrerio.blesdk.obfuscated.PairingInstructionsModule;
import com.solrerio.blesdk.obfuscated.PairingInstructionsPresenter;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.portfolio.platform.PortfolioApp;

import javax.inject.Inject;

public final class PairingInstructionsActivity extends BaseActivity {

    /**
     * Null until inject(this) completes at the end of onCreate.
     */
    @Inject
    public PairingInstructionsPresenter presenter;
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * The static shortcut keeps the caller's flag unchanged; only startOnboarding$default can
     * force it to false.
     */
    public static void start(android.content.Context context, boolean isOnboarding) { Companion.startOnboarding(context, isOnboarding); }
    private static final String TAG;
    static {
        String s = PairingInstructionsActivity.class.getSimpleName();
        TAG = s;
    }

    /**
     * Overridden without calling super, so the back key has no effect while this activity is
     * showing.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_fragment_holder);
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        OnboardingWelcomeFragment onboardingWelcomeFragment = (OnboardingWelcomeFragment) fragmentManager.findFragmentById(com.jawbone.upplatformsdk.R.id.content);
        Intent intent = this.getIntent();
        // Falls back to false if the intent or the IS_ONBOARDING_FLOW extra is absent.
        boolean isOnboardingFlow = false;
        if (intent != null) {
            isOnboardingFlow = intent.getBooleanExtra("IS_ONBOARDING_FLOW", false);
        }

        // On recreation the restored fragment is reused and the flag read above is not applied to
        // it; only a fresh fragment receives it through newInstance.
        if (onboardingWelcomeFragment == null) {
            onboardingWelcomeFragment = OnboardingWelcomeFragment.Companion.newInstance(isOnboardingFlow);
            this.addFragment((Fragment) onboardingWelcomeFragment, com.jawbone.upplatformsdk.R.id.content);
        }

        // The welcome fragment is cast to the pairing view the module binds; it is non-null here
        // on both branches.
        PortfolioApp.Companion.getInstance().getApplicationComponent().plus(new PairingInstructionsModule((PairingInstructionsContract.PairingInstructionsView) onboardingWelcomeFragment)).inject(this);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Uses false for isOnboarding when bit 2 of mask is set.
        public static void startOnboarding$default(Companion companion, Context context, boolean isOnboarding, int mask, Object object) {
            // With mask 2 or 3, startOnboarding$default(c, ctx, true, 2, null) starts with false.
            // With mask 0 or 1, the given value passes through. The last argument is never read.
            if ((mask & 2) != 0) {
                isOnboarding = false;
            }

            companion.startOnboarding(context, isOnboarding);
        }

        public final void startOnboarding(Context context, boolean isOnboarding) {
            // Example: true produces the log line "start isOnboarding=true" and an
            // IS_ONBOARDING_FLOW extra of true.
            Intrinsics.checkNotNullParameter(context, "context");
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("start isOnboarding=");
            stringBuilder.append(isOnboarding);
            FLogger.INSTANCE.getLocal().d("", stringBuilder.toString());
            Intent intent = new Intent(context, PairingInstructionsActivity.class);
            // putExtras copies the Bundle entries into the intent extras, so getBooleanExtra in
            // onCreate finds the flag under the same key.
            Bundle bundle = new Bundle();
            bundle.putBoolean("IS_ONBOARDING_FLOW", isOnboarding);
            intent.putExtras(bundle);
            // setFlags replaces any earlier flags; single-top reuses an instance already on top of
            // the task instead of stacking another.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
        }
    }
}
