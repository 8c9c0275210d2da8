/*
 * Shows the calories detail screen for one day inside a single fragment container. Callers go
 * through start, which carries the day as epoch milliseconds in the intent. onCreate rebuilds that
 * into mDate, reuses any fragment already held in the container or else creates one for that day,
 * and then builds a module around the fragment so the injector can fill caloriesPresenter. The
 * fragment has to be resolved before injection because the module receives it as the view.
 */
package com.portfolio.platform.uirenew.home.details.calories;

import com.portfolio.platform.R;

public final class CaloriesDetailActivity extends com.solrerio.blesdk.obfuscated.BaseActivity {

    /**
     * Public so the inject call at the end of onCreate can assign it; it holds null until that
     * call has run.
     */
    public com.solrerio.blesdk.obfuscated.CaloriesDetailPresenter caloriesPresenter;

    public static final com.portfolio.platform.uirenew.home.details.calories.CaloriesDetailActivity.Companion Companion = new com.portfolio.platform.uirenew.home.details.calories.CaloriesDetailActivity.Companion((kotlin.jvm.internal.DefaultConstructorMarker) null);
    /**
     * Static shortcut that forwards to the shared Companion instance.
     */
    public static void start(java.util.Date date, android.content.Context context) { Companion.start(date, context); }

    /**
     * Starts as the time this activity object was built; onCreate replaces it with the requested
     * day whenever an intent is present.
     */
    private java.util.Date mDate = new java.util.Date();

    public static final class Companion {
        private Companion() {
        }

        /**
         * Only used to build the static Companion instance; the marker is passed as null and
         * ignored.
         */
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final void start(java.util.Date date, android.content.Context context) {
            // Throws before any intent is built if either argument is null.
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(date, "date");
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(context, "context");
            android.content.Intent intent = new android.content.Intent(context, com.portfolio.platform.uirenew.home.details.calories.CaloriesDetailActivity.class);
            // The instant travels as a long: a Date whose getTime() is 1000 is rebuilt in onCreate
            // as new Date(1000), the same instant.
            intent.putExtra("KEY_LONG_TIME", date.getTime());
            // setFlags replaces any earlier flags; with SINGLE_TOP, if this activity is already on
            // top of the task, Android hands the intent to that instance and onCreate does not run
            // again.
            intent.setFlags(android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(android.os.Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_fragment_holder);
        // After recreation the fragment manager has already restored the fragment in the
        // container, so this lookup is non-null and no second copy is added; the cast throws
        // ClassCastException if another fragment type sits there.
        com.solrerio.blesdk.obfuscated.CaloriesDetailFragment caloriesDetailFragment = (com.solrerio.blesdk.obfuscated.CaloriesDetailFragment) getSupportFragmentManager().findFragmentById(com.jawbone.upplatformsdk.R.id.content);
        android.content.Intent intent = getIntent();
        if (intent != null) {
            // If the extra is missing, the fallback is the current time at this moment.
            this.mDate = new java.util.Date(intent.getLongExtra("KEY_LONG_TIME", new java.util.Date().getTime()));
        }
        // mDate reaches the fragment only when the fragment is created here; a restored fragment
        // is not handed the date again.
        if (caloriesDetailFragment == null) {
            caloriesDetailFragment = com.solrerio.blesdk.obfuscated.CaloriesDetailFragment.Companion.newInstance(this.mDate);
            addFragment((androidx.fragment.app.Fragment) caloriesDetailFragment, com.jawbone.upplatformsdk.R.id.content);
        }
        // Injects the presenter through a module built around the fragment's view
        com.portfolio.platform.PortfolioApp.Companion.getInstance().getApplicationComponent().plus(new com.solrerio.blesdk.obfuscated.CaloriesDetailModule((com.solrerio.blesdk.obfuscated.CaloriesDetailContract.View2) caloriesDetailFragment)).inject(this);
    }
}
