/*
 * Shows the battery replacement screen in a single fragment container and injects
 * replaceBatteryPresenter through a module built around that fragment. onCreate first looks for a
 * fragment already restored into the container and creates one only if none is there. It then
 * injects, so the module always receives the fragment it ends up showing as its view.
 */
package com.portfolio.platform.uirenew.home.profile.battery;

import com.portfolio.platform.R;

public final class ReplaceBatteryActivity extends com.solrerio.blesdk.obfuscated.BaseActivity {

    /**
     * Public so the inject call in onCreate can assign it; it stays null until that call has run.
     */
    public com.solrerio.blesdk.obfuscated.BatteryPresenter replaceBatteryPresenter;

    public static final com.portfolio.platform.uirenew.home.profile.battery.ReplaceBatteryActivity.Companion Companion = new com.portfolio.platform.uirenew.home.profile.battery.ReplaceBatteryActivity.Companion((kotlin.jvm.internal.DefaultConstructorMarker) null);
    /**
     * Static shortcut to Companion.start; the intent carries no extras.
     */
    public static void start(android.content.Context context) { Companion.start(context); }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Used only to construct the static Companion; the marker argument is passed as null and
         * unused.
         */
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final void start(android.content.Context context) {
            // A null context throws here before an intent is built.
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(context, "context");
            android.content.Intent intent = new android.content.Intent(context, com.portfolio.platform.uirenew.home.profile.battery.ReplaceBatteryActivity.class);
            // setFlags clears any other flags; with SINGLE_TOP, if this activity is already on
            // top, Android delivers the intent to it and does not create a second instance.
            intent.setFlags(android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(android.os.Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_fragment_holder);
        // A fragment restored by the fragment manager after recreation is found here, so a
        // duplicate is not added; the cast throws if a different fragment type occupies the
        // container.
        com.solrerio.blesdk.obfuscated.BatteryFragment batteryFragment = (com.solrerio.blesdk.obfuscated.BatteryFragment) getSupportFragmentManager().findFragmentById(com.jawbone.upplatformsdk.R.id.content);
        if (batteryFragment == null) {
            batteryFragment = com.solrerio.blesdk.obfuscated.BatteryFragment.Companion.newInstance();
            addFragment((androidx.fragment.app.Fragment) batteryFragment, com.jawbone.upplatformsdk.R.id.content);
        }
        // Injects the presenter through a module built around the fragment's view
        com.portfolio.platform.PortfolioApp.Companion.getInstance().getApplicationComponent().plus(new com.solrerio.blesdk.obfuscated.BatteryModule((com.solrerio.blesdk.obfuscated.BatteryContract.View2) batteryFragment)).inject(this);
    }
}
