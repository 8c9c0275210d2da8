package com.solrerio.blesdk.obfuscated

/**
 * kotlin.Unit under the name that the SDK's Kotlin files use.
 */
typealias Unit2 = Unit
