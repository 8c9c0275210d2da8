package com.portfolio.platform.uirenew.home.alerts.diana.details.domain.model

import android.net.Uri
import com.portfolio.platform.data.model.InstalledApp
import java.io.Serializable

/**
 * An installed app as the notification screens show and pick it: the app, its icon (a uri or a
 * resource), and the hand (hour) of the hybrid dial it is assigned to.
 */
class AppWrapper : Serializable {
    var installedApp: InstalledApp? = null
    @Transient
    var uri: Uri? = null
    var iconResourceId: Int = 0
    var currentHandGroup: Int = 0
}
