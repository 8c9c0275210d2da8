/*
 * Runs after a daylight saving time change for the active device, and does work only when that
 * device's serial maps to the DIANA type and it has an active preset. It converts that preset's
 * complications into mapping settings and hands them to the app for the serial. It then recomputes
 * the hour-difference text for every complication whose id is "second-timezone" and upserts it as
 * real data. Every path returns an empty response value.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.Gson;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.model.complicationapp.mapping.ComplicationAppMappingSettings;
import com.evlaria.frameworks.buttonservice.utils.ConversionUtils;
import com.evlaria.frameworks.buttonservice.utils.FossilDeviceSerialPatternUtil;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.model.CustomizeRealData;
import com.portfolio.platform.data.model.diana.preset.DianaPreset;
import com.portfolio.platform.data.model.diana.preset.DianaPresetComplicationSetting;
import com.portfolio.platform.data.model.setting.SecondTimezoneSetting;
import com.portfolio.platform.data.source.DianaPresetRepository;
import com.portfolio.platform.data.source.interfaces.CustomizeRealDataRepository;

/**
 * Re-applies the active preset's complications and refreshes the second-timezone offset
 * after a daylight saving time change.
 */
public final class DstChangeUseCase extends
        UseCase<DstChangeUseCase.DstChangeRequestValues, DstChangeUseCase.DstChangeResponseValue, UseCase.ErrorValue> {

    public static final DstChangeUseCaseCompanion companion = new DstChangeUseCaseCompanion(null);

    /**
     * Supplies the active preset for a serial.
     */
    private final DianaPresetRepository presetRepository;
    /**
     * Receives the recomputed second-timezone text.
     */
    private final CustomizeRealDataRepository realDataRepository;

    public DstChangeUseCase(
            DianaPresetRepository mDianaPresetRepository,
            CustomizeRealDataRepository mRealDataRepository) {
        super();
        Intrinsics.checkParameterIsNotNull(mDianaPresetRepository, "mDianaPresetRepository");
        Intrinsics.checkParameterIsNotNull(mRealDataRepository, "mRealDataRepository");
        this.presetRepository = mDianaPresetRepository;
        this.realDataRepository = mRealDataRepository;
    }

    @Override
    public Object run(DstChangeRequestValues requestValues, Continuation<? super Object> continuation) {
        // The serial of the currently active device decides both the device type check and which
        // preset is read.
        String serial = PortfolioApp.Companion.getInstance().getActiveDeviceSerial();
        FossilDeviceSerialPatternUtil.DEVICE device = FossilDeviceSerialPatternUtil.getDeviceBySerial(serial);
        // Other device types and unknown serials skip all work and still return an empty response.
        if (device != null && device == FossilDeviceSerialPatternUtil.DEVICE.DIANA) {
            DianaPreset activePreset = this.presetRepository.getActivePresetBySerial(serial);
            if (activePreset != null) {
                ComplicationAppMappingSettings newSettings =
                        PresetMappingExtKt.toComplicationAppMappingSettings(activePreset.getComplications(), new Gson());
                FLogger.INSTANCE.getLocal()
                        .d("DSTChangeUseCase", "DST change, reset complications " + newSettings);
                // Complications are pushed first, so the reset happens even if a second-timezone
                // entry later fails to parse.
                PortfolioApp.Companion.getInstance().setAutoComplicationAppSettings(newSettings, serial);

                for (DianaPresetComplicationSetting complicationSetting : activePreset.getComplications()) {
                    // Only complications with this exact id are recomputed; the settings of all
                    // others are left untouched.
                    if (Intrinsics.areEqual(complicationSetting.getId(), "second-timezone")) {
                        try {
                            Gson gson = new Gson();
                            SecondTimezoneSetting secondTimezoneSetting =
                                    gson.fromJson(complicationSetting.getSettings(), SecondTimezoneSetting.class);
                            if (secondTimezoneSetting != null) {
                                // The zone's raw offset is divided by 60 and the device's offset
                                // by 3600, then the second is subtracted from the first; the
                                // result is a double number of hours.
                                double timezoneRawOffset =
                                        ConversionUtils.getTimezoneRawOffsetById(
                                                secondTimezoneSetting.getTimeZoneId()) / 60.0
                                                - (float) HourUtils.getTimezoneOffset() / 3600;
                                // Positive values get a leading plus and every value a trailing
                                // "h": 2.0 becomes "+2.0h", -3.5 stays "-3.5h", and zero gives
                                // "0.0h" with no sign.
                                String timeZoneDiff0 =
                                        timezoneRawOffset > 0 ? '+' + String.valueOf(timezoneRawOffset) + 'h' :
                                                String.valueOf(timezoneRawOffset) + 'h';
                                CustomizeRealData customizeRealData =
                                        new CustomizeRealData("second-timezone",
                                                timeZoneDiff0);
                                this.realDataRepository.upsertCustomizeRealData(customizeRealData);
                            }
                        } catch (Exception e) {
                            // A parse or lookup failure for one entry is logged, and the loop
                            // moves on to the next complication.
                            FLogger.INSTANCE.getLocal().d("DSTChangeUseCase", "exception " + e);
                        }
                    }
                }
            }
        }
        return new DstChangeResponseValue();
    }

    @Override
    public String getTag() {
        return "DSTChangeUseCase";
    }

    /**
     * Empty companion holder with no state.
     */
    public static final class DstChangeUseCaseCompanion {
        private DstChangeUseCaseCompanion() {}

        public DstChangeUseCaseCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * The request carries no data; the active device is read from the app instead.
     */
    public static final class DstChangeRequestValues implements UseCase.RequestValues {
    }

    public static final class DstChangeResponseValue implements UseCase.ResponseValue {
    }
}
