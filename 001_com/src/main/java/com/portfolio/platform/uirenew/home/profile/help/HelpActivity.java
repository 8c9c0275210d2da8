/*
 * Hosts the help screen. onCreate inflates a single-container layout and reuses the HelpFragment
 * already in that container, or adds a new one. It then builds a HelpModule with that fragment as
 * the view and has the application component inject the presenter field. The fragment has to be
 * settled before injection, because the module is constructed around it. Callers open the screen
 * through the static start method, which forwards to Companion.start.
 */
package com.portfolio.platform.uirenew.home.profile.help;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.portfolio.platform.R;
import com.solrerio.blesdk.obfuscated.BaseActivity;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.solrerio.blesdk.obfuscated.HelpContract;
import com.solrerio.blesdk.obfuscated.HelpFragment;
import com.solrerio.blesdk.obfuscated.HelpModule;
import com.solrerio.blesdk.obfuscated.HelpPresenter;
import kotlin.jvm.internal.Intrinsics;
import com.portfolio.platform.PortfolioApp;

import javax.inject.Inject;

public final class HelpActivity extends BaseActivity {

    /**
     * Set by inject(this) at the end of onCreate and null until then, so no earlier step in
     * onCreate may read it.
     */
    @Inject
    public HelpPresenter presenter;

    public static final HelpActivity.Companion Companion = new HelpActivity.Companion((DefaultConstructorMarker) null);
    public static void start(android.content.Context context) { Companion.start(context); }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_fragment_holder);
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        HelpFragment helpFragment = (HelpFragment) fragmentManager.findFragmentById(com.jawbone.upplatformsdk.R.id.content);
        // After recreation the FragmentManager has already restored the previous fragment into the
        // container, so a new HelpFragment is made only when the lookup finds nothing.
        if (helpFragment == null) {
            helpFragment = HelpFragment.COMPANION.newInstance();
            this.addFragment((Fragment) helpFragment, com.jawbone.upplatformsdk.R.id.content);
        }

        PortfolioApp.Companion.getInstance().getApplicationComponent().plus(new HelpModule((HelpContract.View2) helpFragment)).inject(this);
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

        /**
         * With FLAG_ACTIVITY_SINGLE_TOP, a start while this activity is already on top of the task
         * reuses that instance instead of creating a second one.
         */
        public final void start(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, HelpActivity.class);
            // setFlags replaces any flags already on the intent.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
        }
    }
}
