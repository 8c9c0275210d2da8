/*
 * The generic execute hands the values and callback straight to UseCase.executeUseCase. The
 * ScheduledUseCase overload instead stores the values and a wrapping callback on the use case,
 * then submits it to DefaultUseCaseScheduler. The scheduler's notifyResponse and onError deliver
 * the outcome.
 */
package com.solrerio.blesdk.obfuscated;

/**
 * Runs a use case with its request values and delivers its outcome to the given callback.
 */
public class UseCaseHandler {

    private final DefaultUseCaseScheduler mUseCaseScheduler;

    public UseCaseHandler(DefaultUseCaseScheduler useCaseScheduler) {
        mUseCaseScheduler = useCaseScheduler;
    }

    public <Q extends UseCase.RequestValues, R extends UseCase.ResponseValue, E extends UseCase.ErrorValue> void execute(
            UseCase<Q, R, E> useCase, Q values, UseCase.UseCaseCallback<? super R, ? super E> callback) {
        useCase.executeUseCase(values, callback);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void execute(ScheduledUseCase useCase, ScheduledUseCase.RequestValues values, final UseCase.UseCaseCallback callback) {
        useCase.setRequestValues(values);
        // The wrapper drops results when callback is null, so a caller may pass null to run a use
        // case without hearing back.
        useCase.setCallback(new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Object response) {
                if (callback != null) {
                    mUseCaseScheduler.notifyResponse(response, callback);
                }
            }

            @Override
            public void onError(Object error) {
                if (callback != null) {
                    mUseCaseScheduler.onError(error, callback);
                }
            }
        });
        // Submitted only after the values and callback are set, so a run the scheduler starts at
        // once already has them.
        mUseCaseScheduler.execute(new UseCaseHandlerRunLambda(useCase));
    }

    static void _lambda$acHEibI5Kf_4tCk2g136jxIYem4(ScheduledUseCase useCase) {
        useCase.run();
    }
}
