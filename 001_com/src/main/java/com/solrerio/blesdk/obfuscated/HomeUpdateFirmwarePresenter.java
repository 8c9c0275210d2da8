/*
 * Drives the firmware-update screen: while started, it listens for OTA progress broadcasts and
 * forwards them to its view as progress values. On each start it also builds four explore cards
 * whose texts and backgrounds depend on the device type of the last serial seen. The view is fixed
 * at construction, and attachToView hands this presenter back to it. start registers the receiver
 * and stop unregisters it, so the fragment pairs them in onResume and onPause.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.evlaria.frameworks.buttonservice.ButtonService;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.model.OtaEvent;
import com.evlaria.frameworks.buttonservice.utils.FossilDeviceSerialPatternUtil;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.model.Explore;

import java.util.ArrayList;
import java.util.List;

public final class HomeUpdateFirmwarePresenter extends UpdateFirmwareContract.Presenter {
    public static final UpdatePresenterCompanion companion = new UpdatePresenterCompanion(null);
    /**
     * Serial from the most recent OTA broadcast, shared by the receiver and loadExploreItems;
     * before any broadcast arrives, the card lookup runs on the empty initial value.
     */
    private String serial;
    private final BroadcastReceiver otaProgressReceiver;
    private final UpdateFirmwareContract.View view;

    public static final class UpdatePresenterCompanion {
        private UpdatePresenterCompanion() {
        }

        public UpdatePresenterCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public HomeUpdateFirmwarePresenter(UpdateFirmwareContract.View view) {
        Intrinsics.checkNotNullParameter(view, "mView");
        this.view = view;
        this.serial = "";
        this.otaProgressReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                OtaEvent otaEvent = (OtaEvent) intent.getParcelableExtra("ota_process");
                FLogger.INSTANCE.getLocal().d("HomeUpdateFirmwarePresenter", "otaProgressReceiver - progress=" + otaEvent.getProcess() + ", serial=" + otaEvent.getSerial());
                // The serial is stored before the empty check, so an event with an empty serial
                // still replaces the stored one and affects the cards built on the next start.
                HomeUpdateFirmwarePresenter.this.serial = otaEvent.getSerial();
                if (TextUtils.isEmpty(otaEvent.getSerial())) {
                    return;
                }
                // Only events whose serial matches the active device, ignoring letter case, reach
                // the view; progress for any other device is only logged.
                if (kotlin.text.StringsKt.equals(otaEvent.getSerial(), PortfolioApp.Companion.getInstance().getActiveDeviceSerial(), true)) {
                    // Scaled by ten and truncated to an int to fit the fragment's progress bar
                    // maximum of 1000: a process of 45 gives 450, which fills the bar to 45%.
                    int process = (int) (otaEvent.getProcess() * 10);
                    HomeUpdateFirmwarePresenter.this.getView().showOtaProgress(process);
                }
            }
        };
    }

    /**
     * The serial's device type selects one of two sets of descriptions. In both sets the first and
     * third cards share the same backgrounds, while the second and fourth differ. All four cards
     * go to the view in one call, in a fixed order.
     */
    private final void loadExploreItems() {
        List arrayList = new ArrayList();
        Explore explore = new Explore();
        Explore explore2 = new Explore();
        Explore explore3 = new Explore();
        Explore explore4 = new Explore();
        FossilDeviceSerialPatternUtil.DEVICE deviceBySerial = FossilDeviceSerialPatternUtil.getDeviceBySerial(this.serial);
        FLogger.INSTANCE.getLocal().d("HomeUpdateFirmwarePresenter", "serial=" + this.serial + ", mCurrentDeviceType=" + deviceBySerial);
        // Any other device type, including a lookup that finds none, falls through to the second
        // set.
        if (deviceBySerial == FossilDeviceSerialPatternUtil.DEVICE.DIANA) {
            explore.setDescription(LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821066));
            explore.setBackground(2131231326);
            explore2.setDescription(LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821067));
            explore2.setBackground(2131231324);
            explore3.setDescription(LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821064));
            explore3.setBackground(2131231327);
            explore4.setDescription(LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821065));
            explore4.setBackground(2131231323);
        } else {
            explore.setDescription(LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821073));
            explore.setBackground(2131231326);
            explore2.setDescription(LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821072));
            explore2.setBackground(2131231328);
            explore3.setDescription(LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821070));
            explore3.setBackground(2131231327);
            explore4.setDescription(LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821071));
            explore4.setBackground(2131231325);
        }
        arrayList.add(explore);
        arrayList.add(explore2);
        arrayList.add(explore3);
        arrayList.add(explore4);
        this.view.showExploreList(arrayList);
    }

    /**
     * Called by the members injector right after construction; UpdateFirmwareFragment's
     * setPresenter stores this presenter so the fragment can start and stop it.
     */
    public void attachToView() {
        this.view.setPresenter(this);
    }

    public final UpdateFirmwareContract.View getView() {
        return this.view;
    }

    @Override
    public void start() {
        // The action is the package name followed by the OTA progress action. Cards load after
        // registration on every start, so each resume rebuilds them from the current serial.
        PortfolioApp.Companion.getInstance().registerReceiver(this.otaProgressReceiver, new IntentFilter(PortfolioApp.Companion.getInstance().getPackageName() + ButtonService.Companion.getACTION_OTA_PROGRESS()));
        loadExploreItems();
    }

    @Override
    public void stop() {
        // Android throws when unregistering a receiver that is not registered, so a stop with no
        // start before it is logged instead of failing the pause.
        try {
            PortfolioApp.Companion.getInstance().unregisterReceiver(this.otaProgressReceiver);
        } catch (Exception e) {
            FLogger.INSTANCE.getLocal().e("HomeUpdateFirmwarePresenter", "stop - e=" + e);
        }
    }
}
