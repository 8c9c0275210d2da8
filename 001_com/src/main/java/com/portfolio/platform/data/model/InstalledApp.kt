package com.portfolio.platform.data.model

import java.io.Serializable

/**
 * An app on the phone as the notification filter screens list it: its package (identifier), its
 * label, whether its notifications go to the watch, and where the filter for it is stored (dbRowId)
 * and which hand group it points to on a hybrid watch.
 */
class InstalledApp(
    var identifier: String,
    var title: String?,
    var isSelected: Boolean
) : Serializable {
    /** 0 while no filter is stored, as a feature model's row id before its save (SaveAppFiltersUseCase reads it for every unpicked app). */
    var dbRowId: Int? = 0
    var currentHandGroup: Int = 0
}
