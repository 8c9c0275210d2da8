/*
 * Tints an ImageView during a ValueAnimator run. On each frame it blends startColor toward
 * endColor by the animated fraction through the shared ArgbEvaluator and applies the result as a
 * single-color tint list.
 */
package com.solrerio.blesdk.obfuscated

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.widget.ImageView

internal class IconTintUpdateListener(private val evaluator: ArgbEvaluator, private val startColor: Int, private val endColor: Int,
                                      private val imageView: ImageView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        imageView.imageTintList = ColorStateList.valueOf(evaluator.evaluate(valueAnimator.getAnimatedFraction(), startColor, endColor) as Int)
    }
}
