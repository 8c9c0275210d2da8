/*
 * Byte array helpers for joining, big-endian incrementing, hex formatting and splitting.
 */
@file:JvmName("ByteArraysKt")

package com.solrerio.blesdk.obfuscated

fun ByteArray.concatenate(other: ByteArray): ByteArray {
    if (other.isEmpty())
        // Copies even when other is empty, so the result never shares storage with the receiver.
        return copyOf(size)
    val result = ByteArray(size + other.size)
    System.arraycopy(this, 0, result, 0, size)
    System.arraycopy(other, 0, result, size, other.size)
    return result
}

// Adds the amount to the array read as a big-endian unsigned number, in place.
fun ByteArray.increment(amount: Int): ByteArray {
    // Example: [0x01, 0xFF] plus 1 sets the last byte to 0x00 with carry 1, then the first byte to
    // 0x02; any carry left after the first byte is dropped.
    var remaining: Long = amount.toUnsignedLong()
    for (i in (size - 1) downTo 0) {
        val sum = remaining + this[i].unsignedValue()
        remaining = sum / 256
        this[i] = (sum % 256).toByte()
        if (remaining == 0L) break
    }
    return this
}

fun ByteArray.toHexString(separator: String = ""): String {
    if (this.isEmpty()) {
        return ""
    }
    val strBuilder = StringBuilder()
    var i = 0
    // The separator goes only between bytes, so [0x0A, 0xFF] with ":" gives "0A:FF".
    while (i < this.size - 1) {
        strBuilder.append(this[i].toHexString2())
                .append(separator)
        i += 1
    }
    if (i == this.size - 1) {
        strBuilder.append(this[i].toHexString2())
    }
    return strBuilder.toString()
}

fun ByteArray.chunked(chunkSize: Int): Array<ByteArray> {
    // A non-positive size returns the receiver itself, uncopied, as the only chunk; 5 bytes in
    // size 2 gives chunks of 2, 2 and 1.
    if (chunkSize <= 0) {
        return arrayOf(this)
    }
    val resultList = mutableListOf<ByteArray>()
    for (i in 0 until this.size step chunkSize) {
        resultList.add(this.copyOfRange(i, minOf(i + chunkSize, this.size)))

    }
    return resultList.toTypedArray()
}
