/*
 * Maps a file name to a File in the application's internal files directory, using the context held
 * in SdkContext; getFile returns null while no application context is stored there.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import java.io.File;

public final class AppFileProvider {
    public static final AppFileProvider INSTANCE = new AppFileProvider();
    private AppFileProvider() {
    }

    public final File getFile(String filename) {
        Intrinsics.checkNotNullParameter(filename, "filename");
        Context applicationContext = SdkContext.INSTANCE.getApplicationContext();
        if (applicationContext != null) {
            // Only builds the path, so nothing is created or opened on disk.
            return new File(applicationContext.getFilesDir(), filename);
        }
        return null;
    }
}
