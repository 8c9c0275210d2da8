/*
 * Defers the repository's saveToUA call until a coroutine invokes the object.
 */
package com.portfolio.platform.data.source

internal class UaNewFlowDeferred(private val repository: ThirdPartyRepository) {

    suspend operator fun invoke(): Any? {
        return repository.saveToUA()
    }
}
