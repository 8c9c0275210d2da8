package com.solrerio.blesdk.obfuscated;

/**
 * Runnable that passes the captured ScheduledUseCase to a static UseCaseHandler method when run.
 */
public final class UseCaseHandlerRunLambda implements Runnable {
    private final ScheduledUseCase f$0;

    public UseCaseHandlerRunLambda(ScheduledUseCase scheduledUseCase) {
        this.f$0 = scheduledUseCase;
    }

    @Override
    public final void run() {
        UseCaseHandler._lambda$acHEibI5Kf_4tCk2g136jxIYem4(this.f$0);
    }
}
