/*
 * Hosts the profile opt-in screen. onCreate inflates the single-container layout and reuses the
 * ProfileOptInFragment already present, or adds a new one. It then builds a ProfileOptInModule
 * around that fragment and injects the presenter field through the application component. Launches
 * go through the static start method or Companion.start, which sets the single-top flag.
 */
package com.portfolio.platform.uirenew.home.profile.opt;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.portfolio.platform.R;
import com.solrerio.blesdk.obfuscated.BaseActivity;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.solrerio.blesdk.obfuscated.ProfileOptInContract;
import com.solrerio.blesdk.obfuscated.ProfileOptInFragment;
import com.solrerio.blesdk.obfuscated.ProfileOptInModule;
import com.solrerio.blesdk.obfuscated.ProfileOptInPresenter;
import com.portfolio.platform.PortfolioApp;

import javax.inject.Inject;

public final class ProfileOptInActivity extends BaseActivity {

    /**
     * Null until inject(this) completes at the end of onCreate.
     */
    @Inject
    public ProfileOptInPresenter presenter;
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    public static void start(android.content.Context context) { Companion.start(context); }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_fragment_holder);
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        ProfileOptInFragment profileOptInFragment = (ProfileOptInFragment) fragmentManager.findFragmentById(com.jawbone.upplatformsdk.R.id.content);
        // A fragment restored by the FragmentManager after recreation is kept, so newInstance runs
        // only when the container is empty.
        if (profileOptInFragment == null) {
            profileOptInFragment = ProfileOptInFragment.Companion.newInstance();
            this.addFragment((Fragment) profileOptInFragment, com.jawbone.upplatformsdk.R.id.content);
        }

        // The fragment is passed as the ProfileOptInView that the module binds for the presenter;
        // it is non-null at this point on both branches above.
        PortfolioApp.Companion.getInstance().getApplicationComponent().plus(new ProfileOptInModule((ProfileOptInContract.ProfileOptInView) profileOptInFragment)).inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.applyResumeState(false);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void start(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, ProfileOptInActivity.class);
            // setFlags replaces any flags on the intent; single-top reuses this activity if it is
            // already on top of the task.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
        }
    }
}
