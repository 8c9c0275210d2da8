/*
 * Scrolls the goal editor's scroll view to its bottom when run.
 */
package com.solrerio.blesdk.obfuscated

import android.view.View

class GoalScrollRunnable(internal var binding: GoalEditBinding) : Runnable {

    override fun run() {
        binding.scrollView.fullScroll(View.FOCUS_DOWN)
    }
}
