/*
 * Fades in the title, list and action button as soon as the entering animation they are attached
 * to starts; the end and repeat callbacks do nothing.
 */
package com.solrerio.blesdk.obfuscated

import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.portfolio.platform.R

class PairingDeviceAnimationListener(
    private val binding: ButtonListBinding,
    private val fragment: PairingDeviceFoundFragment,
    private val animation: Animation?
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {
        // One loaded animation is shared by all three views, so they fade in together.
        val postAnim = AnimationUtils.loadAnimation(fragment.activity, R.anim.fade_in)
        binding.titleText.startAnimation(postAnim)
        binding.listView.startAnimation(postAnim)
        binding.actionButton.startAnimation(postAnim)
    }

    override fun onAnimationEnd(animation: Animation?) {
        // Do nothing.
    }

    override fun onAnimationRepeat(animation: Animation?) {
        // Do nothing.
    }
}
