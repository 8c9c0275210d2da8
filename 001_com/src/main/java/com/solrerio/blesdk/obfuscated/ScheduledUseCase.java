/*
 * The request values and the callback are plain fields, set before run() is called. run() passes
 * the stored values to execute, and nothing here resets them between runs.
 */
package com.solrerio.blesdk.obfuscated;

/**
 * A use case that runs its request on the UseCaseHandler's scheduler and answers through the
 * callback that the handler sets.
 */
public abstract class ScheduledUseCase {

    public interface RequestValues extends UseCase.RequestValues {
    }

    public interface UseCaseOutput extends UseCase.UseCaseOutput {
    }

    /**
     * The success value and both error types extend UseCaseOutput, so one output type covers every
     * outcome.
     */
    public interface ResponseValue extends UseCase.ResponseValue, UseCaseOutput {
    }

    public interface UseCaseError extends UseCase.UseCaseError, UseCaseOutput {
    }

    public interface ErrorValues extends UseCase.ErrorValues, UseCaseOutput {
    }

    public interface UseCaseCallback<R, E> extends UseCase.UseCaseCallback<R, E> {
    }

    private RequestValues mRequestValues;
    private UseCase.UseCaseCallback mUseCaseCallback;

    public void setRequestValues(RequestValues requestValues) {
        mRequestValues = requestValues;
    }

    public RequestValues getRequestValues() {
        return mRequestValues;
    }

    public UseCase.UseCaseCallback getCallback() {
        return mUseCaseCallback;
    }

    public void setCallback(UseCase.UseCaseCallback callback) {
        mUseCaseCallback = callback;
    }

    /**
     * Package-private, so only code in this package can start a run. A run before setRequestValues
     * passes null to execute.
     */
    void run() {
        execute(mRequestValues);
    }

    public abstract void execute(RequestValues requestValues);
}
