/*
 * Opens the active-time detail screen for one day. The launcher sends the chosen date as epoch
 * milliseconds. onCreate turns that back into a Date and creates the detail fragment for it when
 * none was restored. It then injects the presenter, with the fragment as its view.
 */
package com.portfolio.platform.uirenew.home.details.activetime;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.portfolio.platform.R;
import com.solrerio.blesdk.obfuscated.ActiveTimeDetailContract;
import com.solrerio.blesdk.obfuscated.ActiveTimeDetailFragment;
import com.solrerio.blesdk.obfuscated.ActiveTimeDetailModule;
import com.solrerio.blesdk.obfuscated.ActiveTimeDetailPresenter;
import com.solrerio.blesdk.obfuscated.BaseActivity;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.portfolio.platform.PortfolioApp;

import java.util.Date;

public final class ActiveTimeDetailActivity extends BaseActivity {
    public static final Launcher launcher = new Launcher(null);

    public ActiveTimeDetailPresenter mActiveTimeDetailPresenter;
    /**
     * Starts as the current time and is replaced from the intent in onCreate before any new
     * fragment is built.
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
            Intent intent = new Intent(context, ActiveTimeDetailActivity.class);
            // Sent as milliseconds since the epoch under KEY_LONG_TIME. onCreate reads the same
            // key back into a Date.
            intent.putExtra("KEY_LONG_TIME", date.getTime());
            // SINGLE_TOP reuses this screen when it is already on top instead of stacking another
            // copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_fragment_holder);
        ActiveTimeDetailFragment activeTimeDetailFragment = (ActiveTimeDetailFragment) getSupportFragmentManager().findFragmentById(com.jawbone.upplatformsdk.R.id.content);
        Intent intent = getIntent();
        if (intent != null) {
            // If the extra is absent, the current time is used as the fallback.
            this.mDate = new Date(intent.getLongExtra("KEY_LONG_TIME", new Date().getTime()));
        }
        // A restored fragment keeps the date it was created with. The date read above only reaches
        // a newly created fragment.
        if (activeTimeDetailFragment == null) {
            activeTimeDetailFragment = ActiveTimeDetailFragment.Companion.newInstance(this.mDate);
            addFragment((Fragment) activeTimeDetailFragment, com.jawbone.upplatformsdk.R.id.content);
        }
        // Runs after the fragment is known, because the module needs it as the presenter's view.
        PortfolioApp.Companion.getInstance().getApplicationComponent().plus(new ActiveTimeDetailModule((ActiveTimeDetailContract.View2) activeTimeDetailFragment)).inject(this);
    }
}
