/*
 * Acts as the base for preset items that serialize both to JSON and to Parcels. Writing a parcel
 * puts the concrete class's canonical name first. The shared creator reads that name, rewinds, and
 * hands the whole parcel to the matching config creator. This class's Parcel constructor then
 * reads past the name again. Each item also carries a file version, which starts at BleConstants'
 * default, and wraps its subclass-supplied assignment JSON under push and set keys.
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
    public static final DevicePresetItem.DevicePresetItemCreator CREATOR = new DevicePresetItem.DevicePresetItemCreator();
    /**
     * Starts at the SDK default; only setFileVersion replaces it, and that setter rejects null.
     */
    private Version fileVersion = BleConstants.INSTANCE.getDefaultFileVersion();

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A null parcel is skipped silently, so nothing is written, not even the type name.
        if (parcel != null) {
            // The class name goes first so that the creator can pick the concrete type.
            parcel.writeString(getClass().getCanonicalName());
        }
    }

    protected DevicePresetItem(Parcel parcel) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // Discards the class name written by writeToParcel, so that reads after it land on
        // subclass data; this read must stay in step with that write.
        parcel.readString();
    }

    /**
     * Used for items built in code rather than from a parcel; fileVersion keeps its default.
     */
    protected DevicePresetItem() {
    }

    public static final class DevicePresetItemCreator implements Parcelable.Creator<DevicePresetItem> {
        private DevicePresetItemCreator() {
        }

        public DevicePresetItem createPresetItem(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            // Peek at the class name, then rewind so the concrete creator reads the whole parcel.
            int startPosition = parcel.dataPosition();
            String readString = parcel.readString();
            // Rewinds to where this item began, so items need not be at the start of the parcel.
            parcel.setDataPosition(startPosition);
            // Names are matched in a fixed order; for example, a parcel written by a
            // WatchAppConfig fails this test and is routed by the next branch. A null name matches
            // none.
            if (Intrinsics.areEqual((Object) readString, (Object) ComplicationConfig.class.getCanonicalName())) {
                return (DevicePresetItem) ComplicationConfig.CREATOR.createComplicationConfig(parcel);
            }
            if (Intrinsics.areEqual((Object) readString, (Object) WatchAppConfig.class.getCanonicalName())) {
                return (DevicePresetItem) WatchAppConfig.CREATOR.createWatchAppConfig(parcel);
            }
            if (Intrinsics.areEqual((Object) readString, (Object) BackgroundImageConfig.class.getCanonicalName())) {
                return (DevicePresetItem) BackgroundImageConfig.CREATOR.createBackgroundImageConfig(parcel);
            }
            // Reached for a null or unrecognised class name; the parcel position has already been
            // restored to where the item began.
            throw new IllegalArgumentException("Invalid parcel!");
        }

        public DevicePresetItem[] createPresetItemArray(int i) {
            return new DevicePresetItem[i];
        }

        public DevicePresetItemCreator(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @Override
        public DevicePresetItem createFromParcel(Parcel parcel) {
            // Android's unparceling entry point; all dispatch happens in createPresetItem.
            return createPresetItem(parcel);
        }

        @Override
        public DevicePresetItem[] newArray(int i) {
            return createPresetItemArray(i);
        }
    }

    /**
     * Each concrete item provides the body that gets nested inside the push/set wrapper.
     */
    public abstract JSONObject getAssignmentJSON();

    public final Version getFileVersion$blesdk_productionRelease() {
        return this.fileVersion;
    }

    public final JSONObject getSettingAssignmentJSON$blesdk_productionRelease() {
        try {
            // Produces the shape {"push":{"set":<assignment>}}.
            JSONObject put = new JSONObject().put("push", new JSONObject().put("set", getAssignmentJSON()));
            Intrinsics.checkExpressionValueIsNotNull(put, "JSONObject().put(UIScrip\u2026ET, getAssignmentJSON()))");
            return put;
        } catch (JSONException e) {
            // On failure the error is logged and an empty object is returned, so callers receive
            // {} rather than an exception.
            SdkLogger.logException(e);
            return new JSONObject();
        }
    }

    public final void setFileVersion(Version version) {
        // Kotlin's check throws on null, keeping fileVersion non-null.
        Intrinsics.checkParameterIsNotNull(version, "<set-?>");
        this.fileVersion = version;
    }
}
