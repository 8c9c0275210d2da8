/*
 * Shows the profile editing screen in a single fragment container. onCreate adds a new fragment
 * only when the fragment manager has not already restored one into the container. No presenter is
 * injected here. Each resume calls the base class hook applyResumeState with false.
 */
package com.portfolio.platform.uirenew.home.profile.edit;

import com.portfolio.platform.R;

public final class ProfileEditActivity extends com.solrerio.blesdk.obfuscated.BaseActivity {

    public static final com.portfolio.platform.uirenew.home.profile.edit.ProfileEditActivity.Companion Companion = new com.portfolio.platform.uirenew.home.profile.edit.ProfileEditActivity.Companion((kotlin.jvm.internal.DefaultConstructorMarker) null);
    public static void start(android.content.Context context) { Companion.start(context); }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Exists only to create the static Companion; the marker argument carries nothing.
         */
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final void start(android.content.Context context) {
            // Throws if context is null.
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(context, "context");
            android.content.Intent intent = new android.content.Intent(context, com.portfolio.platform.uirenew.home.profile.edit.ProfileEditActivity.class);
            // setFlags replaces other flags; SINGLE_TOP reuses this activity if it is already on
            // top.
            intent.setFlags(android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(android.os.Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_fragment_holder);
        // After recreation the restored fragment is found here, so no duplicate is added; the cast
        // throws if another fragment type sits in the container.
        if (((com.solrerio.blesdk.obfuscated.EditProfileFragment) getSupportFragmentManager().findFragmentById(com.jawbone.upplatformsdk.R.id.content)) == null) {
            addFragment((androidx.fragment.app.Fragment) com.solrerio.blesdk.obfuscated.EditProfileFragment.Companion.newInstance(), com.jawbone.upplatformsdk.R.id.content);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called after super.onResume, with false on every resume.
        applyResumeState(false);
    }
}
