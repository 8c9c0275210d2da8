package com.solrerio.blesdk.obfuscated

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import retrofit2.Call

/** Runs the call and suspends until it answers; CallExtensions.await does the work. */
suspend fun <T> Call<T>.await(): ApiResponse<T> =
    suspendCoroutineUninterceptedOrReturn { continuation -> CallExtensions.await(this, continuation) }
