package com.solrerio.blesdk.obfuscated

import java.util.concurrent.ConcurrentHashMap

/**
 * Exponential backoff delays kept per tag: each getDelay doubles the previous delay for that tag,
 * from BASE_DELAY_MS up to MAX_DELAY_MS; reset starts the tag over.
 */
object BackoffBuilder {
    private const val BASE_DELAY_MS = 1000L
    private const val MAX_DELAY_MS = 64000L

    private val attempts = ConcurrentHashMap<String, Int>()

    fun getDelay(tag: String): Long {
        val attempt = attempts.merge(tag, 1, Int::plus)!! - 1
        return if (attempt >= 6) MAX_DELAY_MS else minOf(BASE_DELAY_MS shl attempt, MAX_DELAY_MS)
    }

    fun reset(tag: String) {
        attempts.remove(tag)
    }
}
