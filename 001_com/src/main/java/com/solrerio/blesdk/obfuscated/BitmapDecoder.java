/*
 * Reads the whole stream into memory and closes it, then decodes the byte array twice: once for
 * the bounds only, and once for the pixels at the chosen sample size.
 */
package com.solrerio.blesdk.obfuscated;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes an image stream, subsampled by powers of two while it stays at least width by height.
 */
public final class BitmapDecoder {
    private BitmapDecoder() {}

    public static Bitmap decode(InputStream inputStream, int width, int height) throws IOException {
        byte[] bytes = kotlin.io.ByteStreamsKt.readBytes(inputStream);
        inputStream.close();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        int sampleSize = 1;
        // The sample size doubles while a further halving still covers the request. For example, a
        // 4000x3000 image asked for at 1000x700 gets 4 and comes out 1000x750, because 8 would
        // leave it 500 wide. A width or height of zero or less keeps the full size.
        while (width > 0 && height > 0
                && options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }
}
