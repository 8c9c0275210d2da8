/*
 * Adds signature authentication headers to every request this OkHttp interceptor passes on.
 * intercept takes one timestamp string and rebuilds the request with a JSON content type, the
 * access key id, that timestamp and an Authorization value that computeSignature derives from the
 * timestamp and the secret key.
 */
package com.solrerio.blesdk.obfuscated

import java.security.MessageDigest
import okhttp3.Interceptor
import okhttp3.Response

class SignatureAuthInterceptor(
        private val accessKey: String,
        private val secretKey: String
) : Interceptor {

    // Upper-case hex SHA-1 of the timestamp followed by the secret; empty on failure
    private fun computeSignature(secret: String, timestamp: String): String {
        try {
            val mac = MessageDigest.getInstance("SHA-1")
            val stringToSign = "$timestamp$secret"
            mac.update(stringToSign.toByteArray(BleConstants.utf8Charset))
            val rawHmac: ByteArray = mac.digest()

            val result = StringBuilder()
            for (b: Byte in rawHmac) {
                // %02X pads each byte to two upper-case digits and takes a negative byte as
                // unsigned, so 10 gives "0A" and -1 gives "FF"; the 20-byte SHA-1 digest yields 40
                // characters.
                result.append(String.format("%02X", b))
            }
            return result.toString()
        } catch (e: Exception) {
            SdkLogger.logException(e)
            return ""
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val now = System.currentTimeMillis().toSecondsString(false)
        val request = chain.request().newBuilder()
                .header("Content-Type", "application/json")
                .header("X-Cyc-Auth-Method", "signature")
                .header("X-Cyc-Access-Key-Id", accessKey)
                .header("X-Cyc-Timestamp", now)
                .header("Authorization", "Signature=${computeSignature(secretKey, now)}")
                .build()
        return chain.proceed(request)
    }
}
