/*
 * Presenter for a firmware-update progress screen that listens for OTA progress broadcasts and
 * forwards progress for one device serial to its fragment view. start registers the receiver,
 * fills the view with four explore cards chosen by device type, and shows the dash bar; stop
 * unregisters the receiver, so calls must alternate start then stop. The serial and view are fixed
 * at construction and read by the receiver.
 */
package com.solrerio.blesdk.obfuscated;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.evlaria.frameworks.buttonservice.ButtonService;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.model.OtaEvent;
import com.evlaria.frameworks.buttonservice.utils.DeviceIdentityUtils;
import com.evlaria.frameworks.buttonservice.utils.FossilDeviceSerialPatternUtil;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.model.Explore;

import java.util.ArrayList;

public final class UpdateFirmwareProgressPresenter {
    public static final Companion companion = new Companion();
    private static final String TAG = "PairingUpdateFWPresenter";
    /**
     * Created once in the constructor and reused across start/stop cycles; it reads the event from
     * the ota_process extra.
     */
    private final BroadcastReceiver otaProgressReceiver;
    private final String serial;
    private final PairingUpdateFirmwareFragment view;

    public static final class Companion {
        private Companion() {
        }
    }

    public UpdateFirmwareProgressPresenter(String str, PairingUpdateFirmwareFragment pairingUpdateFirmwareFragment) {
        this.serial = str;
        this.view = pairingUpdateFirmwareFragment;
        this.otaProgressReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                OtaEvent otaEvent = (OtaEvent) intent.getParcelableExtra("ota_process");
                FLogger.INSTANCE.getLocal().d(UpdateFirmwarePresenter.Companion.getTAG(), "otaProgressReceiver - progress=" + otaEvent.getProcess() + ", serial=" + otaEvent.getSerial());
                // Events with a null or empty serial are dropped; the remaining ones are matched
                // against this presenter's serial ignoring case, so abc1 matches ABC1.
                if (TextUtils.isEmpty(otaEvent.getSerial())) {
                    return;
                }
                // Only forward progress that belongs to the device being updated
                if (kotlin.text.StringsKt.equals(otaEvent.getSerial(), UpdateFirmwareProgressPresenter.this.getSerial(), true)) {
                    // The process value is scaled by ten and truncated toward zero, so 5.57
                    // becomes 55.
                    int progress = (int) (otaEvent.getProcess() * 10);
                    UpdateFirmwareProgressPresenter.this.getView().updateOtaProgress(progress);
                }
            }
        };
    }

    private final void populateExploreList() {
        ArrayList arrayList = new ArrayList();
        Explore explore = new Explore();
        Explore explore2 = new Explore();
        Explore explore3 = new Explore();
        Explore explore4 = new Explore();
        // The device type picks one of two text and background sets; every type other than DIANA
        // takes the else branch.
        FossilDeviceSerialPatternUtil.DEVICE deviceBySerial = FossilDeviceSerialPatternUtil.getDeviceBySerial(this.serial);
        FLogger.INSTANCE.getLocal().d(TAG, "serial=" + this.serial + ", mCurrentDeviceType=" + deviceBySerial);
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

    public final PairingUpdateFirmwareFragment getView() {
        return this.view;
    }

    /**
     * Uses a separate identity check on the serial rather than the device-type lookup used for the
     * explore cards.
     */
    public final void hideDashBarIfNotDiana() {
        if (!DeviceIdentityUtils.isDianaDevice(this.serial)) {
            this.view.hideDashBarAnimated();
        }
    }

    public final String getSerial() {
        return this.serial;
    }

    public final void start() {
        // The filter action is the package name immediately followed by the OTA progress action
        // with no separator, so only broadcasts using that exact combined string arrive.
        PortfolioApp.Companion.getInstance().registerReceiver(this.otaProgressReceiver, new IntentFilter(PortfolioApp.Companion.getInstance().getPackageName() + ButtonService.Companion.getACTION_OTA_PROGRESS()));
        populateExploreList();
        this.view.showDashBarAnimated();
    }

    public final void stop() {
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so stop
        // is valid only after a matching start.
        PortfolioApp.Companion.getInstance().unregisterReceiver(this.otaProgressReceiver);
    }
}
