/*
 * Shows the commute-time settings screen. The launcher puts a settings string into an intent and
 * starts this screen for a result from a fragment. In onCreate the screen hosts a settings
 * fragment and injects the presenter, with that fragment as its view. It then hands the string to
 * the presenter. Injection has to run before the presenter is touched, because the inject call is
 * the only place the presenter field is set.
 */
package com.portfolio.platform.uirenew.home.customize.diana.complications.details.commutetime.settings;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.portfolio.platform.R;
import com.solrerio.blesdk.obfuscated.BaseActivity;
import com.solrerio.blesdk.obfuscated.CommuteTimeSettingsContract;
import com.solrerio.blesdk.obfuscated.CommuteTimeSettingsFragment;
import com.solrerio.blesdk.obfuscated.CommuteTimeSettingsModule;
import com.solrerio.blesdk.obfuscated.CommuteTimeSettingsPresenter;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.portfolio.platform.PortfolioApp;

public final class CommuteTimeSettingsActivity extends BaseActivity {
    /**
     * One shared launcher. Callers start this screen through it so that the extra key, flags and
     * request code stay the same everywhere.
     */
    public static final Launcher launcher = new Launcher(null);

    /**
     * Set by the inject call in onCreate and null before it. onCreate checks it before use.
     */
    public CommuteTimeSettingsPresenter mCommuteTimeSettingsPresenter;

    public static final class Launcher {
        private Launcher() {
        }

        public Launcher(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final void start(Fragment fragment, String setting) {
            Intrinsics.checkParameterIsNotNull(fragment, "fragment");
            Intrinsics.checkParameterIsNotNull(setting, "setting");
            Intent intent = new Intent(fragment.getContext(), CommuteTimeSettingsActivity.class);
            intent.putExtra("settings", setting);
            // SINGLE_TOP together with CLEAR_TOP reuses a running instance of this screen and
            // removes the screens above it, rather than stacking a second copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Request code 101 is the value the calling fragment receives in its result callback.
            fragment.startActivityForResult(intent, 101);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_hybrid_customize_edit);
        // After a recreation the fragment manager restores the earlier fragment, so a new one is
        // added to the content container only when none is found there.
        CommuteTimeSettingsFragment commuteTimeSettingsFragment = (CommuteTimeSettingsFragment) getSupportFragmentManager().findFragmentById(com.jawbone.upplatformsdk.R.id.content);
        if (commuteTimeSettingsFragment == null) {
            CommuteTimeSettingsFragment newFragment = CommuteTimeSettingsFragment.Companion.newInstance();
            addFragment((Fragment) newFragment, CommuteTimeSettingsFragment.Companion.getTAG(), com.jawbone.upplatformsdk.R.id.content);
            commuteTimeSettingsFragment = newFragment;
        }
        // The module is given the fragment as the view, so the presenter injected into this
        // activity talks to that same fragment. This has to follow the lookup or creation above.
        PortfolioApp.Companion.getInstance().getApplicationComponent().plus(new CommuteTimeSettingsModule((CommuteTimeSettingsContract.View) commuteTimeSettingsFragment)).inject(this);
        String settings = "";
        if (getIntent() != null) {
            // If the extra is missing this returns null, and the Kotlin check on the next line
            // throws IllegalStateException instead of passing null on. A null intent keeps the
            // empty string.
            settings = getIntent().getStringExtra("settings");
            Intrinsics.checkExpressionValueIsNotNull(settings, "intent.getStringExtra(Constants.JSON_KEY_SETTINGS)");
        }
        CommuteTimeSettingsPresenter commuteTimeSettingsPresenter = this.mCommuteTimeSettingsPresenter;
        if (commuteTimeSettingsPresenter != null) {
            commuteTimeSettingsPresenter.loadSettingFromJson(settings);
        } else {
            // Reached only when injection left the field unset. It throws, so loadSettingFromJson
            // is never called on null.
            Intrinsics.throwUninitializedPropertyAccessException("mCommuteTimeSettingsPresenter");
            throw null;
        }
    }
}
