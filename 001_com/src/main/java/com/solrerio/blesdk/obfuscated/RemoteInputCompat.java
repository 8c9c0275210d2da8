package com.solrerio.blesdk.obfuscated;

import android.app.RemoteInput;
import android.os.Bundle;

import java.util.Set;

/**
 * Fields are read only through the getters shown here. This class itself never assigns them.
 */
public final class RemoteInputCompat {
    private String GO;
    private CharSequence GP;
    private CharSequence[] GQ;
    private boolean GR;
    private Bundle ak;
    private Set<String> GS;

    /**
     * A null array gives null, and an empty array gives an empty one. Order is kept, and each
     * element must be non-null, since the single-item overload reads from it directly.
     */
    static RemoteInput[] b(RemoteInputCompat[] remoteInputs) {
        if (remoteInputs == null) {
            return null;
        }
        RemoteInput[] result = new RemoteInput[remoteInputs.length];
        for (int i = 0; i < remoteInputs.length; ++i) {
            result[i] = b(remoteInputs[i]);
        }
        return result;
    }

    // Builds the platform RemoteInput from this instance
    static RemoteInput b(RemoteInputCompat remoteInput) {
        // The result key is the builder's only constructor argument. Label, choices, free-form
        // flag and extras are then copied from the getters.
        RemoteInput.Builder builder = new RemoteInput.Builder(remoteInput.getResultKey())
                .setLabel(remoteInput.getLabel()).setChoices(remoteInput.getChoices())
                .setAllowFreeFormInput(remoteInput.getAllowFreeFormInput()).addExtras(remoteInput.getExtras());
        return builder.build();
    }

    public String getResultKey() {
        return GO;
    }

    public CharSequence getLabel() {
        return GP;
    }

    public CharSequence[] getChoices() {
        return GQ;
    }

    public boolean getAllowFreeFormInput() {
        return GR;
    }

    public Bundle getExtras() {
        return ak;
    }

    public Set<String> getAllowedDataTypes() {
        return GS;
    }
}
