/*
 * Cross-fades three colors of a CustomizeWidget between scenes: the bottom text color, the
 * background drawable color and the icon tint. The start and end captures store the three colors
 * under fixed keys. They take the colors from a Bundle in the view's transitions_bundle tag when
 * one is set, and from the widget otherwise. saveColorsToBundle writes the same keys, so a bundle
 * it fills on one side can seed the other. createAnimator builds one animator per changed color
 * and plays them together.
 */
package com.solrerio.blesdk.obfuscated

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.transition.Transition
import android.transition.TransitionValues
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.R
import com.portfolio.platform.view.CustomizeWidget
import com.portfolio.platform.view.FlexibleTextView
import java.util.ArrayList

class WidgetControlTransition : Transition {

    constructor() : super() {

    }

    override fun captureStartValues(transitionValues: TransitionValues) {
        val view = transitionValues.view
        if (view is CustomizeWidget) {
            captureWidgetValues(view, transitionValues)
        }
    }

    override fun captureEndValues(transitionValues: TransitionValues) {
        val view = transitionValues.view
        if (view is CustomizeWidget) {
            captureWidgetValues(view, transitionValues)
        }
    }

    /**
     * Animates the bottom text color, the background color and the icon tint of the
     * end widget from the captured start colors to the captured end colors.
     */
    override fun createAnimator(sceneRoot: ViewGroup, startValues: TransitionValues?,
                                endValues: TransitionValues?): Animator? {
        FLogger.INSTANCE.local.d(TAG, "createAnimator startValues $startValues endValues $endValues")
        if (startValues == null || endValues == null) {
            return null
        }
        // Each color that differs between start and end adds one animator. When none differ, the
        // list stays empty and an empty AnimatorSet is still returned rather than null.
        val animatorSet = ArrayList<Animator>()
        val endWidget = endValues.view as CustomizeWidget
        val sideStartText = startValues.values[PROP_BOTTOM_TEXT_COLOR] as Int
        val endTextColor = endValues.values[PROP_BOTTOM_TEXT_COLOR] as Int
        if (sideStartText != endTextColor) {
            // Text and icon colors are animated on child views of the end widget, found by id. A
            // plain 0 to 1 ValueAnimator drives them, and its listener blends the two colors on
            // each frame.
            val bottomText = endWidget.findViewById<View>(R.id.tv_bottom_preview) as FlexibleTextView
            val argbEvaluator = ArgbEvaluator()
            val valueAnimator = ValueAnimator.ofFloat(0F, 1F)
            valueAnimator.addUpdateListener(TextColorUpdateListener(argbEvaluator, sideStartText, endTextColor, bottomText))
            animatorSet.add(valueAnimator)
        }
        val startBackColor = startValues.values[PROP_BG_COLOR] as Int
        val endBackColor = endValues.values[PROP_BG_COLOR] as Int
        if (startBackColor != endBackColor) {
            // Both values pass through ContextCompat.getColor against the application instance. If
            // that call throws, the stack trace is printed and the captured value is kept as it
            // is.
            var fromColor = startBackColor
            var toColor = endBackColor
            try {
                val context = PortfolioApp.instance
                fromColor = ContextCompat.getColor(context, fromColor)
            } catch (ex: Exception) {
                ex.printStackTrace()
            } finally {
                // The nested finally blocks run the second lookup and add the animator whatever
                // the first lookup did, so a failed conversion never drops the background
                // animation.
                try {
                    val context = PortfolioApp.instance
                    toColor = ContextCompat.getColor(context, toColor)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                } finally {
                    val objectAnimator: ObjectAnimator
                    // ofArgb interpolates in ARGB space and calls the widget's setter for
                    // backgroundDrawableColor on every frame.
                    objectAnimator = ObjectAnimator.ofArgb(endWidget, "backgroundDrawableColor", fromColor, toColor)
                    animatorSet.add(objectAnimator)
                }
            }
        }
        val startIconTintColor = startValues.values[PROP_ICON_TINT_COLOR] as Int
        val endIconTintColor = endValues.values[PROP_ICON_TINT_COLOR] as Int
        if (startIconTintColor != endIconTintColor) {
            val mImgPreview = endWidget.findViewById<View>(R.id.img_preview) as ImageView
            val argbEvaluator = ArgbEvaluator()
            val valueAnimator = ValueAnimator.ofFloat(0F, 1F)
            valueAnimator.addUpdateListener(IconTintUpdateListener(argbEvaluator, startIconTintColor, endIconTintColor, mImgPreview))
            animatorSet.add(valueAnimator)
        }
        // playTogether starts all collected animators at the same moment, so the text, background
        // and icon colors change in step.
        val animatorSetFromList = AnimatorSet()
        animatorSetFromList.playTogether(animatorSet)
        return animatorSetFromList
    }

    override fun getTransitionProperties(): Array<String>? {
        return WidgetControlTransition.transitionProperties
    }

    companion object {
        private val TAG = "WidgetControlTransition"
        private val PROP_BG_COLOR = "android:widgetControl:backgroundDrawableColorgjhkh"
        private val PROP_BOTTOM_TEXT_COLOR = "android:widgetControl:bottomTextColor"
        private val PROP_ICON_TINT_COLOR = "android:widgetControl:iconTintColor"
        private val transitionProperties = arrayOf(PROP_BG_COLOR, PROP_BOTTOM_TEXT_COLOR, PROP_ICON_TINT_COLOR)

        /**
         * Stores the widget's current three colors under the capture keys. A Bundle filled here
         * and placed in the view's transitions_bundle tag is what captureWidgetValues reads.
         */
        fun saveColorsToBundle(widget: CustomizeWidget, bundle: Bundle) {
            bundle.putInt(PROP_BG_COLOR, widget.backgroundDrawableColor)
            bundle.putInt(PROP_BOTTOM_TEXT_COLOR, widget.getBottomTextColor())
            bundle.putInt(PROP_ICON_TINT_COLOR, widget.iconTintColor)
        }
    }

    /**
     * Both capture callbacks share this method, so for CustomizeWidget views the start and end
     * entries always hold the same three keys. When a bundle is present, each missing key defaults
     * to the widget's current color. For example, a bundle that holds only the background color
     * still yields the text color and tint from the widget.
     */
    private fun captureWidgetValues(widget: CustomizeWidget, transitionValues: TransitionValues) {
        // colors handed over in the view's tag bundle take precedence over the widget's current ones
        val bundle = transitionValues.view.getTag(R.id.transitions_bundle) as Bundle?
        if (bundle != null) {
            transitionValues.values[PROP_BG_COLOR] = bundle.getInt(PROP_BG_COLOR,
                    widget.backgroundDrawableColor)
            transitionValues.values[PROP_BOTTOM_TEXT_COLOR] = bundle.getInt(PROP_BOTTOM_TEXT_COLOR,
                    widget.getBottomTextColor())
            transitionValues.values[PROP_ICON_TINT_COLOR] = bundle.getInt(PROP_ICON_TINT_COLOR,
                    widget.iconTintColor)
        } else {
            transitionValues.values[PROP_BG_COLOR] = (widget.backgroundDrawableColor)
            transitionValues.values[PROP_BOTTOM_TEXT_COLOR] = (widget.getBottomTextColor())
            transitionValues.values[PROP_ICON_TINT_COLOR] = widget.iconTintColor
        }
    }
}
