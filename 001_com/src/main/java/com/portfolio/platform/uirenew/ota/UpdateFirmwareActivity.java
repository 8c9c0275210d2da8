/*
 * Hosts the firmware update screen. Companion.startOnboarding logs the request, stores the
 * onboarding flag as an intent extra and starts the activity. onCreate reads that flag back and
 * passes it to a new OtaUpdateFirmwareFragment when none is in the container. It then builds an
 * UpdateFirmwareModule around the fragment and injects the presenter field. The back key is
 * swallowed, so the screen cannot be dismissed with it.
 */
package com.portfolio.platform.uirenew.ota;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.portfolio.platform.R;
import com.solrerio.blesdk.obfuscated.BaseActivity;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.solrerio.blesdk.obfuscated.OtaUpdateFirmwareContract;
import com.solrerio.blesdk.obfuscated.UpdateFirmwareModule;
import kotlin.jvm.internal.Intrinsics;
import com.solrerio.blesdk.obfuscated.OtaUpdateFirmwareFragment;
import com.solrerio.blesdk.obfuscated.UpdateFirmwarePresenter;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.portfolio.platform.PortfolioApp;

import javax.inject.Inject;

public final class UpdateFirmwareActivity extends BaseActivity {

    @Inject
    public UpdateFirmwarePresenter presenter;
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    public static void startOnboarding(Context context, boolean isOnboarding) { Companion.startOnboarding(context, isOnboarding); }
    /**
     * Set once in the static block below to the simple class name and read through
     * Companion.getTAG for log calls.
     */
    private static final String TAG;

    /**
     * Left empty without calling super, so pressing back neither finishes this activity nor
     * reaches its fragments.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_fragment_holder);
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        OtaUpdateFirmwareFragment updateFirmwareFragment = (OtaUpdateFirmwareFragment) fragmentManager.findFragmentById(com.jawbone.upplatformsdk.R.id.content);
        Intent intent = this.getIntent();
        // Stays false when there is no intent or no IS_ONBOARDING_FLOW extra; the key must match
        // the one written in startOnboarding.
        boolean isOnboardingFlow = false;
        if (intent != null) {
            isOnboardingFlow = intent.getBooleanExtra("IS_ONBOARDING_FLOW", false);
        }

        // The flag only reaches a newly created fragment; a fragment restored after recreation is
        // kept as it is, and newInstance is skipped.
        if (updateFirmwareFragment == null) {
            updateFirmwareFragment = OtaUpdateFirmwareFragment.Companion.newInstance(isOnboardingFlow);
            this.addFragment((Fragment) updateFirmwareFragment, com.jawbone.upplatformsdk.R.id.content);
        }

        PortfolioApp.Companion.getInstance().getApplicationComponent().plus(new UpdateFirmwareModule((OtaUpdateFirmwareContract.ExploreView) updateFirmwareFragment)).inject(this);
    }

    static {
        // Runs once at class initialization, after the Companion field above has been assigned.
        String s = UpdateFirmwareActivity.class.getSimpleName();
        if (s == null) {
            Intrinsics.throwNpe();
        }

        TAG = s;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final String getTAG() {
            return UpdateFirmwareActivity.TAG;
        }

        /**
         * Example: startOnboarding(ctx, true) logs "start isOnboarding=true" under TAG and stores
         * true under IS_ONBOARDING_FLOW, which onCreate reads back. No launch flags are set here.
         */
        public final void startOnboarding(Context context, boolean isOnboarding) {
            Intrinsics.checkNotNullParameter(context, "context");
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("start isOnboarding=");
            stringBuilder.append(isOnboarding);
            String s = stringBuilder.toString();
            FLogger.INSTANCE.getLocal().d(this.getTAG(), s);
            Intent intent = new Intent(context, UpdateFirmwareActivity.class);
            intent.putExtra("IS_ONBOARDING_FLOW", isOnboarding);
            context.startActivity(intent);
        }
    }
}
