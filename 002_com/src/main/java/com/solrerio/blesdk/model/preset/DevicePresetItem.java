/*
 * Base for preset items such as complication, watch-app and background-image configs that are
 * turned into JSON and passed as Parcelables. writeToParcel puts the concrete class's canonical
 * name at the head of the parcel, and the shared CREATOR peeks at that name to choose the subclass
 * creator. The parcel constructor reads past the name and drops it. Subclasses supply
 * getAssignmentJSON, which getSettingAssignmentJSON wraps in a fixed envelope.
 */
package com.solrerio.blesdk.model.preset;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrerio.blesdk.contract.JSONAbleObject;
import com.solrerio.blesdk.device.data.Version;
import com.solrerio.blesdk.device.data.background.BackgroundImageConfig;
import com.solrerio.blesdk.device.data.complication.ComplicationConfig;
import com.solrerio.blesdk.device.data.watchapp.WatchAppConfig;
import com.solrerio.blesdk.obfuscated.BleConstants;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.solrerio.blesdk.obfuscated.SdkLogger;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class DevicePresetItem extends JSONAbleObject implements Parcelable {
    public static final Creator CREATOR = new Creator((DefaultConstructorMarker) null);
    /**
     * Starts at the SDK default file version; writeToParcel writes only the class name, so an item
     * rebuilt from a parcel also starts at this default until setFileVersion is called.
     */
    public Version fileVersion = BleConstants.INSTANCE.getDefaultFileVersion();

    public DevicePresetItem() {
    }

    public DevicePresetItem(Parcel parcel) {
        super();
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Skips the class-name string that writeToParcel wrote; the concrete type being built
        // already tells which class it was.
        parcel.readString();
    }

    public abstract JSONObject getAssignmentJSON();

    public static final class Creator implements android.os.Parcelable.Creator<DevicePresetItem> {
        public Creator() {
        }

        public Creator(DefaultConstructorMarker marker) {
            this();
        }

        public DevicePresetItem createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The leading class name selects the concrete type; rewind so its creator reads it again.
            int startPosition = parcel.dataPosition();
            String readString = parcel.readString();
            parcel.setDataPosition(startPosition);
            // Intrinsics.areEqual treats a null leading string as unequal to each class name, so
            // such a parcel falls through all three checks.
            if (Intrinsics.areEqual((Object) readString, (Object) ComplicationConfig.class.getCanonicalName())) {
                return ComplicationConfig.CREATOR.createFromParcel(parcel);
            }
            if (Intrinsics.areEqual((Object) readString, (Object) WatchAppConfig.class.getCanonicalName())) {
                return WatchAppConfig.CREATOR.createFromParcel(parcel);
            }
            if (Intrinsics.areEqual((Object) readString, (Object) BackgroundImageConfig.class.getCanonicalName())) {
                return BackgroundImageConfig.CREATOR.createFromParcel(parcel);
            }
            // Reached for any leading name other than the three listed classes, including a
            // subclass of this type that is not listed here.
            throw new IllegalArgumentException("Invalid parcel!");
        }

        public DevicePresetItem[] newArray(int i) {
            return new DevicePresetItem[i];
        }
    }

    public final Version getFileVersion$blesdk_productionRelease() {
        return this.fileVersion;
    }

    public final JSONObject getSettingAssignmentJSON$blesdk_productionRelease() {
        try {
            // The result has the shape {"push":{"set":<assignment>}}; for an assignment of {"a":1}
            // this gives {"push":{"set":{"a":1}}}.
            JSONObject put = new JSONObject().put("push", new JSONObject().put("set", getAssignmentJSON()));
            Intrinsics.checkNotNullExpressionValue(put, "JSONObject().put(UIScrip\u2026ET, getAssignmentJSON()))");
            return put;
        } catch (JSONException e) {
            // A JSON failure is logged and swallowed, and the caller gets an empty object instead
            // of an exception, so the push and set keys may be absent.
            SdkLogger.INSTANCE.logException(e);
            return new JSONObject();
        }
    }

    public final void setFileVersion(Version version) {
        Intrinsics.checkNotNullParameter(version, "<set-?>");
        this.fileVersion = version;
    }

    public void writeToParcel(Parcel parcel, int i) {
        // A null parcel is skipped without an error, and nothing is written.
        if (parcel != null) {
            parcel.writeString(getClass().getCanonicalName());
        }
    }
}
