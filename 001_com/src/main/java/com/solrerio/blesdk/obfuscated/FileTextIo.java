/*
 * Reads a whole file as text and appends text to a file, both through character streams in the
 * platform default charset. Failures go to SdkLogThread.logException instead of being thrown. In
 * that case readText returns whatever it had read so far, and writeText returns false.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class FileTextIo {
    public static final FileTextIo INSTANCE = new FileTextIo();
    private FileTextIo() {
    }

    public final String readText(File file) {
        Intrinsics.checkNotNullParameter(file, "file");
        // A missing file gives null. A file that exists but cannot be opened gives an empty
        // string, because the exception is caught below before anything is appended.
        if (!file.exists()) {
            return null;
        } else {
            StringBuilder stringBuilder = new StringBuilder();

            InputStreamReader inputStreamReader = null;
            try {
                InputStream inputStream = new FileInputStream(file);
                inputStreamReader = new InputStreamReader(inputStream);
                char[] buffer = new char[1024];
                // Reads up to 1024 chars per call and appends only the n actually read, until read
                // returns -1 at the end of the stream.
                for (int n = inputStreamReader.read(buffer); n != -1; n = inputStreamReader.read(buffer)) {
                    stringBuilder.append(buffer, 0, n);
                }
                inputStreamReader.close();
            } catch (IOException e) {
                SdkLogThread.INSTANCE.logException(e);

            } finally {
                // Closes the reader when an exception left it open; on the normal path it was
                // already closed above.
                if (inputStreamReader != null) {
                    try {
                        inputStreamReader.close();
                    } catch (IOException ex) {
                        SdkLogThread.INSTANCE.logException(ex);
                    }
                }
            }
            return stringBuilder.toString();
        }
    }


    public final boolean writeText(String text, File file) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(file, "file");
        boolean success = false;
        FileWriter writer = null;
        try {
            // The true argument opens the file in append mode, so existing content is kept; a
            // missing file is created.
            writer = new FileWriter(file, true);
            writer.append(text);
            writer.flush();
            writer.close();
            // success is set only after append, flush and close have all returned, so false means
            // one of them failed.
            success = true;
        } catch (IOException e) {
            SdkLogThread.INSTANCE.logException(e);
            // Flush and close sit in separate try blocks so that a failing flush does not prevent
            // the close.
            try {
                if (writer != null) {
                    writer.flush();
                }
            } catch (IOException ex) {
                SdkLogThread.INSTANCE.logException(ex);
            }
            try {
                if (writer != null) {
                    writer.close();
                }
            } catch (IOException ex) {
                SdkLogThread.INSTANCE.logException(ex);
            }
        }
        return success;
    }
}
