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
     * comes from CacheUtil.getFileName(str), not str itself.
     */
    private final Bitmap loadBitmapFromFile(String str, int i, int i2) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(PortfolioApp.Companion.getInstance().getFilesDir());
        sb.append(File.separator);
        sb.append(CacheUtil.getFileName(str));
        String sb2 = sb.toString();
        try {
            return BitmapDecoder.decode((InputStream) new FileInputStream(new File(sb2)), i, i2);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Copies the body to path str in 4096-byte chunks. Returns true only if writing, flushing and
     * closing both streams succeed. An IOException closes the streams and returns false. Other
     * throwables are rethrown after closing, or false is returned if closing fails.
     */
    public final boolean writeBodyToFile(okhttp3.ResponseBody responseBody, String str) {
        InputStream inputStream = null;
        OutputStream fileOutputStream = null;
        try {
            byte[] bArr = new byte[4096];
            inputStream = responseBody.byteStream();
            fileOutputStream = new FileOutputStream(str);
            // FileOutputStream has already created or truncated the file, so a null body stream
            // leaves an empty file and returns true.
            if (inputStream != null) {
                while (true) {
                    int read = inputStream.read(bArr);
                    if (read == -1) {
                        break;
                    }
                    // Only the bytes actually read are written; the last chunk is usually shorter
                    // than the buffer.
                    fileOutputStream.write(bArr, 0, read);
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
            } catch (IOException e2) {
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
            } catch (IOException e2) {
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
    public final boolean isFileExists(String str) {
        try {
            return new File(str).exists();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The path is relative to the files directory. Flag 0 is Base64.DEFAULT, which inserts line
     * breaks. A missing, unreadable or empty file all return "".
     */
    public final String readFileAsBase64(String str) {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append(PortfolioApp.Companion.getInstance().getFilesDir());
            sb.append(File.separator);
            sb.append(str);
            String encodeToString = Base64.encodeToString(kotlin.io.FilesKt.readBytes(new File(sb.toString())), 0);
            return encodeToString;
        } catch (Exception e) {
            return "";
        }
    }

    public final Drawable loadDrawable(String str, int i, int i2) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        BitmapDrawable cached = BitmapCache.getInstance().get(str);
        if (cached != null) {
            return cached;
        }
        Drawable drawable = null;
        try {
            Bitmap bitmap = loadBitmapFromFile(str, i, i2);
            BitmapDrawable bitmapDrawable = new BitmapDrawable(PortfolioApp.Companion.getInstance().getResources(), bitmap);
            if (bitmap != null) {
                BitmapCache.getInstance().put(str, bitmapDrawable);
            }
            drawable = bitmapDrawable;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return drawable;
    }

    /**
     * The file is resized to exactly i by i2, with filtering off. Only a successful load is
     * cached. The cache is keyed by str alone and shared with loadDrawable, so a hit returns
     * whatever size was stored first.
     */
    public final Drawable loadScaledDrawable(String str, int i, int i2) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        BitmapDrawable cached = BitmapCache.getInstance().get(str);
        if (cached != null) {
            return cached;
        }
        try {
            Bitmap loadBitmapFromFile2 = loadBitmapFromFile(str, i, i2);
            if (loadBitmapFromFile2 != null) {
                Bitmap loadBitmapFromFile = Bitmap.createScaledBitmap(loadBitmapFromFile2, i, i2, false);
                BitmapDrawable bitmapDrawable = new BitmapDrawable(PortfolioApp.Companion.getInstance().getResources(), loadBitmapFromFile);
                BitmapCache.getInstance().put(str, bitmapDrawable);
                return bitmapDrawable;
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }
}
