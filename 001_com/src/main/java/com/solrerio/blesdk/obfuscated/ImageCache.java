package com.solrerio.blesdk.obfuscated;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;

import com.portfolio.platform.PortfolioApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stateless singleton; cached image files live in the app's files directory.
 */
public final class ImageCache {
    public static final ImageCache INSTANCE = new ImageCache();

    private ImageCache() {}

    /**
     * Returns null for an empty key or any failure opening or decoding the file. The file name
     * comes from CacheUtil.getFileName(key), not key itself.
     */
    private final Bitmap loadBitmapFromFile(String key, int width, int height) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(PortfolioApp.Companion.getInstance().getFilesDir());
        sb.append(File.separator);
        sb.append(CacheUtil.getFileName(key));
        String path = sb.toString();
        try {
            return BitmapDecoder.decode(new FileInputStream(new File(path)), width, height);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Copies the body to path in 4096-byte chunks. Returns true only if writing, flushing and
     * closing both streams succeed. An IOException closes the streams and returns false. Other
     * throwables are rethrown after closing, or false is returned if closing fails.
     */
    public final boolean writeBodyToFile(okhttp3.ResponseBody responseBody, String path) {
        InputStream inputStream = null;
        OutputStream fileOutputStream = null;
        try {
            byte[] buffer = new byte[4096];
            inputStream = responseBody.byteStream();
            fileOutputStream = new FileOutputStream(path);
            // FileOutputStream has already created or truncated the file, so a null body stream
            // leaves an empty file and returns true.
            if (inputStream != null) {
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    // Only the bytes actually read are written; the last chunk is usually shorter
                    // than the buffer.
                    fileOutputStream.write(buffer, 0, read);
                }
            }
            fileOutputStream.flush();
        } catch (IOException e) {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException closeException) {
                // the write already failed; the result is false either way
            }
            return false;
        } catch (Throwable th) {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException closeException) {
                return false;
            }
            throw th;
        }
        try {
            if (inputStream != null) {
                inputStream.close();
            }
            fileOutputStream.close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Any exception, including a null path, reads as false. The path is used as given, unlike the
     * other methods here.
     */
    public final boolean isFileExists(String path) {
        try {
            return new File(path).exists();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The path is relative to the files directory. Flag 0 is Base64.DEFAULT, which inserts line
     * breaks. A missing, unreadable or empty file all return "".
     */
    public final String readFileAsBase64(String fileName) {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append(PortfolioApp.Companion.getInstance().getFilesDir());
            sb.append(File.separator);
            sb.append(fileName);
            String encodeToString = Base64.encodeToString(kotlin.io.FilesKt.readBytes(new File(sb.toString())), Base64.DEFAULT);
            return encodeToString;
        } catch (Exception e) {
            return "";
        }
    }

    public final Drawable loadDrawable(String key, int width, int height) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        BitmapDrawable cached = BitmapCache.getInstance().get(key);
        if (cached != null) {
            return cached;
        }
        Drawable drawable = null;
        try {
            Bitmap bitmap = loadBitmapFromFile(key, width, height);
            BitmapDrawable bitmapDrawable = new BitmapDrawable(PortfolioApp.Companion.getInstance().getResources(), bitmap);
            if (bitmap != null) {
                BitmapCache.getInstance().put(key, bitmapDrawable);
            }
            drawable = bitmapDrawable;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return drawable;
    }

    /**
     * The file is resized to exactly width by height, with filtering off. Only a successful load is
     * cached. The cache is keyed by key alone and shared with loadDrawable, so a hit returns
     * whatever size was stored first.
     */
    public final Drawable loadScaledDrawable(String key, int width, int height) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        BitmapDrawable cached = BitmapCache.getInstance().get(key);
        if (cached != null) {
            return cached;
        }
        try {
            Bitmap bitmap = loadBitmapFromFile(key, width, height);
            if (bitmap != null) {
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
                BitmapDrawable bitmapDrawable = new BitmapDrawable(PortfolioApp.Companion.getInstance().getResources(), scaledBitmap);
                BitmapCache.getInstance().put(key, bitmapDrawable);
                return bitmapDrawable;
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }
}
