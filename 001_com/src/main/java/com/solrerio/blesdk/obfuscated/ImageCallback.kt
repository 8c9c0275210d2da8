/*
 * Receives the downloaded device image path from the cloud image helper and loads it into the
 * card's icon view with the fragment's Glide request manager.
 */
package com.solrerio.blesdk.obfuscated

import com.portfolio.platform.cloudimage.CloudImageHelper

class ImageCallback internal constructor(
    private val cardBinding: AbstractCardBinding,
    private val fragment: WatchSettingFragment,
    private val deviceWrapper: WatchSettingViewModel.DeviceWrapper
) : CloudImageHelper.OnImageCallbackListener {
    override fun onImageCallback(serial: String, filePath: String) {
        fragment.mRequestManager.load(filePath).into(cardBinding.ivIcon)
    }
}
