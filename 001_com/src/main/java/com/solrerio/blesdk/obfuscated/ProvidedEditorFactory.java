/*
 * Supplies AlarmModule's AlarmView through the Factory interface: get calls createEditor, which
 * calls provideEditor, which calls provideEditorChecked. Each call returns whatever the module's
 * getView returns.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvidedEditorFactory implements Factory {

    private AlarmModule module;

    public ProvidedEditorFactory(AlarmModule module) {
        this.module = module;
    }

    public static AlarmContract.AlarmView provideEditor(AlarmModule alarmModule) {
        return provideEditorChecked(alarmModule);
    }

    public static AlarmContract.AlarmView provideEditorChecked(AlarmModule alarmModule) {
        // Throws NullPointerException with this message when the module's view is null.
        return Preconditions.checkNotNull(alarmModule.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public AlarmContract.AlarmView createEditor() {
        return provideEditor(this.module);
    }

    @Override
    public Object get() {
        return createEditor();
    }
}
