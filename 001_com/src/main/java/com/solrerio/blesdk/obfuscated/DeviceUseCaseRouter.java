/*
 * Chooses from a device serial which of four injected use cases handles settings reads and which
 * handles syncs. Each call parses the serial into a device type. DIANA goes to the Diana use cases
 * and SAM, SAM_MINI and SAM_SLIM go to the hybrid ones. The two methods differ on unmatched input:
 * a serial that yields null or another type gets the hybrid settings use case but the Diana sync
 * use case.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

import com.evlaria.frameworks.buttonservice.utils.FossilDeviceSerialPatternUtil;

public final class DeviceUseCaseRouter {

    /**
     * All four are set once in the constructor and shared by every call, and the router holds no
     * other state.
     */
    private final GetDianaDeviceSettingUseCase dianaDeviceSettingUseCase;
    private final GetHybridDeviceSettingUseCase hybridDeviceSettingUseCase;
    private final HybridSyncUseCase hybridSyncUseCase;
    private final DianaSyncUseCase dianaSyncUseCase;

    public DeviceUseCaseRouter(GetDianaDeviceSettingUseCase mGetDianaDeviceSettingUseCase, GetHybridDeviceSettingUseCase mGetHybridDeviceSettingUseCase, HybridSyncUseCase mHybridSyncUseCase, DianaSyncUseCase mDianaSyncUseCase) {
        Intrinsics.checkNotNullParameter(mGetDianaDeviceSettingUseCase, "mGetDianaDeviceSettingUseCase");
        Intrinsics.checkNotNullParameter(mGetHybridDeviceSettingUseCase, "mGetHybridDeviceSettingUseCase");
        Intrinsics.checkNotNullParameter(mHybridSyncUseCase, "mHybridSyncUseCase");
        Intrinsics.checkNotNullParameter(mDianaSyncUseCase, "mDianaSyncUseCase");
        this.dianaDeviceSettingUseCase = mGetDianaDeviceSettingUseCase;
        this.hybridDeviceSettingUseCase = mGetHybridDeviceSettingUseCase;
        this.hybridSyncUseCase = mHybridSyncUseCase;
        this.dianaSyncUseCase = mDianaSyncUseCase;
    }

    /**
     * For example, a serial that getDeviceBySerial maps to SAM_MINI returns the hybrid settings
     * use case, and a serial it cannot map returns the same one.
     */
    public final UseCase<GetDeviceSettingRequest, GetHybridDeviceSettingSuccessResponse, SettingError> getSettingUseCase(String serial) {
        Intrinsics.checkNotNullParameter(serial, "serial");
        FossilDeviceSerialPatternUtil.DEVICE deviceBySerial = FossilDeviceSerialPatternUtil.getDeviceBySerial(serial);
        if (deviceBySerial == null) {
            return ((UseCase) this.hybridDeviceSettingUseCase);
        }
        switch (deviceBySerial) {
            case DIANA:
                return ((UseCase) this.dianaDeviceSettingUseCase);

            case SAM:
            case SAM_MINI:
            case SAM_SLIM:
                return ((UseCase) this.hybridDeviceSettingUseCase);
            default:
                return ((UseCase) this.hybridDeviceSettingUseCase);
        }
    }

    /**
     * Unlike getSettingUseCase, the fallback here is the Diana sync use case, both for a null
     * device and for the default branch.
     */
    public final UseCase<SyncRequest, SyncSuccess, SyncFailure> getSyncUseCase(String serial) {
        Intrinsics.checkNotNullParameter(serial, "serial");
        FossilDeviceSerialPatternUtil.DEVICE deviceBySerial = FossilDeviceSerialPatternUtil.getDeviceBySerial(serial);
        if (deviceBySerial == null) {
            return ((UseCase) this.dianaSyncUseCase);
        }
        switch (deviceBySerial) {
            case DIANA:
                return ((UseCase) this.dianaSyncUseCase);

            case SAM:
            case SAM_MINI:
            case SAM_SLIM:
                return ((UseCase) this.hybridSyncUseCase);
            default:
                return ((UseCase) this.dianaSyncUseCase);
        }
    }
}
