/*
 * Shows the about screen in a single fragment container and injects aboutPresenter through a
 * module built around that fragment. onCreate reuses the fragment the fragment manager already
 * holds in the container, or else creates and adds one. Only after that does it inject, because
 * the module receives the fragment as its view. Each resume also calls the base class hook
 * applyResumeState with false.
 */
package com.portfolio.platform.uirenew.home.profile.about;

import com.portfolio.platform.R;

public final class AboutActivity extends com.solrerio.blesdk.obfuscated.BaseActivity {

    /**
     * Assigned by the inject call in onCreate, which is why it is public; null until then.
     */
    public com.solrerio.blesdk.obfuscated.AboutPresenterImpl aboutPresenter;

    public static final com.portfolio.platform.uirenew.home.profile.about.AboutActivity.Companion Companion = new com.portfolio.platform.uirenew.home.profile.about.AboutActivity.Companion((kotlin.jvm.internal.DefaultConstructorMarker) null);
    /**
     * Static shortcut that forwards to Companion.start; no extras are sent.
     */
    public static void start(android.content.Context context) { Companion.start(context); }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Used only to build the static Companion field; the marker argument is ignored.
         */
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final void start(android.content.Context context) {
            // Throws if context is null.
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(context, "context");
            android.content.Intent intent = new android.content.Intent(context, com.portfolio.platform.uirenew.home.profile.about.AboutActivity.class);
            // setFlags replaces any other flags; SINGLE_TOP reuses this activity when it is
            // already on top of the task instead of creating another.
            intent.setFlags(android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(android.os.Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_fragment_holder);
        // Non-null after recreation, because the fragment manager restores the old fragment into
        // the container; this prevents adding a duplicate, and a different fragment type in that
        // slot fails the cast.
        com.solrerio.blesdk.obfuscated.AboutFragment aboutFragment = (com.solrerio.blesdk.obfuscated.AboutFragment) getSupportFragmentManager().findFragmentById(com.jawbone.upplatformsdk.R.id.content);
        if (aboutFragment == null) {
            aboutFragment = com.solrerio.blesdk.obfuscated.AboutFragment.COMPANION.newInstance();
            addFragment((androidx.fragment.app.Fragment) aboutFragment, com.jawbone.upplatformsdk.R.id.content);
        }
        // Injects the presenter through a module built around the fragment's view
        com.portfolio.platform.PortfolioApp.Companion.getInstance().getApplicationComponent().plus(new com.solrerio.blesdk.obfuscated.AboutModule((com.solrerio.blesdk.obfuscated.AboutContract.AboutView) aboutFragment)).inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after super.onResume, passing false on every resume.
        applyResumeState(false);
    }
}
