package com.portfolio.platform.uirenew.home.alerts.diana.details.domain.model

import com.solrerio.wearables.fsl.contact.Contact
import java.io.Serializable

/**
 * A phone contact as the notification screens show and pick it: the contact, the number that
 * reaches the watch, whether it is picked, whether it is a favourite, and the hand (hour) of the
 * hybrid dial it is assigned to.
 */
class ContactWrapper(var contact: Contact?, var phoneNumber: String? = null) : Serializable {
    var hasPhoneNumber: Boolean = false
    var isAdded: Boolean = false
    var isFavorites: Boolean = false
    var currentHandGroup: Int = 0
}
