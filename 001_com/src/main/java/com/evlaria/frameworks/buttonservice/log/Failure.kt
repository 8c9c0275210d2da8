/*
 * Failed RepoResponse carrying an error code, an optional ServerError, a throwable and error-item
 * text.
 */
package com.evlaria.frameworks.buttonservice.log

import com.portfolio.platform.data.model.ServerError

data class Failure<out T : Any>(
    val code: Int,
    val serverError: ServerError?,
    val throwable: Throwable? = null,
    val errorItems: String? = null
) : RepoResponse<T>()
