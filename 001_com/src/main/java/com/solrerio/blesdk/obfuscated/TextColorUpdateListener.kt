/*
 * Recolors a FlexibleTextView on each ValueAnimator frame by setting the ArgbEvaluator blend of
 * startColor and endColor at the current animated fraction, so a fraction of 0.5 gives the halfway
 * color.
 */
package com.solrerio.blesdk.obfuscated

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import com.portfolio.platform.view.FlexibleTextView

internal class TextColorUpdateListener(private val evaluator: ArgbEvaluator, private val startColor: Int, private val endColor: Int,
                                       private val view: FlexibleTextView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        view.setTextColor(evaluator.evaluate(valueAnimator.getAnimatedFraction(), startColor, endColor) as Int)
    }
}
