/*
 * Screen that shows a single CloseFragment inside the content container of its layout. Callers
 * open it through Companion.start, which launches it from any Context with an explicit Intent and
 * no flags.
 */
package com.portfolio.platform.uirenew.welcome;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.portfolio.platform.R;
import com.solrerio.blesdk.obfuscated.BaseActivity;
import com.solrerio.blesdk.obfuscated.CloseFragment;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CompatibleModelsActivity extends BaseActivity {
    public static final CompatibleModelsActivity.Companion Companion = new CompatibleModelsActivity.Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Fails fast with a Kotlin null check when context is null.
         */
        public final void start(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            context.startActivity(new Intent(context, CompatibleModelsActivity.class));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout holding the fragment container
        setContentView(R.layout.activity_hybrid_customize_edit);
        // The fragment is looked up before being created because, after a configuration change or
        // process restore, the fragment manager has already re-added it, and adding another would
        // stack a duplicate in the same container.
        CloseFragment orCreateCompatibleModelFragment = (CloseFragment) getSupportFragmentManager().findFragmentById(com.jawbone.upplatformsdk.R.id.content);
        if (orCreateCompatibleModelFragment == null) {
            orCreateCompatibleModelFragment = new CloseFragment();
            addFragment((Fragment) orCreateCompatibleModelFragment, "CompatibleModelsFragment", com.jawbone.upplatformsdk.R.id.content);
        }
    }
}
