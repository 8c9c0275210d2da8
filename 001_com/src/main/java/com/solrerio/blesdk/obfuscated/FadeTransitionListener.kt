/*
 * Fades the search screen's title in or out over the given duration each time the watched
 * transition starts; the other callbacks do nothing.
 */
package com.solrerio.blesdk.obfuscated

import android.transition.Transition

class FadeTransitionListener(private val binding: EditSearchBinding,
                             private val duration: Long) : Transition.TransitionListener {
    override fun onTransitionEnd(transition: Transition?) {
    }

    override fun onTransitionResume(transition: Transition?) {
    }

    override fun onTransitionPause(transition: Transition?) {
    }

    override fun onTransitionCancel(transition: Transition?) {
    }

    override fun onTransitionStart(transition: Transition?) {
        binding.textTitle.apply {
            // Only an alpha of exactly 0 fades in to 1; any other value, even a partial one, fades
            // out to 0.
            if (alpha == 0f) animate().setDuration(duration).alpha(1f) else animate().setDuration(duration).alpha(0f)
        }
    }
}
