package com.solrerio.blesdk.obfuscated

import com.portfolio.platform.data.model.InstalledApp
import java.security.MessageDigest

class InstalledAppKey(val installedApp: InstalledApp) : Key2 {
    /**
     * Only the identifier feeds the digest, so two apps with the same identifier produce equal
     * keys.
     */
    override fun updateDigest(messageDigest: MessageDigest) {
        messageDigest.update(installedApp.identifier.toByteArray(Key2.CHARSET))
    }
}
