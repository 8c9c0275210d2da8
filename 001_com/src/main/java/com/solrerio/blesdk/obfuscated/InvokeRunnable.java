package com.solrerio.blesdk.obfuscated;

/**
 * Adapts gut to Runnable. run calls block.invoke() and ignores any result.
 */
public final class InvokeRunnable implements Runnable {
    private final gut block;

    public InvokeRunnable(gut function0) {
        this.block = function0;
    }

    @Override
    public final void run() {
        this.block.invoke();
    }
}
