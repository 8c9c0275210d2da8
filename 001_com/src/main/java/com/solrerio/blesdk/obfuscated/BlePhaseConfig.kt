/*
 * Holds the per-device-type rules for the BLE layer: which phases may run, which arrays of
 * interface types apply, which connection parameter sets to use and how long a timeout lasts.
 * needsOtaUpdate drives two of these rules, because isPhaseAllowed and getConnectionParameters
 * both call it. An SE1, SLIM or MINI device whose OTA file version is below
 * BleConstants.otaVersionForFileMapping is limited to the phases in phaseIds and gets an empty
 * parameter array. The type-array getters build a new array on each access, except typeAdaptersD,
 * which hands out the stored typesA array itself.
 */
package com.solrerio.blesdk.obfuscated

import android.os.Build
import com.solrerio.blesdk.device.DeviceInformation
import com.solrerio.blesdk.device.DeviceType
import com.solrerio.blesdk.device.data.Version
import com.solrerio.blesdk.device.data.file.FileType
import com.solrerio.blesdk.device.logic.data.connectionparameter.ConnectionParametersSet
import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.device.logic.phase.PhaseId
import java.lang.reflect.Type

/**
 * Device-type dependent settings for phases, supported types and connection parameters.
 */
object BlePhaseConfig {

    /**
     * Phases that may still run while [needsOtaUpdate] holds.
     */
    private val phaseIds = arrayOf(
        PhaseId.MAKE_DEVICE_READY,
        PhaseId.READ_DEVICE_INFO_CHARACTERISTICS,
        PhaseId.OTA,
        PhaseId.PLAY_ANIMATION,
        PhaseId.CLEAN_UP_DEVICE,
        PhaseId.SYNC,
        PhaseId.READ_RSSI,
        PhaseId.SYNC_FLOW,
        PhaseId.SEND_CUSTOM_COMMAND
    )

    /**
     * typeAdaptersD returns this array instance directly, so all of its callers share it and a
     * write through one of them is seen by the rest.
     */
    private val typesA: Array<Type> = arrayOf(
        Disconnectable::class.java,
        DeviceInformationProvider::class.java
    )

    private val typesB: Array<Type> = arrayOf(
        ChannelDataSender::class.java
    )

    val targetVersion = Version(4, 0)

    /**
     * Builds a new 28-entry array on each call, so a caller can change its result freely;
     * typeAdaptersC lists the same 28 types in the same order.
     */
    fun getTypeAdaptersA(): Array<Type> {
        return arrayOf(
            HandMovingSender::class.java,
            RequestingHandsFeature::class.java,
            ReleasingHandsFeature::class.java,
            VoidTask::class.java,
            DeviceDataSender::class.java,
            MarkerA::class.java,
            Disconnectable::class.java,
            ConnectionStatus::class.java,
            DeviceInformationProvider::class.java,
            MarkerB::class.java,
            DeviceConfigProvider::class.java,
            MarkerD::class.java,
            HandAnimationFeature::class.java,
            MarkerInterfaceN::class.java,
            MarkerInterfaceO::class.java,
            MarkerInterfaceP::class.java,
            MarkerC::class.java,
            MicroAppMappingSender::class.java,
            MusicEventSender::class.java,
            StringResponder::class.java,
            IntegerProvider::class.java,
            AlarmSender::class.java,
            NotificationFilterSender::class.java,
            SettingCalibrationPositionFeature::class.java,
            DeviceConfigKeyProvider::class.java,
            FitnessDataRequester::class.java,
            NotificationSender::class.java,
            MarkerInterfaceI::class.java
        )
    }

    /**
     * A new 26-entry array per access: the getTypeAdaptersA list in the same order, without
     * MarkerB and AlarmSender.
     */
    val typeAdaptersB: Array<Type>
        get() = arrayOf(
            HandMovingSender::class.java,
            RequestingHandsFeature::class.java,
            ReleasingHandsFeature::class.java,
            VoidTask::class.java,
            DeviceDataSender::class.java,
            MarkerA::class.java,
            Disconnectable::class.java,
            ConnectionStatus::class.java,
            DeviceInformationProvider::class.java,
            DeviceConfigProvider::class.java,
            MarkerD::class.java,
            HandAnimationFeature::class.java,
            MarkerInterfaceN::class.java,
            MarkerInterfaceO::class.java,
            MarkerInterfaceP::class.java,
            MarkerC::class.java,
            MicroAppMappingSender::class.java,
            MusicEventSender::class.java,
            StringResponder::class.java,
            IntegerProvider::class.java,
            NotificationFilterSender::class.java,
            SettingCalibrationPositionFeature::class.java,
            DeviceConfigKeyProvider::class.java,
            FitnessDataRequester::class.java,
            NotificationSender::class.java,
            MarkerInterfaceI::class.java
        )

