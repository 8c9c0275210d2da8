package com.solrerio.blesdk.obfuscated;

/**
 * The three texts of a ProgressButton: shown while in progress, and when idle, unselected or selected.
 */
public final class ButtonLabels {
    private CharSequence progressLabel;
    private CharSequence defaultLabel;
    private CharSequence selectedLabel;

    public CharSequence getProgressLabel() {
        return progressLabel;
    }

    public void setProgressLabel(CharSequence progressLabel) {
        this.progressLabel = progressLabel;
    }

    public void setDefaultLabel(CharSequence defaultLabel) {
        this.defaultLabel = defaultLabel;
    }

    public void setSelectedLabel(CharSequence selectedLabel) {
        this.selectedLabel = selectedLabel;
    }

    /**
     * The idle text for the button's selection state.
     */
    public CharSequence getLabel(boolean selected) {
        return selected ? selectedLabel : defaultLabel;
    }
}
