package com.portfolio.platform.data.source

/**
 * What a local row still owes the server (its pinType): created, updated or deleted on the phone
 * and not yet pushed. 0 is a row in step with the server.
 */
enum class PinType(val value: Int) {
    CREATE(1),
    UPDATE(2),
    DELETE(3)
}
