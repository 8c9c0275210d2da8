/*
 * Hosts the watch calibration screen. onCreate reuses or adds the calibration fragment in the
 * content container and injects the presenter through a module built on that fragment, and
 * Companion.start opens the screen with no extras.
 */
package com.portfolio.platform.uirenew.watchsetting.calibration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.portfolio.platform.R;
import com.solrerio.blesdk.obfuscated.BaseActivity;
import com.solrerio.blesdk.obfuscated.CalibrationFragment;
import com.solrerio.blesdk.obfuscated.CalibrationPresenter;
import com.solrerio.blesdk.obfuscated.CalibrationViewModule;
import com.portfolio.platform.PortfolioApp;

public final class CalibrationActivity extends BaseActivity {

    /**
     * Created once when the class loads; unlike the other hosts, this class keeps no log tag.
     */
    public static final CalibrationActivity.Companion companion = new Companion();

    @javax.inject.Inject()
    public CalibrationPresenter mPresenter;

    @Override
    public void onResume() {
        super.onResume();
        // Called after super.onResume, so the base class finishes its own resume work first; the
        // argument passed here is false on every resume.
        applyResumeState(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_holder);
        CalibrationFragment existingFragment = (CalibrationFragment) getSupportFragmentManager().findFragmentById(com.jawbone.upplatformsdk.R.id.content);
        CalibrationFragment fragment = existingFragment;
        // A restored fragment is kept after recreation, so the module below wraps whichever
        // fragment is actually in the container.
        if (existingFragment == null) {
            fragment = CalibrationFragment.companion.newInstance();
            addFragment(fragment, com.jawbone.upplatformsdk.R.id.content);
        }
        PortfolioApp.Companion.getInstance().getApplicationComponent().plus(new CalibrationViewModule(fragment)).inject(this);
    }

    public CalibrationActivity() {
        super();
    }

    public static final class Companion {

        public final void start(Context context) {
            Intent intent = new Intent(context, CalibrationActivity.class);
            // With FLAG_ACTIVITY_SINGLE_TOP, starting again while this screen is on top reuses the
            // running instance instead of stacking a second copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
        }

        private Companion() {
            super();
        }
    }
}
