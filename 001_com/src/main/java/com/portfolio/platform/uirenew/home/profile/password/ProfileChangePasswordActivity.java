/*
 * onCreate inflates a single-container layout and reuses the ChangePasswordFragment already held
 * there, or adds a new one. It then builds a ChangePasswordModule with that fragment as the view
 * and lets the application component fill the presenter field. Because the module takes the
 * fragment, the fragment must exist before the injection call. Outside code opens the screen with
 * the static start method, which forwards to Companion.start.
 */
package com.portfolio.platform.uirenew.home.profile.password;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.portfolio.platform.R;
import com.solrerio.blesdk.obfuscated.BaseActivity;
import com.solrerio.blesdk.obfuscated.ChangePasswordContract;
import com.solrerio.blesdk.obfuscated.ChangePasswordFragment;
import com.solrerio.blesdk.obfuscated.ChangePasswordModule;
import com.solrerio.blesdk.obfuscated.ChangePasswordPresenter;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.portfolio.platform.PortfolioApp;

import javax.inject.Inject;

/**
 * Change Passwords is where the user can change their account password.
 */
public final class ProfileChangePasswordActivity extends BaseActivity {

    /**
     * Assigned by inject(this) as the last step of onCreate; reading it earlier gives null.
     */
    @Inject
    public ChangePasswordPresenter presenter;

    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    public static void start(android.content.Context context) { Companion.start(context); }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_fragment_holder);
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        // After a configuration change this lookup returns the fragment the FragmentManager
        // restored, so no second copy is added.
        ChangePasswordFragment changePasswordFragment = (ChangePasswordFragment) fragmentManager.findFragmentById(com.jawbone.upplatformsdk.R.id.content);
        if (changePasswordFragment == null) {
            changePasswordFragment = ChangePasswordFragment.Companion.newInstance();
            this.addFragment((Fragment) changePasswordFragment, com.jawbone.upplatformsdk.R.id.content);
        }

        // The cast hands the fragment to the module as ChangePasswordContract.View; both branches
        // above leave it non-null.
        PortfolioApp.Companion.getInstance().getApplicationComponent().plus(new ChangePasswordModule((ChangePasswordContract.View) changePasswordFragment)).inject(this);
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
         * Rejects a null context before the intent is built, then launches single-top so a start
         * while already on top does not stack a second instance.
         */
        public final void start(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, ProfileChangePasswordActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
        }
    }
}
