/*
 * Pairs an abstract presenter, built on CoroutineService, that takes preset commands with a view
 * interface of display callbacks. The commands cover create, delete by string, rename with two
 * strings, select by index and push to the watch. The view can list and scroll presets, confirm a
 * create or delete, show or hide the apply-to-watch state, toggle the no-device and tap-icon
 * views, open a micro app and report its item count.
 */
package com.solrerio.blesdk.obfuscated;

import java.util.List;

/**
 * Contract for editing presets. The view also handles permission requests through PermissionErrorView.
 */
public final class PresetEditContract {

    public static abstract class Presenter extends CoroutineService {
        public abstract void createNewPreset();

        public abstract void deletePreset(String str);

        public abstract void renameCurrentPreset(String str, String str2);

        public abstract void selectPreset(int i);

        public abstract void setPresetToWatch();
    }

    public interface View2 extends PermissionErrorView<Presenter> {
        int getItemCount();

        void hideApplyingToWatch();

        void openMicroApp(String str);

        void scrollToPosition(int i);

        void setNoDeviceVisible(boolean z);

        void setTapIconVisible(boolean z);

        void showApplyingToWatch();

        void showCreateNewSuccessfully();

        void showDeleteConfirmDialog();

        void showDeleteSuccessfully(int i);

        void showPresetAt(int i);

        void showPresets(List<Preset> list);
    }
}
