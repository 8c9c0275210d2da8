/*
 * Hosts the find-device screen and keeps the target watch serial in its presenter. onCreate reuses
 * or adds the fragment under the tag FindDeviceFragment and injects the presenter through a module
 * built on that fragment. It then sets the serial, first from the saved bundle and then from the
 * launching intent. onSaveInstanceState writes the presenter's serial back under SERIAL so that a
 * recreated activity can read it again, and Companion.start puts the serial into the intent extra.
 */
package com.portfolio.platform.uirenew.watchsetting.finddevice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.portfolio.platform.R;
import com.solrerio.blesdk.obfuscated.BaseActivity;
import com.solrerio.blesdk.obfuscated.FindDeviceFragment;
import com.solrerio.blesdk.obfuscated.FindDeviceModule;
import com.solrerio.blesdk.obfuscated.FindDevicePresenter;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.log.ILocalFLogger;
import com.portfolio.platform.PortfolioApp;

public final class FindDeviceActivity extends BaseActivity {

    public static final FindDeviceActivity.Companion companion = new Companion();

    @javax.inject.Inject()
    public FindDevicePresenter mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_holder);
        FindDeviceFragment existingFragment = (FindDeviceFragment) getSupportFragmentManager().findFragmentById(com.jawbone.upplatformsdk.R.id.content);
        FindDeviceFragment fragment = existingFragment;
        if (existingFragment == null) {
            fragment = FindDeviceFragment.companion.newInstance();
            addFragment(fragment, "FindDeviceFragment", com.jawbone.upplatformsdk.R.id.content);
        }
        PortfolioApp.Companion.getInstance().getApplicationComponent().plus(new FindDeviceModule(fragment)).inject(this);
        // Restoring needs presenter, so it must follow injection.
        if (savedInstanceState != null && savedInstanceState.containsKey("SERIAL")) {
            String serial = savedInstanceState.getString("SERIAL");
            ILocalFLogger local = FLogger.INSTANCE.getLocal();
            local.d("FindDeviceActivity", "retrieve serial from savedInstanceState " + serial);
            // Skipping null keeps a missing saved value from overwriting whatever the presenter
            // already holds.
            if (serial != null) {
                mPresenter.setSerial(serial);
            }
        }
        // Runs after the saved-state step and sets the serial even when the extra is missing, so a
        // non-null intent decides the final value. For example, saved A and intent B leave B, and
        // an intent without the extra leaves null.
        if (getIntent() != null) {
            String serial = getIntent().getStringExtra("SERIAL");
            ILocalFLogger local = FLogger.INSTANCE.getLocal();
            local.d("FindDeviceActivity", "retrieve serial from intent " + serial);
            mPresenter.setSerial(serial);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            // Writes under the same SERIAL key that onCreate checks, and reads mPresenter, which
            // relies on the injection done in onCreate.
            outState.putString("SERIAL", mPresenter.getSerial());
        }
        super.onSaveInstanceState(outState);
    }

    public FindDeviceActivity() {
        super();
    }

    public static final class Companion {

        public final void start(Context context, String serial) {
            Intent intent = new Intent(context, FindDeviceActivity.class);
            intent.putExtra("SERIAL", serial);
            ILocalFLogger local = FLogger.INSTANCE.getLocal();
            local.d("FindDeviceActivity", "start with " + serial);
            // With FLAG_ACTIVITY_SINGLE_TOP, a running instance on top receives the intent instead
            // of a new one being created, so its onCreate does not run again to pick up this
            // serial.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
        }

        private Companion() {
            super();
        }
    }
}
