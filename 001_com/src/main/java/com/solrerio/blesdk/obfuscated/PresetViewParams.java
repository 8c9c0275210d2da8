/*
 * Holds the values for building a preset edit view: the view, a preset id, a position, a watch
 * face name and a preset serial, all fixed at construction. Only the view and position have
 * getters, and ProvidePresetViewFactory reads the view from here.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PresetViewParams {
    /**
     * The Companion has no members of its own.
     */
    public static final Companion COMPANION = new Companion(null);
    private final DianaCustomizeEditContract.DianaCustomizeEditView view;
    private final int position;
    private final String presetId;
    private final String presetSerial;
    private final String watchFaceName;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Parameter order differs from field order: the id comes second, the position third, then the
     * watch face name and serial. None is null-checked here.
     */
    public PresetViewParams(DianaCustomizeEditContract.DianaCustomizeEditView dianaCustomizeEditView, String str, int i, String str2, String str3) {
        this.view = dianaCustomizeEditView;
        this.presetId = str;
        this.position = i;
        this.watchFaceName = str2;
        this.presetSerial = str3;
    }

    public final DianaCustomizeEditContract.DianaCustomizeEditView getView() {
        return this.view;
    }

    public final int getPosition() {
        return this.position;
    }
}
