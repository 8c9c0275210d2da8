/*
 * Builds a Glide disk-cache key from a name plus either a Uri or a URL string, depending on which
 * constructor was used.
 */
package com.solrerio.blesdk.obfuscated

import android.net.Uri
import com.bumptech.glide.load.Key
import java.security.MessageDigest

class UriKey : Key {
    var uri: Uri? = null
        private set
    var url: String? = null
        private set
    var name: String? = null
        private set

    constructor(uri: Uri?, name: String?) {
        this.uri = uri
        this.name = name
    }

    constructor(url: String?, name: String?) {
        this.url = url
        this.name = name
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        val builder = StringBuilder()
        // The field the constructor did not set is null and appends as "null"; for example url "a"
        // and name "b" give "anullb".
        builder.append(url)
        builder.append(uri)
        builder.append(name)
        messageDigest.update(builder.toString().toByteArray(Key.CHARSET))
    }
}
