package com.evlaria.frameworks.buttonservice.model.microapp.mapping

import android.util.Base64
import com.evlaria.frameworks.buttonservice.model.microapp.mapping.customization.BLECustomization
import com.evlaria.frameworks.common.enums.Gesture
import com.solrerio.blesdk.model.microapp.declaration.MicroAppDeclaration

/**
 * A micro-app on a button of a hybrid watch: the gesture that starts it, the app, its declaration
 * files (Base64, as the server gives them) and its customization.
 */
class MicroAppMapping(
    val gesture: Gesture,
    val appId: String,
    val declarationFiles: Array<String>,
    val customization: BLECustomization,
    override val updatedAt: Long
) : BLEMapping() {

    override fun getHash(): String = "$gesture:$appId:${customization.hash}:${declarationFiles.joinToString(",")}"

    /** The mapping as the SDK sends it: the button and the declarations with their customization. */
    fun toSDKMapping(): com.solrerio.blesdk.model.microapp.MicroAppMapping =
        com.solrerio.blesdk.model.microapp.MicroAppMapping(
            gesture.button,
            declarationFiles.map { MicroAppDeclaration(Base64.decode(it, Base64.DEFAULT), customization.customizationFrame) }
                .toTypedArray()
        )

    override fun toString(): String = "MicroAppMapping(gesture=$gesture, appId=$appId, updatedAt=$updatedAt)"

    companion object {
        @JvmStatic
        fun convertToMicroAppMapping(mappings: List<BLEMapping>?): List<MicroAppMapping> =
            mappings?.filterIsInstance<MicroAppMapping>() ?: ArrayList()

        @JvmStatic
        fun convertToBLEMapping(mappings: List<MicroAppMapping>?): List<BLEMapping> = mappings?.toList() ?: ArrayList()

        @JvmStatic
        fun convertToSDKMapping(mappings: List<BLEMapping>?): List<com.solrerio.blesdk.model.microapp.MicroAppMapping> =
            convertToMicroAppMapping(mappings).map { it.toSDKMapping() }
    }
}
