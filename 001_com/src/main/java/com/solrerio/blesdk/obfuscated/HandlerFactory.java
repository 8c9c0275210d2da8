/*
 * Creates a Handler on the calling thread's Looper, or on the main Looper when that thread has
 * none, so callers need no prepared looper.
 */
package com.solrerio.blesdk.obfuscated;

import android.os.Handler;
import android.os.Looper;

public final class HandlerFactory {
    public static final HandlerFactory INSTANCE = new HandlerFactory();
    private HandlerFactory() {
    }

    public final Handler getHandler() {
        Looper looper = Looper.myLooper();
        if (looper == null) {
            looper = Looper.getMainLooper();
        }
        return new Handler((looper));
    }
}
