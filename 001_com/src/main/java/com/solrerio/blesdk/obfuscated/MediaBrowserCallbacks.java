/*
 * Adapts a ChildrenCallback to the framework MediaBrowser children callbacks. wrapCallback wraps
 * the callback in a ChildrenCallbackWrapper. Each callback method first passes the options bundle
 * to MediaSessionCompat.f and then forwards the same arguments to the wrapped callback.
 */
package com.solrerio.blesdk.obfuscated;

import android.media.browse.MediaBrowser;
import android.os.Bundle;
import android.support.v4.media.session.MediaSessionCompat;

import java.util.List;

public class MediaBrowserCallbacks {
    /**
     * Returns Object, so callers can hold the wrapper without naming its type.
     */
    public static Object wrapCallback(ChildrenCallback callback) {
        return new ChildrenCallbackWrapper<>(callback);
    }

    static class ChildrenCallbackWrapper<T extends ChildrenCallback>
        extends MediaBrowserCallbackBridge.CallbackWrapperBase<T> {
        ChildrenCallbackWrapper(T wrappedCallback) {
            super(wrappedCallback);
        }
        /**
         * The framework list of MediaBrowser.MediaItem is forwarded unchanged, since the interface
         * accepts List<?>.
         */
        public void onChildrenLoaded(String parentId, List<MediaBrowser.MediaItem> children,
                                     Bundle options) {
            MediaSessionCompat.f(options);
            ((ChildrenCallback) callback).onChildrenLoaded(parentId, children, options);
        }

        public void onError(String parentId, Bundle options) {
            MediaSessionCompat.f(options);
            ((ChildrenCallback) callback).onError(parentId, options);
        }
    }

    public interface ChildrenCallback extends MediaBrowserCallbackBridge.MediaBrowserCallbackBase {
        void onChildrenLoaded(String parentId, List<?> children, Bundle options);
        void onError(String parentId, Bundle options);
    }
}
