/*
 * Declares a view and presenter pair for a preset-customization screen. The Presenter loads,
 * applies, renames, deletes and removes presets. It pushes lists, the chosen preset, selection,
 * swap and delete state, and loading or empty state back through View2.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.core.util.Pair;
import android.view.View;

import com.portfolio.platform.data.model.CustomizeRealData;
import com.portfolio.platform.view.CustomizeWidget;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CustomizeContract {
    /**
     * View2 is tied to this file's Presenter through PermissionErrorView's type argument, so a
     * view implementation can only be paired with that presenter type.
     */
    public interface View2 extends PermissionErrorView<Presenter> {
        int getItemCount();

        void hideEmptyState();

        void hideLoading();

        void highlightPosition(int i);

        void scrollToPosition(int i);

        void setDeleteEnabled(boolean z);

        void setSelectedPosition(int i);

        void setSwapEnabled(boolean z);

        void showEmptyState();

        void showLoading();

        /**
         * showPreset takes the preset plus two lists of pairs (one keyed by View, one by
         * CustomizeWidget). These have the same shapes that Presenter.applyPreset accepts.
         */
        void showPreset(PresetData presetData, List<? extends Pair<View, String>> list, List<? extends Pair<CustomizeWidget, String>> list2);

        void showPresets(List<PresetData> list);
    }

    /**
     * Presenter extends CoroutineService, so implementations inherit that base's behavior.
     * getCustomizeRealData returns a CopyOnWriteArrayList, which readers can iterate while another
     * thread changes it without a ConcurrentModificationException.
     */
    public static abstract class Presenter extends CoroutineService {
        public abstract void applyPreset(PresetData presetData, List<? extends Pair<View, String>> list, List<? extends Pair<CustomizeWidget, String>> list2);

        public abstract void deletePreset(String str);

        public abstract CopyOnWriteArrayList<CustomizeRealData> getCustomizeRealData();

        public abstract void loadCustomizeData();

        public abstract void refreshPresets();

        public abstract void removeAt(int i);

        public abstract void renamePreset(String str, String str2);
    }
}
