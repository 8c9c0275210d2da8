/*
 * Successful RepoResponse that wraps a non-null response value.
 */
package com.evlaria.frameworks.buttonservice.log

data class Success<out T : Any>(val response: T) : RepoResponse<T>()
