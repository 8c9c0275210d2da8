/*
 * Declares the landing screen's view, which receives feature models grouped in a SparseArray under
 * integer keys, together with its presenter type.
 */
package com.solrerio.blesdk.obfuscated;

import android.util.SparseArray;

import com.solrerio.wearables.fsl.shared.BaseFeatureModel;

import java.util.List;

public final class NotificationDialLandingContract {

    public interface View extends BaseView<Presenter> {
        void showFeatures(SparseArray<List<BaseFeatureModel>> sparseArray);
    }

    /**
     * Adds nothing to CoroutineService.
     */
    public static abstract class Presenter extends CoroutineService {
    }
}
