package com.solrerio.blesdk.obfuscated;

/**
 * Adapts kotlin.jvm.functions.Function0 to Runnable. run calls block.invoke() and ignores any result.
 */
public final class InvokeRunnable implements Runnable {
    private final kotlin.jvm.functions.Function0 block;

    public InvokeRunnable(kotlin.jvm.functions.Function0 function0) {
        this.block = function0;
    }

    @Override
    public final void run() {
        this.block.invoke();
    }
}
