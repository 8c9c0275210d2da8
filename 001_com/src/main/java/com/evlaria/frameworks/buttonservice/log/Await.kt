package com.evlaria.frameworks.buttonservice.log

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import retrofit2.Call

/** Runs the call and suspends until it answers; LogEndPointKt.await does the work. */
suspend fun <T : Any> Call<T>.await(): RepoResponse<T> =
    suspendCoroutineUninterceptedOrReturn { continuation -> LogEndPointKt.await(this, continuation) }
