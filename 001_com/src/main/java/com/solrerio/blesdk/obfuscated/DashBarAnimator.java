/*
 * Sets a DashBar to preset states. Each public method picks four integers for a DashBarInformation
 * and passes them to one private routine. That routine sets the bar's length and progress and,
 * when the information reports complete, animates progress from a start value to an end value over
 * the given duration in milliseconds.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.animation.ObjectAnimator;

import com.portfolio.platform.ui.view.DashBar;

public final class DashBarAnimator {
    /**
     * All behaviour lives on this single companion object, so callers use
     * DashBarAnimator.companion.
     */
    public static final Companion companion = new Companion((DefaultConstructorMarker) null);

    public static final class Companion {
        private Companion() {
        }

        /**
         * Only delegates to the private constructor, which lets the outer class create the
         * companion.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Length and progress are set first, so the bar shows a settled state even when no
         * animation runs. The animator drives the "progress" property through DashBar's
         * setProgress.
         */
        private final void animateDashBar(DashBar dashBar, DashBarInformation dashBarInformation, long duration) {
            dashBar.setLength(dashBarInformation.getLength());
            dashBar.setProgress(dashBarInformation.getProgress());
            if (dashBarInformation.isComplete()) {
                ObjectAnimator progressAnimator = ObjectAnimator.ofInt(dashBar, "progress", new int[]{dashBarInformation.getAnimStart(), dashBarInformation.getAnimEnd()});
                Intrinsics.checkNotNullExpressionValue(progressAnimator, "progressAnimator");
                progressAnimator.setDuration(duration);
                progressAnimator.start();
            }
        }

        public final void animateDefault(DashBar dashBar, long duration) {
            Intrinsics.checkNotNullParameter(dashBar, "dashBar");
            // Uses fixed values (4, 10, 10, 20) regardless of any state.
            animateDashBar(dashBar, new DashBarInformation(4, 10, 10, 20), duration);
        }

        public final void animateWithState(DashBar dashBar, boolean state, long duration) {
            Intrinsics.checkNotNullParameter(dashBar, "dashBar");
            // A true state passes (4, 40, 30, 40) and a false state passes (3, 33, 0, 33).
            animateDashBar(dashBar, new DashBarInformation(state ? 4 : 3, state ? 40 : 33, state ? 30 : 0, state ? 40 : 33), duration);
        }

        public final void animateAlternate(DashBar dashBar, long duration) {
            Intrinsics.checkNotNullParameter(dashBar, "dashBar");
            animateDashBar(dashBar, new DashBarInformation(4, 30, 20, 30), duration);
        }

        public final void animateAlternateWithState(DashBar dashBar, boolean state, long duration) {
            Intrinsics.checkNotNullParameter(dashBar, "dashBar");
            // The shared value i fills three of the slots, so false gives (3, 33, 33, 33) and true
            // gives (4, 50, 40, 50).
            int i = state ? 50 : 33;
            animateDashBar(dashBar, new DashBarInformation(state ? 4 : 3, i, state ? 40 : i, i), duration);
        }

        public final void animateStepTwo(DashBar dashBar, boolean state, long duration) {
            Intrinsics.checkNotNullParameter(dashBar, "dashBar");
            int i = state ? 60 : 33;
            // Follows the same pattern as the previous method, with true giving (4, 60, 50, 60)
            // and false giving (3, 33, 33, 33).
            animateDashBar(dashBar, new DashBarInformation(state ? 4 : 3, i, state ? 50 : i, i), duration);
        }

        public final void animateStepThree(DashBar dashBar, boolean state, long duration) {
            Intrinsics.checkNotNullParameter(dashBar, "dashBar");
            int i = state ? 80 : 66;
            // True gives (4, 80, 70, 80) and false gives (3, 66, 66, 66).
            animateDashBar(dashBar, new DashBarInformation(state ? 4 : 3, i, state ? 70 : i, i), duration);
        }

        public final void animateStepFour(DashBar dashBar, boolean state, long duration) {
            Intrinsics.checkNotNullParameter(dashBar, "dashBar");
            int i = state ? 90 : 66;
            // True gives (4, 90, 80, 90) and false gives (3, 66, 66, 66).
            animateDashBar(dashBar, new DashBarInformation(state ? 4 : 3, i, state ? 80 : i, i), duration);
        }

        public final void animateStepFive(DashBar dashBar, boolean state, long duration) {
            Intrinsics.checkNotNullParameter(dashBar, "dashBar");
            // Unlike the other step methods, the second and fourth values stay 100 and only the
            // third varies. True gives (4, 100, 90, 100) and false gives (3, 100, 100, 100).
            int i = state ? 90 : 100;
            animateDashBar(dashBar, new DashBarInformation(state ? 4 : 3, 100, i, 100), duration);
        }
    }
}
