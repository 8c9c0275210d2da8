/*
 * Turns raw touches on a root view into calls on a listener through a GestureDetector.
 * setKeyboardVisibilityListener builds the detector once and installs it as the root's touch
 * listener, which replaces any touch listener set earlier. Every callback receives the root view,
 * not the view under the finger.
 */
package com.solrerio.blesdk.obfuscated

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * Reports the gestures made on a screen's root view: a tap, a double tap, a long press, a scroll
 * and a horizontal fling (with its direction).
 */
class KeyboardVisibilityHelper {

    interface KeyboardVisibilityListener {
        fun onWidgetEvent1(view: View?)
        fun onWidgetEvent2(view: View?)
        fun onWidgetEvent3(view: View?)
        fun onWidgetEvent4(view: View?)
        fun onFling(view: View?, toRight: Boolean)
    }

    fun setKeyboardVisibilityListener(root: View, listener: KeyboardVisibilityListener) {
        val detector = GestureDetector(root.context, object : GestureDetector.SimpleOnGestureListener() {
            // Returning true from onDown makes GestureDetector keep tracking the gesture, so tap,
            // scroll and fling callbacks can follow.
            override fun onDown(e: MotionEvent): Boolean = true

            override fun onSingleTapUp(e: MotionEvent): Boolean {
                listener.onWidgetEvent1(root)
                return true
            }

            override fun onDoubleTap(e: MotionEvent): Boolean {
                listener.onWidgetEvent2(root)
                return true
            }

            override fun onLongPress(e: MotionEvent) {
                listener.onWidgetEvent3(root)
            }

            // Fires on each scroll step, so onWidgetEvent4 can arrive many times in one gesture;
            // returning false leaves the event unconsumed.
            override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                listener.onWidgetEvent4(root)
                return false
            }

            override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                // Only mostly horizontal flings count. A velocityX of 1200 with a velocityY of 300
                // reports toRight true; -200 with 900 is ignored and returns false.
                if (abs(velocityX) <= abs(velocityY)) {
                    return false
                }
                listener.onFling(root, velocityX > 0)
                return true
            }
        })
        // The detector's result becomes the consumed flag, so touches the detector does not handle
        // are left unconsumed.
        root.setOnTouchListener { _, event -> detector.onTouchEvent(event) }
    }
}
