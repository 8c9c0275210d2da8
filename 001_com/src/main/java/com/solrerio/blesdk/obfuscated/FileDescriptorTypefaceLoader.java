/*
 * Loads a Typeface from a font content URI. It picks a FontInfo with findBestInfo, opens its URI
 * read-only, and builds the typeface from the underlying regular file when that file can be
 * resolved and read. Otherwise it reads the font through the descriptor's stream via the
 * superclass.
 */
package com.solrerio.blesdk.obfuscated;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Typeface;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

class FileDescriptorTypefaceLoader extends FontProvider {
    FileDescriptorTypefaceLoader() {
    }

    // Resolves the regular file behind the descriptor through /proc/self/fd, if there is one.
    private File getFileFromDescriptor(ParcelFileDescriptor fd) {
        // A failure in readlink or stat raises ErrnoException and yields null, which sends the
        // caller to the stream path.
        try {
            String path = Os.readlink("/proc/self/fd/" + fd.getFd());
            if (OsConstants.S_ISREG(Os.stat(path).st_mode)) {
                return new File(path);
            }
            return null;
        } catch (ErrnoException e) {
            return null;
        }
    }

    @Override
    public Typeface createFromFontInfo(Context context, CancellationSignal cancellationSignal, FontContract.FontInfo[] fonts, int style) {
        // An empty font array returns null before findBestInfo is reached.
        if (fonts.length < 1) {
            return null;
        }
        FontContract.FontInfo font = findBestInfo(fonts, style);
        ContentResolver resolver = context.getContentResolver();
        // try-with-resources closes the descriptor after either loading path returns or throws.
        try (ParcelFileDescriptor pfd = resolver.openFileDescriptor(font.getUri(), "r", cancellationSignal)) {
            File file = getFileFromDescriptor(pfd);
            if (file != null && file.canRead()) {
                return Typeface.createFromFile(file);
            }
            // Fall back to reading the font through the descriptor's stream.
            try (FileInputStream is = new FileInputStream(pfd.getFileDescriptor())) {
                return super.createFromInputStream(context, is);
            }
        } catch (IOException e) {
            return null;
        }
    }
}