    /**
     * Same entries and order as getTypeAdaptersA, also rebuilt on every access.
     */
    val typeAdaptersC: Array<Type>
        get() = arrayOf(
            HandMovingSender::class.java,
            RequestingHandsFeature::class.java,
            ReleasingHandsFeature::class.java,
            VoidTask::class.java,
            DeviceDataSender::class.java,
            MarkerA::class.java,
            Disconnectable::class.java,
            ConnectionStatus::class.java,
            DeviceInformationProvider::class.java,
            MarkerB::class.java,
            DeviceConfigProvider::class.java,
            MarkerD::class.java,
            HandAnimationFeature::class.java,
            MarkerInterfaceN::class.java,
            MarkerInterfaceO::class.java,
            MarkerInterfaceP::class.java,
            MarkerC::class.java,
            MicroAppMappingSender::class.java,
            MusicEventSender::class.java,
            StringResponder::class.java,
            IntegerProvider::class.java,
            AlarmSender::class.java,
            NotificationFilterSender::class.java,
            SettingCalibrationPositionFeature::class.java,
            DeviceConfigKeyProvider::class.java,
            FitnessDataRequester::class.java,
            NotificationSender::class.java,
            MarkerInterfaceI::class.java
        )

    /**
     * Unlike the other type getters, this returns the stored two-entry typesA without making a
     * copy.
     */
    val typeAdaptersD: Array<Type>
        get() {
            return typesA
        }

    /**
     * A new 39-entry array per access. Compared with getTypeAdaptersA it adds types such as
     * BackgroundImageSender, ComplicationSender, BooleanSender, MarkerG, SecretKeySetter and
     * SecretKeyFeature, and it leaves out MicroAppMappingSender and MarkerInterfaceN, O and P.
     */
    val typeAdaptersE: Array<Type>
        get() {
            return arrayOf(
                BackgroundImageSender::class.java,
                HandMovingSender::class.java,
                RequestingHandsFeature::class.java,
                ReleasingHandsFeature::class.java,
                VoidTask::class.java,
                DeviceDataSender::class.java,
                ComplicationSender::class.java,
                MarkerA::class.java,
                Disconnectable::class.java,
                ConnectionStatus::class.java,
                DeviceInformationProvider::class.java,
                BooleanSender::class.java,
                MarkerB::class.java,
                DeviceConfigProvider::class.java,
                MarkerD::class.java,
                WorkoutSessionProvider::class.java,
                HandAnimationFeature::class.java,
                LocalizationResponder::class.java,
                MusicEventSender::class.java,
                StringResponder::class.java,
                MarkerG::class.java,
                IntegerProvider::class.java,
                BytesTransformer::class.java,
                BytesVerifier::class.java,
                SecretKeySetter::class.java,
                DataProvider::class.java,
                ByteResponder::class.java,
                NotificationSender::class.java,
                TrackInfoSender::class.java,
                AlarmSender::class.java,
                NotificationFilterSender::class.java,
                SettingCalibrationPositionFeature::class.java,
                DeviceConfigKeyProvider::class.java,
                ResultProvider::class.java,
                FitnessDataRequester::class.java,
                WatchAppConfigRequester::class.java,
                StartingAuthenticateFeature::class.java,
                MarkerInterfaceI::class.java,
                SecretKeyFeature::class.java
            )
        }

    /**
     * Holds the same 39 entries in the same order as typeAdaptersE, so it does not contain
     * MicroAppMappingSender or MarkerInterfaceN, O and P from getTypeAdaptersA.
     */
    val allTypeAdapters: Array<Type>
        get() {
            return arrayOf(
                BackgroundImageSender::class.java,
                HandMovingSender::class.java,
                RequestingHandsFeature::class.java,
                ReleasingHandsFeature::class.java,
                VoidTask::class.java,
                DeviceDataSender::class.java,
                ComplicationSender::class.java,
                MarkerA::class.java,
                Disconnectable::class.java,
                ConnectionStatus::class.java,
                DeviceInformationProvider::class.java,
                BooleanSender::class.java,
                MarkerB::class.java,
                DeviceConfigProvider::class.java,
                MarkerD::class.java,
                WorkoutSessionProvider::class.java,
                HandAnimationFeature::class.java,
                LocalizationResponder::class.java,
                MusicEventSender::class.java,
                StringResponder::class.java,
                MarkerG::class.java,
                IntegerProvider::class.java,
                BytesTransformer::class.java,
                BytesVerifier::class.java,
                SecretKeySetter::class.java,
                DataProvider::class.java,
                ByteResponder::class.java,
                NotificationSender::class.java,
                TrackInfoSender::class.java,
                AlarmSender::class.java,
                NotificationFilterSender::class.java,
                SettingCalibrationPositionFeature::class.java,
                DeviceConfigKeyProvider::class.java,
                ResultProvider::class.java,
                FitnessDataRequester::class.java,
                WatchAppConfigRequester::class.java,
                StartingAuthenticateFeature::class.java,
                MarkerInterfaceI::class.java,
                SecretKeyFeature::class.java
            )
        }

