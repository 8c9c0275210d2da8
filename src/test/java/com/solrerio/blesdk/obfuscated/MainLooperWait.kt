package com.solrerio.blesdk.obfuscated

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper until [done] holds (presenters post their results there from background
 * work), for at most about [seconds] seconds.
 */
internal fun waitFor(seconds: Int = 5, done: () -> Boolean) {
    for (i in 0 until seconds * 100) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(10)
    }
}
