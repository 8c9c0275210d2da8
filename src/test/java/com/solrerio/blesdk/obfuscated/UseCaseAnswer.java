package com.solrerio.blesdk.obfuscated;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

/** Runs a use case as a presenter does and hands back what reached its callback (on the main thread). */
final class UseCaseAnswer {
    private UseCaseAnswer() {
    }

    static <Q extends UseCase.RequestValues, R extends UseCase.ResponseValue, E extends UseCase.ErrorValue> Object of(
            UseCase<Q, R, E> useCase, Q request) throws InterruptedException {
        return of(useCase, request, () -> shadowOf(Looper.getMainLooper()).idle());
    }

    /** As above, with step run between the looks (e.g. to move the main looper's clock on for the watch's sessions). */
    static <Q extends UseCase.RequestValues, R extends UseCase.ResponseValue, E extends UseCase.ErrorValue> Object of(
            UseCase<Q, R, E> useCase, Q request, Runnable step) throws InterruptedException {
        final Object[] result = new Object[1];
        useCase.executeUseCase(request, new UseCase.UseCaseCallback<R, E>() {
            @Override
            public void onSuccess(R response) {
                result[0] = response;
            }

            @Override
            public void onError(E error) {
                result[0] = error;
            }
        });
        for (int i = 0; i < 500 && result[0] == null; i++) {
            Thread.sleep(10);
            step.run();
        }
        assertNotNull("no answer from the use case", result[0]);
        return result[0];
    }
}
