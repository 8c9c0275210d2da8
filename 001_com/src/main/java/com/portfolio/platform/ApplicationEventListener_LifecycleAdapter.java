/*
 * Translates androidx lifecycle events into calls on an ApplicationEventListener. ON_START calls
 * onAppEnterForeground, ON_STOP calls onAppEnterBackground, and every other event is ignored.
 */
package com.portfolio.platform;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.MethodCallsLogger;

public class ApplicationEventListener_LifecycleAdapter implements GeneratedAdapter {
    final ApplicationEventListener listener;

    ApplicationEventListener_LifecycleAdapter(ApplicationEventListener receiver) {
        this.listener = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The onAny pass sends nothing to the listener here; only the pass for a specific event
        // reaches the checks below.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // With no logger the listener is always called; with one, the call runs only when
            // approveCall accepts this method name with flag 1.
            if (!hasLogger || logger.approveCall("onAppEnterForeground", 1)) {
                this.listener.onAppEnterForeground();
            }
        } else if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onAppEnterBackground", 1)) {
                this.listener.onAppEnterBackground();
            }
        }
    }
}
