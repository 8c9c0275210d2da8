/*
 * Shows the sleep detail screen for one day inside a single fragment container. start passes the
 * day as milliseconds in the intent. onCreate restores it into mDate, keeps any fragment already
 * placed in the container or else adds a new one for that day, and then injects sleepPresenter
 * through a module built around that fragment. The fragment lookup and creation must run before
 * injection because the module takes the fragment as its view.
 */
package com.portfolio.platform.uirenew.home.details.sleep;

import com.portfolio.platform.R;

public final class SleepDetailActivity extends com.solrerio.blesdk.obfuscated.BaseActivity {

    /**
     * Public so the injector can assign it during onCreate; null before injection.
     */
    public com.solrerio.blesdk.obfuscated.SleepDetailPresenter sleepPresenter;

    public static final com.portfolio.platform.uirenew.home.details.sleep.SleepDetailActivity.Companion Companion = new com.portfolio.platform.uirenew.home.details.sleep.SleepDetailActivity.Companion((kotlin.jvm.internal.DefaultConstructorMarker) null);
    /**
     * Static forwarding shortcut to Companion.start.
     */
    public static void start(java.util.Date date, android.content.Context context) { Companion.start(date, context); }

    /**
     * Initialised to now; onCreate overwrites it with the day from the intent.
     */
    private java.util.Date mDate = new java.util.Date();

    public static final class Companion {
        private Companion() {
        }

        /**
         * Only builds the static Companion instance; the marker is always passed as null.
         */
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final void start(java.util.Date date, android.content.Context context) {
            // A null date or context throws here, before any intent exists.
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(date, "date");
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(context, "context");
            android.content.Intent intent = new android.content.Intent(context, com.portfolio.platform.uirenew.home.details.sleep.SleepDetailActivity.class);
            // The Date becomes its getTime() long, e.g. 5000, and onCreate rebuilds new Date(5000)
            // from it.
            intent.putExtra("KEY_LONG_TIME", date.getTime());
            // SINGLE_TOP keeps a second copy from being stacked when this activity is already on
            // top; setFlags discards any flags set before it.
            intent.setFlags(android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(android.os.Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_fragment_holder);
        // Finds the fragment the fragment manager restored into the container after recreation, so
        // a duplicate is not added; the cast throws if another fragment type is there.
        com.solrerio.blesdk.obfuscated.SleepDetailFragment sleepDetailFragment = (com.solrerio.blesdk.obfuscated.SleepDetailFragment) getSupportFragmentManager().findFragmentById(com.jawbone.upplatformsdk.R.id.content);
        android.content.Intent intent = getIntent();
        if (intent != null) {
            // A missing extra falls back to the current time.
            this.mDate = new java.util.Date(intent.getLongExtra("KEY_LONG_TIME", new java.util.Date().getTime()));
        }
        // Only a fragment created here receives mDate.
        if (sleepDetailFragment == null) {
            sleepDetailFragment = com.solrerio.blesdk.obfuscated.SleepDetailFragment.Companion.newInstance(this.mDate);
            addFragment((androidx.fragment.app.Fragment) sleepDetailFragment, com.jawbone.upplatformsdk.R.id.content);
        }
        // Injects the presenter through a module built around the fragment's view
        com.portfolio.platform.PortfolioApp.Companion.getInstance().getApplicationComponent().plus(new com.solrerio.blesdk.obfuscated.SleepDayViewModule((com.solrerio.blesdk.obfuscated.SleepDayContract.SleepDayView) sleepDetailFragment)).inject(this);
    }
}
