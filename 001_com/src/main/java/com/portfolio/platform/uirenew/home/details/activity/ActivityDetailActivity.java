/*
 * Opens the activity detail screen for one day. The launcher passes the date as epoch
 * milliseconds. onCreate rebuilds the Date and adds a detail fragment for it if the container
 * holds none. It then injects the presenter, with that fragment as its view.
 */
package com.portfolio.platform.uirenew.home.details.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.portfolio.platform.R;
import com.solrerio.blesdk.obfuscated.ActivityDetailContract;
import com.solrerio.blesdk.obfuscated.ActivityDetailFragment;
import com.solrerio.blesdk.obfuscated.ActivityDetailModule;
import com.solrerio.blesdk.obfuscated.ActivityDetailPresenter;
import com.solrerio.blesdk.obfuscated.BaseActivity;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.portfolio.platform.PortfolioApp;

import java.util.Date;

public final class ActivityDetailActivity extends BaseActivity {
    public static final Launcher launcher = new Launcher(null);

    public ActivityDetailPresenter mActivityDetailPresenter;
    /**
     * Current time by default. onCreate overwrites it from the intent before a new fragment is
     * made.
     */
    private Date mDate = new Date();

    public static final class Launcher {

        private Launcher() {
        }

        public Launcher(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final void start(Date date, Context context) {
            Intrinsics.checkParameterIsNotNull(date, "date");
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intent intent = new Intent(context, ActivityDetailActivity.class);
            // The date travels as a long under KEY_LONG_TIME, and onCreate reads it back under the
            // same key.
            intent.putExtra("KEY_LONG_TIME", date.getTime());
            // SINGLE_TOP keeps a second copy from stacking when this screen is already on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_fragment_holder);
        ActivityDetailFragment activityDetailFragment = (ActivityDetailFragment) getSupportFragmentManager().findFragmentById(com.jawbone.upplatformsdk.R.id.content);
        Intent intent = getIntent();
        if (intent != null) {
            // The current time is the fallback when the intent carries no date.
            this.mDate = new Date(intent.getLongExtra("KEY_LONG_TIME", new Date().getTime()));
        }
        // When the system restores a fragment after recreation it is reused with its own date, so
        // only a fresh fragment gets this date.
        if (activityDetailFragment == null) {
            activityDetailFragment = ActivityDetailFragment.Companion.newInstance(this.mDate);
            addFragment((Fragment) activityDetailFragment, com.jawbone.upplatformsdk.R.id.content);
        }
        // Injection needs the fragment as the view, so it comes after the fragment is found or
        // added.
        PortfolioApp.Companion.getInstance().getApplicationComponent().plus(new ActivityDetailModule((ActivityDetailContract.View2) activityDetailFragment)).inject(this);
    }
}
