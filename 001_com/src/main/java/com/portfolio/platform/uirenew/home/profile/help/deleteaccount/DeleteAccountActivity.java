/*
 * Hosts the delete-account screen. onCreate sets the single-container layout and reuses the
 * DeleteAccountFragment found in the container, or adds a fresh one. It then wraps that fragment
 * in a DeleteAccountModule and injects the presenter field through the application component. The
 * class has no static shortcut, so callers go through Companion.start.
 */
package com.portfolio.platform.uirenew.home.profile.help.deleteaccount;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.portfolio.platform.R;
import com.solrerio.blesdk.obfuscated.BaseActivity;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.solrerio.blesdk.obfuscated.DeleteAccountContract;
import com.solrerio.blesdk.obfuscated.DeleteAccountFragment;
import com.solrerio.blesdk.obfuscated.DeleteAccountModule;
import com.solrerio.blesdk.obfuscated.DeleteAccountPresenter;
import kotlin.jvm.internal.Intrinsics;
import com.portfolio.platform.PortfolioApp;

import javax.inject.Inject;

public final class DeleteAccountActivity extends BaseActivity {

    /**
     * Populated only when inject(this) returns at the end of onCreate.
     */
    @Inject
    public DeleteAccountPresenter presenter;
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_fragment_holder);
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        // Finds the fragment restored after recreation, so a new instance is created only on the
        // first launch of this activity.
        DeleteAccountFragment deleteAccountFragment = (DeleteAccountFragment) fragmentManager.findFragmentById(com.jawbone.upplatformsdk.R.id.content);
        if (deleteAccountFragment == null) {
            deleteAccountFragment = DeleteAccountFragment.Companion.newInstance();
            this.addFragment((Fragment) deleteAccountFragment, com.jawbone.upplatformsdk.R.id.content);
        }

        // Runs after the fragment lookup or creation, so the module is always built with a
        // non-null view.
        PortfolioApp.Companion.getInstance().getApplicationComponent().plus(new DeleteAccountModule((DeleteAccountContract.View2) deleteAccountFragment)).inject(this);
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
            // No launch flags are set, so each call starts a new instance even when this screen is
            // already on top.
            Intent intent = new Intent(context, DeleteAccountActivity.class);
            context.startActivity(intent);
        }
    }
}
