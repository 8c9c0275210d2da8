/*
 * Animates a TextView's font size between two scenes. The start and end captures record the size
 * in pixels under one key. createAnimator compares the two sizes and, if they differ, drives the
 * view through a pixel-unit Property, so the captured numbers are reapplied without unit
 * conversion. Views that are not TextViews get no entry and so get no animator.
 */
package com.solrerio.blesdk.obfuscated

import android.animation.Animator
import android.animation.ObjectAnimator
import android.transition.Transition
import android.transition.TransitionValues
import android.util.Property
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import com.evlaria.frameworks.buttonservice.log.FLogger

class TextResizeTransition : Transition {
    constructor() : super() {}

    private fun captureValues(transitionValues: TransitionValues) {
        if (transitionValues.view is TextView) {
            val textView = transitionValues.view as TextView
            FLogger.INSTANCE.local.d(TAG, "captureValues textView.textSize = " + textView.textSize)
            transitionValues.values[PROPNAME_TEXT_SIZE] = textView.textSize
        }
    }

    override fun captureEndValues(transitionValues: TransitionValues) {
        FLogger.INSTANCE.local.d(TAG, "captureEndValues()")
        captureValues(transitionValues)
    }

    override fun captureStartValues(transitionValues: TransitionValues) {
        FLogger.INSTANCE.local.d(TAG, "captureStartValues()")
        captureValues(transitionValues)
    }

    /**
     * Returns null when either capture or either size is missing, or when both sizes match.
     * Otherwise the view is set to endSize at once, and an ObjectAnimator steps it from startSize
     * to endSize, for example from 42f to 28f pixels.
     */
    override fun createAnimator(sceneRoot: ViewGroup, startValues: TransitionValues?,
                                endValues: TransitionValues?): Animator? {
        if (startValues == null || endValues == null) {
            return null
        }
        if (startValues.values[PROPNAME_TEXT_SIZE] == null) {
            return null
        }
        if (endValues.values[PROPNAME_TEXT_SIZE] == null) {
            return null
        }
        val startSize = startValues.values[PROPNAME_TEXT_SIZE] as Float
        val endSize = endValues.values[PROPNAME_TEXT_SIZE] as Float
        if (startSize == endSize) {
            return null
        }
        val tv = endValues.view as TextView
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, endSize)
        return ObjectAnimator.ofFloat(tv, textSizeProperty, startSize, endSize)
    }

    override fun getTransitionProperties(): Array<String>? {
        return TextResizeTransition.transitionProperties
    }

    companion object {
        private val TAG = TextResizeTransition::class.java.simpleName

        private val PROPNAME_TEXT_SIZE = "transition:textResize"

        private val transitionProperties = arrayOf(PROPNAME_TEXT_SIZE)


        /**
         * The textSize getter returns pixels, so setting the value back with COMPLEX_UNIT_PX keeps
         * it unchanged; the one-argument setTextSize would treat it as scaled pixels.
         */
        private val textSizeProperty = object : Property<TextView, Float>(Float::class.java, "textSize") {

            override operator fun get(textView: TextView): Float {
                return textView.textSize
            }

            override fun set(textView: TextView, textSize: Float) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            }
        }
    }
}
