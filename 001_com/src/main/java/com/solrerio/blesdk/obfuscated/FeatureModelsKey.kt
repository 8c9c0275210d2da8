/*
 * Builds a Glide disk-cache key from a list of feature models. It joins, in list order, each app
 * filter's type and, for each contact group that has contacts, its first contact's first name,
 * last name and photo thumbnail URI. It then feeds that text to the digest.
 */
package com.solrerio.blesdk.obfuscated

import com.solrerio.wearables.fsl.appfilter.AppFilter
import com.solrerio.wearables.fsl.contact.ContactGroup
import com.solrerio.wearables.fsl.shared.BaseFeatureModel
import com.bumptech.glide.load.Key
import java.security.MessageDigest

class FeatureModelsKey(val data: List<BaseFeatureModel>?) : Key {
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        val builder = StringBuilder()
        if (data != null) {
            for (m in data) {
                if (m is AppFilter) {
                    builder.append(m.type)
                } else {
                    // Every model that is not an app filter is expected to be a contact group
                    val contacts = (m as ContactGroup).contacts
                    // Groups with a null or empty contact list add nothing to the key.
                    if (contacts != null && !contacts.isEmpty()) {
                        builder.append(contacts[0].firstName)
                        builder.append(contacts[0].lastName)
                        builder.append(contacts[0].photoThumbUri)
                    }
                }
            }
        }
        messageDigest.update(builder.toString().toByteArray(Key.CHARSET))
    }
}
