/*
 * Shows the heart rate detail screen for one day inside a single fragment container. start puts
 * the day into the intent as epoch milliseconds, and onCreate reads it back into mDate. It reuses
 * the fragment already in the container if there is one, otherwise it creates one for that day.
 * The fragment is then passed as the view to a module on the application component, and the inject
 * call fills heartRatePresenter, so the fragment must exist before injection.
 */
package com.portfolio.platform.uirenew.home.details.heartrate;

import com.portfolio.platform.R;

public final class HeartRateDetailActivity extends com.solrerio.blesdk.obfuscated.BaseActivity {

    /**
     * Filled by the inject call at the end of onCreate, hence public; null until then.
     */
    public com.solrerio.blesdk.obfuscated.HeartRatePresenter heartRatePresenter;

    public static final com.portfolio.platform.uirenew.home.details.heartrate.HeartRateDetailActivity.Companion Companion = new com.portfolio.platform.uirenew.home.details.heartrate.HeartRateDetailActivity.Companion((kotlin.jvm.internal.DefaultConstructorMarker) null);
    /**
     * Static convenience method that forwards to Companion.start.
     */
    public static void start(java.util.Date date, android.content.Context context) { Companion.start(date, context); }

    /**
     * The day this screen shows; defaults to the moment the activity object was built and is
     * replaced in onCreate when an intent exists.
     */
    private java.util.Date mDate = new java.util.Date();

    public static final class Companion {
        private Companion() {
        }

        /**
         * Used only to construct the static Companion; the marker argument carries nothing.
         */
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final void start(java.util.Date date, android.content.Context context) {
            // Throws if date or context is null, so no intent is ever sent with a missing day.
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(date, "date");
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(context, "context");
            android.content.Intent intent = new android.content.Intent(context, com.portfolio.platform.uirenew.home.details.heartrate.HeartRateDetailActivity.class);
            // Only the millisecond value is sent, which onCreate wraps in a new Date for the same
            // instant.
            intent.putExtra("KEY_LONG_TIME", date.getTime());
            // setFlags overwrites earlier flags; SINGLE_TOP reuses this activity if it is already
            // on top, and in that case onCreate is not called again.
            intent.setFlags(android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(android.os.Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_fragment_holder);
        // After a configuration change or restore, the fragment manager has already put the old
        // fragment back in the container, so it is found here; a fragment of another type in that
        // slot fails the cast.
        com.solrerio.blesdk.obfuscated.HeartRateDetailFragment heartRateDetailFragment = (com.solrerio.blesdk.obfuscated.HeartRateDetailFragment) getSupportFragmentManager().findFragmentById(com.jawbone.upplatformsdk.R.id.content);
        android.content.Intent intent = getIntent();
        if (intent != null) {
            // Without the extra, the current time at this call becomes the date.
            this.mDate = new java.util.Date(intent.getLongExtra("KEY_LONG_TIME", new java.util.Date().getTime()));
        }
        // The date is given to the fragment only when it is created here.
        if (heartRateDetailFragment == null) {
            heartRateDetailFragment = com.solrerio.blesdk.obfuscated.HeartRateDetailFragment.Companion.newInstance(this.mDate);
            addFragment((androidx.fragment.app.Fragment) heartRateDetailFragment, com.jawbone.upplatformsdk.R.id.content);
        }
        // Injects the presenter through a module built around the fragment's view
        com.portfolio.platform.PortfolioApp.Companion.getInstance().getApplicationComponent().plus(new com.solrerio.blesdk.obfuscated.HeartRateSummaryViewModule((com.solrerio.blesdk.obfuscated.HeartRateDetailContract.HeartRateSummaryView) heartRateDetailFragment)).inject(this);
    }
}
