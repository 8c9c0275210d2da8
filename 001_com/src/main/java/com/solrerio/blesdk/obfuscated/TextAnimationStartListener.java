/*
 * Fades in two warning texts in the host activity when an animation starts;
 * AnimatedOnboardingFragment attaches it to its exit animation, so the texts appear as that screen
 * leaves.
 */
package com.solrerio.blesdk.obfuscated;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.FragmentActivity;

import com.portfolio.platform.R;
import com.portfolio.platform.view.FlexibleTextView;

public final class TextAnimationStartListener implements Animation.AnimationListener {
    final FragmentActivity activity;

    TextAnimationStartListener(FragmentActivity fragmentActivity) {
        this.activity = fragmentActivity;
    }

    /**
     * End and repeat need no action; only the start triggers the fade.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // One Animation instance is loaded per start and shared by both views, and either view
        // missing from the activity is skipped.
        Animation loadAnimation = AnimationUtils.loadAnimation(this.activity, R.anim.fade_in_animation);
        FlexibleTextView flexibleTextView = (FlexibleTextView) this.activity.findViewById(R.id.tv_ble_warning_first_time);
        if (flexibleTextView != null) {
            flexibleTextView.startAnimation(loadAnimation);
        }
        FlexibleTextView flexibleTextView2 = (FlexibleTextView) this.activity.findViewById(R.id.tv_ble_warning_after_time);
        if (flexibleTextView2 != null) {
            flexibleTextView2.startAnimation(loadAnimation);
        }
    }
}
