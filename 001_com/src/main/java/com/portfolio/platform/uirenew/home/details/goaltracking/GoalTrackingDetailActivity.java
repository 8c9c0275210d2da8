/*
 * Shows the goal tracking detail screen for one day in a single fragment container. start packs
 * the day into the intent as milliseconds, and onCreate turns it back into mDate before deciding
 * whether a fragment must be created. The existing or new fragment is then wrapped in a module and
 * passed to the application component's subcomponent, whose inject call fills
 * goalTrackingPresenter. Fragment creation has to come first, since the module is built around
 * that fragment as its view.
 */
package com.portfolio.platform.uirenew.home.details.goaltracking;

import com.portfolio.platform.R;

public final class GoalTrackingDetailActivity extends com.solrerio.blesdk.obfuscated.BaseActivity {

    /**
     * Assigned by the inject call at the end of onCreate, which is why it is public; null before
     * that.
     */
    public com.solrerio.blesdk.obfuscated.GoalTrackingDetailPresenter goalTrackingPresenter;

    public static final com.portfolio.platform.uirenew.home.details.goaltracking.GoalTrackingDetailActivity.Companion Companion = new com.portfolio.platform.uirenew.home.details.goaltracking.GoalTrackingDetailActivity.Companion((kotlin.jvm.internal.DefaultConstructorMarker) null);
    /**
     * Static entry point for callers; delegates to Companion.start.
     */
    public static void start(java.util.Date date, android.content.Context context) { Companion.start(date, context); }

    /**
     * Holds the day to show; initialised to now and overwritten in onCreate from the intent extra.
     */
    private java.util.Date mDate = new java.util.Date();

    public static final class Companion {
        private Companion() {
        }

        /**
         * Exists only so the static Companion field can be created; the marker argument is unused.
         */
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final void start(java.util.Date date, android.content.Context context) {
            // Rejects a null date or context with an exception before anything is started.
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(date, "date");
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(context, "context");
            android.content.Intent intent = new android.content.Intent(context, com.portfolio.platform.uirenew.home.details.goaltracking.GoalTrackingDetailActivity.class);
            // Example: a Date with getTime() 86400000 is stored as the long 86400000 and read back
            // in onCreate as new Date(86400000).
            intent.putExtra("KEY_LONG_TIME", date.getTime());
            // If this activity already sits at the top of the task, SINGLE_TOP routes the intent
            // to that instance rather than creating a new one; setFlags also clears any other
            // flags.
            intent.setFlags(android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(android.os.Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_fragment_holder);
        // Non-null when the fragment manager restored the container's fragment after recreation,
        // which prevents adding a duplicate below.
        com.solrerio.blesdk.obfuscated.GoalTrackingDetailFragment goalTrackingDetailFragment = (com.solrerio.blesdk.obfuscated.GoalTrackingDetailFragment) getSupportFragmentManager().findFragmentById(com.jawbone.upplatformsdk.R.id.content);
        android.content.Intent intent = getIntent();
        if (intent != null) {
            // getLongExtra falls back to the current time when the key is absent.
            this.mDate = new java.util.Date(intent.getLongExtra("KEY_LONG_TIME", new java.util.Date().getTime()));
        }
        // Only a newly created fragment is given mDate; a restored one keeps whatever it was built
        // with.
        if (goalTrackingDetailFragment == null) {
            goalTrackingDetailFragment = com.solrerio.blesdk.obfuscated.GoalTrackingDetailFragment.Factory.newInstance(this.mDate);
            addFragment((androidx.fragment.app.Fragment) goalTrackingDetailFragment, com.jawbone.upplatformsdk.R.id.content);
        }
        // Injects the presenter through a module built around the fragment's view
        com.portfolio.platform.PortfolioApp.Companion.getInstance().getApplicationComponent().plus(new com.solrerio.blesdk.obfuscated.GoalTrackingViewModule((com.solrerio.blesdk.obfuscated.GoalTrackingDetailContract.GoalTrackingView) goalTrackingDetailFragment)).inject(this);
    }
}
