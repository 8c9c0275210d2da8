package com.evlaria.frameworks.buttonservice.log

import retrofit2.Call

/** Runs the call and suspends until it answers; LogEndPointKt.await does the work. */
suspend fun <T : Any> Call<T>.await(): RepoResponse<T> = LogEndPointKt.await(this)
