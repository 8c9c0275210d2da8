package com.solrerio.blesdk.obfuscated

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** Runs the use case and suspends until it answers; UseCaseAwaiter.awaitUseCase does the work. */
suspend fun <R : UseCase.RequestValues, P : UseCase.ResponseValue, E : UseCase.ErrorValue> awaitUseCase(
    useCase: UseCase<in R, P, E>,
    requestValues: R?
): UseCase.UseCaseOutput? =
    suspendCoroutineUninterceptedOrReturn { continuation -> UseCaseAwaiter.awaitUseCase(useCase, requestValues, continuation) }
