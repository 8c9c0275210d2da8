/*
 * Keys a Glide image load by the installed app's identifier alone; equals and hashCode use that
 * same identifier, so keys for the same app always match.
 */
package com.solrerio.blesdk.obfuscated

import com.portfolio.platform.data.model.InstalledApp
import com.bumptech.glide.load.Key
import java.security.MessageDigest

class InstalledAppKey(val installedApp: InstalledApp) : Key {
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(installedApp.identifier.toByteArray(Key.CHARSET))
    }

    override fun equals(other: Any?): Boolean =
        other is InstalledAppKey && other.installedApp.identifier == installedApp.identifier

    override fun hashCode(): Int = installedApp.identifier.hashCode()
}
