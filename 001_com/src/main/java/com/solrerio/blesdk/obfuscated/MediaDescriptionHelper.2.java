package com.solrerio.blesdk.obfuscated;

import android.media.MediaDescription;
import android.net.Uri;

/**
 * Parameters are typed Object; passing anything other than the framework media type throws
 * ClassCastException.
 */
public class MediaDescriptionHelper {

    public static class MediaDescriptionBuilderHelper {
        public static void setMediaUri(Object obj, Uri uri) {
            ((MediaDescription.Builder) obj).setMediaUri(uri);
        }
    }

    public static Uri getMediaUri(Object obj) {
        return ((MediaDescription) obj).getMediaUri();
    }
}
