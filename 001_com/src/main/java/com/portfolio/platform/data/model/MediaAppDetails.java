/*
 * Describes a media app by package name, display label, icon bitmap and, when built from a
 * service, the component of its media browser service, and carries that data between components as
 * a Parcelable. findServiceInfo picks out a package's media browser service from the
 * PackageManager's results, and that ServiceInfo can feed the first constructor. All four fields
 * are final and are written to and read from a Parcel in one fixed order.
 */
package com.portfolio.platform.data.model;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.session.MediaSession;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.session.MediaSessionCompat;

import com.solrerio.blesdk.obfuscated.BitmapUtils;
import com.google.gson.Gson;

public class MediaAppDetails implements Parcelable {
    /**
     * The label and icon are loaded through the PackageManager, and the icon drawable is turned
     * into a Bitmap so it can be stored and parcelled.
     */
    public MediaAppDetails(ServiceInfo serviceInfo, PackageManager packageManager, Resources resources) {
        this.packageName = serviceInfo.packageName;
        this.appName = serviceInfo.loadLabel(packageManager).toString();
        this.icon = BitmapUtils.drawableToBitmap(serviceInfo.loadIcon(packageManager));
        this.componentName = new ComponentName(serviceInfo.packageName, serviceInfo.name);
    }

    /**
     * Converts the framework session token to its compat form and delegates to the compat
     * constructor.
     */
    public MediaAppDetails(String packageName, String appName, Bitmap icon, MediaSession.Token token) {
        this(packageName, appName, icon, MediaSessionCompat.Token.fromToken(token));
    }

    /**
     * componentName stays null on this path, so writeToParcel writes a null component for
     * session-based entries.
     */
    public MediaAppDetails(String packageName, String appName, Bitmap icon, MediaSessionCompat.Token token) {
        this.packageName = packageName;
        this.appName = appName;
        this.icon = icon;
        this.componentName = null;
    }

    /**
     * Returns the first resolved service whose package name matches exactly, or null if the
     * package exposes none; if a package has several matching services, only the first listed is
     * returned.
     */
    public static ServiceInfo findServiceInfo(String packageName, PackageManager packageManager) {
        for (ResolveInfo next : packageManager.queryIntentServices(new Intent("android.media.browse.MediaBrowserService"), 64)) {
            if (next.serviceInfo.packageName.equals(packageName)) {
                return next.serviceInfo;
            }
        }
        return null;
    }

    public int describeContents() {
        return 0;
    }

    public String toString() {
        return new Gson().toJson(this);
    }

    /**
     * The write order (package, app name, icon, component) must match the read order in the Parcel
     * constructor, or fields come back shifted.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.packageName);
        parcel.writeString(this.appName);
        parcel.writeParcelable(this.icon, flags);
        parcel.writeParcelable(this.componentName, flags);
    }

    public static final Parcelable.Creator<MediaAppDetails> CREATOR = new Parcelable.Creator<MediaAppDetails>() {
        public MediaAppDetails createFromParcel(Parcel parcel) {
            return new MediaAppDetails(parcel);
        }

        public MediaAppDetails[] newArray(int size) {
            return new MediaAppDetails[size];
        }
    };
    public final String appName;
    public final ComponentName componentName;
    public final Bitmap icon;
    public final String packageName;

    /**
     * Reads the Parcelable fields with this class's loader so the Bitmap and ComponentName types
     * resolve.
     */
    MediaAppDetails(Parcel parcel) {
        this.packageName = parcel.readString();
        this.appName = parcel.readString();
        this.icon = (Bitmap) parcel.readParcelable(MediaAppDetails.class.getClassLoader());
        this.componentName = (ComponentName) parcel.readParcelable(MediaAppDetails.class.getClassLoader());
    }
}
