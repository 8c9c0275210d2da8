/*
 * Runs a ContentResolver query that honours an optional androidx cancellation signal on every API
 * level.
 */
package com.solrerio.blesdk.obfuscated;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.OperationCanceledException;

public final class ContentResolverCompat {
    public ContentResolverCompat() {
    }

    public static Cursor query(ContentResolver contentResolver, Uri uri, String[] strArr, String str, String[] strArr2, String str2, androidx.core.os.CancellationSignal cancellationSignal) {
        // From API 16 the framework query takes a CancellationSignal, so the androidx signal is
        // unwrapped into the framework object, and a null signal becomes a null argument.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            try {
                return contentResolver.query(uri, strArr, str, strArr2, str2, (CancellationSignal) (cancellationSignal != null ? cancellationSignal.getCancellationSignalObject() : null));
            } catch (Exception e) {
                // The framework's cancellation is rethrown as the androidx exception
                if (e instanceof OperationCanceledException) {
                    throw new androidx.core.os.OperationCanceledException();
                }
                // Every other exception propagates unchanged.
                throw e;
            }
        } else if (cancellationSignal == null) {
            return contentResolver.query(uri, strArr, str, strArr2, str2);
        } else {
            // Below API 16 the query takes no signal, so cancellation is honoured only by this
            // check, which throws if cancellation was already requested before the query starts.
            cancellationSignal.throwIfCanceled();
            return contentResolver.query(uri, strArr, str, strArr2, str2);
        }
    }
}