    /**
     * Five sets given out for DIANA devices; getConnectionParameters returns this same array
     * instance each time, so callers share it.
     */
    private val connectionParamsDiana = arrayOf(
        ConnectionParametersSet(12, 12, 30, 600),
        ConnectionParametersSet(18, 18, 28, 600),
        ConnectionParametersSet(24, 24, 26, 600),
        ConnectionParametersSet(48, 48, 25, 600),
        ConnectionParametersSet(72, 72, 23, 600)
    )

    /**
     * Four sets given out for SE1, SLIM and MINI devices once needsOtaUpdate is false, again as
     * one shared instance.
     */
    private val connectionParamsLegacy = arrayOf(
        ConnectionParametersSet(12, 12, 45, 600),
        ConnectionParametersSet(24, 24, 22, 600),
        ConnectionParametersSet(36, 36, 15, 600),
        ConnectionParametersSet(104, 112, 4, 600)
    )

    /**
     * Indicate whether current android version is before Pie(API 28)
     */
    val isLegacyAndroid: Boolean
        get() {
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.P
        }

    fun isFeatureEnabled(isNew: Boolean): Boolean {
        return false
    }

    /**
     * is phase allowed to run i.e. commands are allowed to be executed by the phase
     */
    fun isPhaseAllowed(deviceInformation: DeviceInformation, phase: Phase): Boolean {
        // While needsOtaUpdate is true, only phases whose id appears in phaseIds pass; otherwise
        // every phase passes. For example, a MINI whose OTA file version is below the mapping
        // version may run PhaseId.SYNC but no phase outside the list.
        return if (needsOtaUpdate(deviceInformation)) {
            phaseIds.contains(phase.id)
        } else {
            true
        }
    }

    /**
     * True for SE1, SLIM and MINI devices whose OTA file version is older than the
     * OTA version for file mapping.
     */
    fun needsOtaUpdate(deviceInformation: DeviceInformation): Boolean {
        // Only SE1, SLIM and MINI are checked; DIANA, HELLAS, UNKNOWN and any other type fall to
        // else and never need the update here.
        return when (deviceInformation.deviceType) {
            DeviceType.SE1,
            DeviceType.SLIM,
            DeviceType.MINI -> {
                // A device with no OTA entry in filesVersion is treated as having
                // BleConstants.devicePreFileMappingVersion, so its result depends on how that
                // default compares with the target.
                val version = deviceInformation.filesVersion[FileType.OTA] ?: BleConstants.devicePreFileMappingVersion
                // This local shadows the object's targetVersion property, so the comparison uses
                // the BleConstants value, not Version(4, 0).
                val targetVersion = BleConstants.otaVersionForFileMapping
                // The comparison is strictly less than, so a version equal to the target counts as
                // up to date.
                version < targetVersion
            }
            else -> false
        }
    }

    fun getTimeoutMillis(isNew: Boolean): Long {
        // Both values are milliseconds: true gives 1,800,000 and false gives 30,000, a factor of
        // 60.
        return if (isNew) {
            1800000L // 30 minutes
        } else {
            30000L // 30 seconds
        }
    }

    fun getConnectionParameters(deviceInformation: DeviceInformation): Array<ConnectionParametersSet> {
        // This when has no else branch, so it must name every DeviceType; adding a new type makes
        // the expression fail to compile until it is handled here.
        return when (deviceInformation.deviceType) {
            DeviceType.DIANA -> connectionParamsDiana
            DeviceType.SE1,
            DeviceType.SLIM,
            DeviceType.MINI -> if (needsOtaUpdate(deviceInformation)) {
                // Returns an empty array while the OTA update is pending, the same answer HELLAS
                // and UNKNOWN get, so callers have no set to pick from.
                arrayOf()
            } else {
                connectionParamsLegacy
            }
            DeviceType.HELLAS,
            DeviceType.UNKNOWN -> arrayOf()
        }
    }
}
