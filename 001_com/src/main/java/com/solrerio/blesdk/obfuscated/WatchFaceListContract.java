/*
 * Defines the MVP contract for a watch face list. The Presenter loads faces for a
 * DianaCustomizeViewModel and deletes a WatchFaceWrapper, while View2 receives the list of faces
 * and an int selected index.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.model.diana.preset.WatchFaceWrapper;

import java.util.List;

public final class WatchFaceListContract {

    public interface View2 extends BaseView<Presenter> {
        void showSelectedIndex(int i);

        void showWatchFaces(List<WatchFaceWrapper> list);
    }

    public static abstract class Presenter extends CoroutineService {
        public abstract void deleteWatchFace(WatchFaceWrapper watchFaceWrapper);

        public abstract void loadWatchFaces(DianaCustomizeViewModel dianaCustomizeViewModel);
    }
}
