package com.solrerio.blesdk.obfuscated

import android.view.ViewTreeObserver
import kotlin.jvm.internal.Ref

/**
 * Re-lays out the dial once and then unregisters itself, using the listener held in [ref].
 */
class GlobalLayoutListener(
    private val binding: SummaryDialBinding,
    private val ref: Ref.ObjectRef<ViewTreeObserver.OnGlobalLayoutListener?>
) : ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Runs once. ref.element must hold this listener, or the removal misses and this runs on every
     * layout.
     */
    override fun onGlobalLayout() {
        binding.nsdv.requestLayout()
        binding.nsdv.viewTreeObserver.removeOnGlobalLayoutListener(ref.element)
    }
}
