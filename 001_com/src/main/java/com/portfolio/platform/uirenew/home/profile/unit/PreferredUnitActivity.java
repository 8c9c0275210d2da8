/*
 * Hosts the preferred-unit screen. onCreate inflates the single-container layout and reuses the
 * PreferredUnitFragment already in the container, or adds a new one. It then builds a
 * PreferredUnitModule with that fragment as the view and injects the presenter field through the
 * application component. The static start method and Companion.start both open it with the
 * single-top flag.
 */
package com.portfolio.platform.uirenew.home.profile.unit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.portfolio.platform.R;
import com.solrerio.blesdk.obfuscated.BaseActivity;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.solrerio.blesdk.obfuscated.PreferredUnitContract;
import com.solrerio.blesdk.obfuscated.PreferredUnitFragment;
import com.solrerio.blesdk.obfuscated.PreferredUnitModule;
import com.solrerio.blesdk.obfuscated.PreferredUnitPresenter;
import com.portfolio.platform.PortfolioApp;

import javax.inject.Inject;

public final class PreferredUnitActivity extends BaseActivity {

    /**
     * Stays null until inject(this) runs at the end of onCreate.
     */
    @Inject
    public PreferredUnitPresenter presenter;
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    public static void start(android.content.Context context) { Companion.start(context); }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_fragment_holder);
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        PreferredUnitFragment preferredUnitFragment = (PreferredUnitFragment) fragmentManager.findFragmentById(com.jawbone.upplatformsdk.R.id.content);
        // A fragment restored after recreation is reused; only an empty container leads to
        // newInstance and addFragment.
        if (preferredUnitFragment == null) {
            preferredUnitFragment = PreferredUnitFragment.Companion.newInstance();
            this.addFragment((Fragment) preferredUnitFragment, com.jawbone.upplatformsdk.R.id.content);
        }

        // Must follow the fragment step, since the module is built with that fragment as its
        // PreferredUnitContract.View.
        PortfolioApp.Companion.getInstance().getApplicationComponent().plus(new PreferredUnitModule((PreferredUnitContract.View) preferredUnitFragment)).inject(this);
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
         * Throws on a null context; otherwise starts single-top, so an instance already on top of
         * the task is reused.
         */
        public final void start(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, PreferredUnitActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
        }
    }
}
