package com.solrerio.blesdk.obfuscated;

import java.util.List;

/**
 * Contract for editing presets. The view also handles permission requests through PermissionView2.
 */
public final class PresetEditContract {

    public static abstract class Presenter extends CoroutineService {
        public abstract void deletePreset(String str);

        public abstract void onAddPreset();

        public abstract void onPresetNameChanged(String str, String str2);

        public abstract void onRemoveWatchApp(int i);

        public abstract void onSavePreset();
    }

    public interface View2 extends PermissionView2<Presenter> {
        /**
         * The notifyItem methods take positions in the view's list, and getItemCount gives that
         * list's size.
         */
        int getItemCount();

        void notifyItemChanged(int i);

        void notifyItemInserted(int i);

        void notifyItemRemoved(int i);

        void setDeleteEnabled(boolean z);

        void setSaveEnabled(boolean z);

        void showPresetDeleteFailed();

        void showPresetDeleted();

        void showPresetName(String str);

        void showPresetSaveFailed();

        void showPresetSaved();

        void showPresets(List<Preset> list);
    }
}
