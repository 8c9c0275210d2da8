/*
 * Holds the settings for one remote text input and converts such holders into
 * android.app.RemoteInput objects. The array form maps each element through the single form, which
 * copies result key, label, choices, the free-form flag and extras into a RemoteInput.Builder and
 * builds the result.
 */
package com.solrerio.blesdk.obfuscated;

import android.app.RemoteInput;
import android.os.Bundle;

import java.util.Set;

public final class RemoteInputCompat {
    private String resultKey;
    private CharSequence label;
    private CharSequence[] choices;
    private boolean allowFreeFormInput;
    private Bundle extras;
    private Set<String> allowedDataTypes;

    /**
     * A null array yields null; otherwise the result has the same length and order as the input,
     * element for element.
     */
    static RemoteInput[] toPlatform(RemoteInputCompat[] remoteInputs) {
        if (remoteInputs == null) {
            return null;
        }
        RemoteInput[] result = new RemoteInput[remoteInputs.length];
        for (int i = 0; i < remoteInputs.length; ++i) {
            result[i] = toPlatform(remoteInputs[i]);
        }
        return result;
    }

    // Builds the platform RemoteInput from this instance
    static RemoteInput toPlatform(RemoteInputCompat remoteInput) {
        // The result key goes into the Builder constructor, and the other values are applied by
        // chained setters before build().
        RemoteInput.Builder builder = new RemoteInput.Builder(remoteInput.getResultKey())
                .setLabel(remoteInput.getLabel()).setChoices(remoteInput.getChoices())
                .setAllowFreeFormInput(remoteInput.getAllowFreeFormInput()).addExtras(remoteInput.getExtras());
        return builder.build();
    }

    public String getResultKey() {
        return resultKey;
    }

    public CharSequence getLabel() {
        return label;
    }

    public CharSequence[] getChoices() {
        return choices;
    }

    public boolean getAllowFreeFormInput() {
        return allowFreeFormInput;
    }

    public Bundle getExtras() {
        return extras;
    }

    public Set<String> getAllowedDataTypes() {
        return allowedDataTypes;
    }
}
