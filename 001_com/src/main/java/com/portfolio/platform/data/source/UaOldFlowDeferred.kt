/*
 * Wraps saveToUAOldFlow so the repository call runs only when invoked, returning its result.
 */
package com.portfolio.platform.data.source

internal class UaOldFlowDeferred(private val repository: ThirdPartyRepository) {

    suspend operator fun invoke(): Any? {
        return repository.saveToUAOldFlow()
    }
}
