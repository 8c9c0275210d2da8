/*
 * Hosts the watch settings screen and hands it the watch serial. onCreate reuses or adds the
 * settings fragment under the fragment's own tag, then sets the fragment's arguments to a bundle
 * holding SERIAL. The serial is taken first from the saved bundle and then from the launching
 * intent. Because the intent step runs last and does not skip a null value, it replaces the saved
 * one whenever getIntent returns an intent. Companion.start puts the serial into the intent extra
 * that onCreate reads.
 */
package com.portfolio.platform.uirenew.watchsetting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.portfolio.platform.R;
import com.solrerio.blesdk.obfuscated.BaseActivity;
import com.solrerio.blesdk.obfuscated.WatchSettingFragment;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.log.ILocalFLogger;

public final class WatchSettingActivity extends BaseActivity {
    private static final String TAG;

    public static final WatchSettingActivity.Companion companion;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_holder);
        WatchSettingFragment existingFragment = (WatchSettingFragment) getSupportFragmentManager().findFragmentById(com.jawbone.upplatformsdk.R.id.content);
        WatchSettingFragment fragment = existingFragment;
        if (existingFragment == null) {
            fragment = WatchSettingFragment.Companion.newInstance();
            // Adding with the fragment's tag lets it be looked up by that tag as well as by its
            // container id.
            addFragment(fragment, WatchSettingFragment.Companion.getTAG(), com.jawbone.upplatformsdk.R.id.content);
        }
        // containsKey alone does not ensure a usable value, because the stored entry may be null,
        // hence the separate null check before the arguments are set.
        if (savedInstanceState != null && savedInstanceState.containsKey("SERIAL")) {
            String serial = savedInstanceState.getString("SERIAL");
            ILocalFLogger local = FLogger.INSTANCE.getLocal();
            local.d(companion.getTAG(), "retrieve serial from savedInstanceState " + serial);
            if (serial != null) {
                Bundle arguments = new Bundle();
                arguments.putString("SERIAL", serial);
                fragment.setArguments(arguments);
            }
        }
        // For example, a saved serial A and an intent serial B leave the fragment with B, and an
        // intent with no SERIAL extra leaves arguments whose SERIAL is null.
        if (getIntent() != null) {
            String serial = getIntent().getStringExtra("SERIAL");
            ILocalFLogger local = FLogger.INSTANCE.getLocal();
            local.d(companion.getTAG(), "retrieve serial from intent " + serial);
            Bundle arguments = new Bundle();
            arguments.putString("SERIAL", serial);
            fragment.setArguments(arguments);
        }
    }

    public WatchSettingActivity() {
        super();
    }

    static {
        companion = new Companion();
        TAG = WatchSettingActivity.class.getSimpleName();
    }

    public static final class Companion {

        /**
         * Opens the watch settings, passing the serial as an extra
         * @param context
         * @param serial
         */
        public final void start(Context context, String serial) {
            Intent intent = new Intent(context, WatchSettingActivity.class);
            intent.putExtra("SERIAL", serial);
            ILocalFLogger local = FLogger.INSTANCE.getLocal();
            local.d(getTAG(), "start with " + serial);
            // With FLAG_ACTIVITY_SINGLE_TOP, if this activity is already on top, Android delivers
            // the intent to the running instance instead of creating a new one. onCreate then does
            // not run, so the new serial is not read there.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
        }

        public final String getTAG() {
            return WatchSettingActivity.TAG;
        }

        private Companion() {
            super();
        }
    }
}
