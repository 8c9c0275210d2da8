/*
 * Pairs the firmware-update view, which receives explore cards and OTA progress, with the abstract
 * presenter base its implementations extend.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.model.Explore;

import java.util.List;

public final class UpdateFirmwareContract {

    public interface View extends BaseView<Presenter> {
        void showExploreList(List<? extends Explore> list);

        void showOtaProgress(int progress);
    }

    public abstract static class Presenter extends CoroutineService {
    }
}
