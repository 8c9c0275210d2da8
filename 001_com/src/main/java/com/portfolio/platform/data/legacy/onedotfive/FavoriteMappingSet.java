/*
 * Describes one named set of button mappings for a device family, stored as a row through ORMLite
 * and passed between components as a Parcelable. The mapping list is kept in two forms: the
 * in-memory mappingList and its JSON text in mappingListJsonString, and only the JSON text has a
 * table column. getMappingList rebuilds the list from the JSON on demand, while setMappingList and
 * notifyMappingListChanged write the list back to JSON. Device family and set type are stored as
 * int codes and converted through MFDeviceFamily.fromInt and MappingSetType.fromInt. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them.
 */
package com.portfolio.platform.data.legacy.onedotfive;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.model.Mapping;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

@DatabaseTable(tableName = FavoriteMappingSet.TABLE_NAME)
public class FavoriteMappingSet implements Parcelable {

    public static final String TAG = "FavoriteMappingSet";

    public static final String TABLE_NAME = "favoriteMappingSet";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_LOCALIZED_NAME = "localizedName";
    public static final String COLUMN_SUB_NAME = "subName";
    public static final String COLUMN_LOCALIZED_SUB_NAME = "localizedSubName";
    public static final String COLUMN_CREATE_AT = "createAt";
    public static final String COLUMN_UPDATE_AT = "updatedAt";
    public static final String COLUMN_OBJECT_ID = "objectId";
    public static final String COLUMN_DEVICE_FAMILY = "deviceFamily";
    public static final String COLUMN_IS_ACTIVE = "isActive";
    public static final String COLUMN_TYPE = "type";
    public static final String COLUMN_CHECKSUM = "checksum";
    public static final String COLUMN_THUMBNAIL = "thumbnail";
    public static final String COLUMN_LIST_MAPPING_JSON = "listMappingJson";
    /**
     * Primary key of the table (id = true); is() and isSameId compare sets by this value with
     * equals.
     */
    @DatabaseField(columnName = COLUMN_ID, id = true)
    private String id;
    //store mapping string, will be parsed when needed
    @DatabaseField(columnName = COLUMN_LIST_MAPPING_JSON)
    private String mappingListJsonString;
    @DatabaseField(columnName = COLUMN_NAME)
    private String name;
    @DatabaseField(columnName = COLUMN_LOCALIZED_NAME)
    private String localizedName;
    @DatabaseField(columnName = COLUMN_SUB_NAME)
    private String subName;
    @DatabaseField(columnName = COLUMN_LOCALIZED_SUB_NAME)
    private String localizedSubName;
    /**
     * Holds MFDeviceFamily.getValue() rather than the enum, so the column is a plain integer;
     * getDeviceFamily converts it back.
     */
    @DatabaseField(columnName = COLUMN_DEVICE_FAMILY)
    private int deviceFamily;
    @DatabaseField(columnName = COLUMN_CREATE_AT)
    private long createAt;
    @DatabaseField(columnName = COLUMN_UPDATE_AT)
    private long updateAt;
    @DatabaseField(columnName = COLUMN_OBJECT_ID)
    private String objectId;
    @DatabaseField(columnName = COLUMN_IS_ACTIVE)
    private boolean isActive;
    /**
     * Holds a MappingSetType code from 0 to 3; a code with no matching constant reads back as
     * FEATURE.
     */
    @DatabaseField(columnName = COLUMN_TYPE)
    private int type;
    @DatabaseField(columnName = COLUMN_CHECKSUM)
    private String checksum;
    @DatabaseField(columnName = COLUMN_THUMBNAIL)
    private String thumbnail;
    /**
     * Has no DatabaseField, so it is not a column: after a row is loaded the list is still empty
     * until getMappingList fills it from mappingListJsonString.
     */
    private List<Mapping> mappingList = new ArrayList<>();

    public FavoriteMappingSet() {
    }

    /**
     * The read order must match writeToParcel field for field, or every later value is read from
     * the wrong position; readTypedList appends into the list created at the field declaration,
     * and isActive comes back from a byte where any nonzero value means true.
     */
    protected FavoriteMappingSet(Parcel in) {
        in.readTypedList(this.mappingList, Mapping.CREATOR);
        this.name = in.readString();
        this.localizedName = in.readString();
        this.subName = in.readString();
        this.localizedSubName = in.readString();
        this.mappingListJsonString = in.readString();
        this.deviceFamily = in.readInt();
        this.createAt = in.readLong();
        this.updateAt = in.readLong();
        this.id = in.readString();
        this.objectId = in.readString();
        this.isActive = in.readByte() != 0;
        this.type = in.readInt();
        this.checksum = in.readString();
        this.thumbnail = in.readString();
    }

    /**
     * Parses the stored text as a JSON array and converts each element to a Mapping with Gson;
     * text that is not a JSON array makes getAsJsonArray throw, and getMappingList only calls this
     * when the text is non-empty.
     */
    private List<Mapping> getListMappingFromJson() {
        Gson gson = new Gson();
        JsonParser parser = new JsonParser();
        JsonArray jsonArray = parser.parse(mappingListJsonString).getAsJsonArray();
        List<Mapping> mappings = new ArrayList<>();
        for (JsonElement element : jsonArray) {
            mappings.add(gson.fromJson(element, Mapping.class));
        }
        return mappings;
    }

    @Override
    public FavoriteMappingSet clone() {
        FavoriteMappingSet mappingSet = new FavoriteMappingSet();
        mappingSet.setMappingList(this.mappingList);
        mappingSet.name = this.name;
        mappingSet.localizedName = this.localizedName;
        mappingSet.subName = this.subName;
        mappingSet.localizedSubName = this.localizedSubName;
        mappingSet.createAt = this.createAt;
        mappingSet.updateAt = this.updateAt;
        mappingSet.id = this.id;
        mappingSet.objectId = this.objectId;
        mappingSet.setDeviceFamily(this.getDeviceFamily());
        mappingSet.isActive = this.isActive;
        mappingSet.setType(this.getType());
        mappingSet.checksum = this.checksum;
        mappingSet.thumbnail = this.thumbnail;
        return mappingSet;
    }

    public String getChecksum() {
        return checksum;
    }

    public long getCreateAt() {
        return createAt;
    }

    /**
     * Converts the stored int code back to the enum with MFDeviceFamily.fromInt on every call.
     */
    public MFDeviceFamily getDeviceFamily() {
        return MFDeviceFamily.fromInt(deviceFamily);
    }

    public String getId() {
        return id;
    }

    public String getLocalizedName() {
        return localizedName;
    }

    public String getLocalizedSubName() {
        return localizedSubName;
    }

    /**
     * Rebuilds the list only when it is empty and the JSON text is not; for example a freshly
     * loaded row with text holding two mapping objects returns a new two-element list, and later
     * calls return that same list. An empty list with empty text is returned as it is.
     */
    public List<Mapping> getMappingList() {
        synchronized (mappingList) {
            if ((mappingList == null || mappingList.size() == 0) && !TextUtils.isEmpty(mappingListJsonString)) {
                mappingList = getListMappingFromJson();
            }
            return mappingList;
        }
    }

    public String getName() {
        return name;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getSubName() {
        return subName;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    /**
     * MappingSetType.fromInt scans the constants, so a stored 2 gives USER_SAVED and an unknown 9
     * gives FEATURE.
     */
    public MappingSetType getType() {
        return MappingSetType.fromInt(type);
    }

    public long getUpdateAt() {
        return updateAt;
    }

    /**
     * Returns false for a null argument instead of throwing, whereas isSameId dereferences its
     * argument directly.
     */
    public boolean is(FavoriteMappingSet set) {
        return set != null && this.id.equals(set.id);
    }

    public boolean isActive() {
        return isActive;
    }

    public boolean isSameId(FavoriteMappingSet set) {
        return this.id.equals(set.id);
    }

    public boolean isSameName(FavoriteMappingSet set) {
        return this.name.equals(set.name);
    }

    /**
     * Serializes the current list into the JSON field that is persisted; call it after changing
     * the list's contents in place, because only replacing the list through setMappingList
     * refreshes the JSON automatically.
     */
    public void notifyMappingListChanged() {
        synchronized (mappingList) {
            Gson gson = new Gson();
            mappingListJsonString = gson.toJson(mappingList);
        }
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    /**
     * Stores the enum's int code; a null argument throws when getValue is called.
     */
    public void setDeviceFamily(MFDeviceFamily deviceFamily) {
        this.deviceFamily = deviceFamily.getValue();
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLocalizedName(String localizedName) {
        this.localizedName = localizedName;
    }

    public void setLocalizedSubName(String localizedSubName) {
        this.localizedSubName = localizedSubName;
    }

    /**
     * Replacing the list and regenerating the JSON in one step keeps the persisted text in step
     * with the in-memory list.
     */
    public void setMappingList(List<Mapping> mappingList) {
        this.mappingList = mappingList;
        this.notifyMappingListChanged();
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    /**
     * Stores the enum's int code so it can be written to the type column.
     */
    public void setType(MappingSetType type) {
        this.type = type.getValue();
    }

    public void setUpdateAt(long updateAt) {
        this.updateAt = updateAt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.mappingList);
        dest.writeString(this.name);
        dest.writeString(this.localizedName);
        dest.writeString(this.subName);
        dest.writeString(this.localizedSubName);
        dest.writeString(this.mappingListJsonString);
        dest.writeInt(this.deviceFamily);
        dest.writeLong(this.createAt);
        dest.writeLong(this.updateAt);
        dest.writeString(this.id);
        dest.writeString(this.objectId);
        dest.writeByte((byte) (this.isActive ? 1 : 0));
        dest.writeInt(this.type);
        dest.writeString(this.checksum);
        dest.writeString(this.thumbnail);
    }

    /**
     * Orders mappings by gesture, pushing a null mapping or a mapping with a null gesture after
     * all others: compare(null, m) returns 1 and compare(m, null) returns -1.
     */
    class MappingGestureComparator implements Comparator<Mapping> {

        private MappingGestureComparator() {
        }

        @Override
        public int compare(Mapping mapping1, Mapping mapping2) {
            if (mapping1 == null || mapping1.getGesture() == null) {
                return 1;
            } else if (mapping2 == null || mapping2.getGesture() == null) {
                return -1;
            }
            return mapping1.getGesture().compareTo(mapping2.getGesture());
        }
    }

    /**
     * Int codes persisted in the type column; the value of each constant is the code that is
     * stored.
     */
    public enum MappingSetType {
        FEATURE(0),
        DEFAULT(1),
        USER_SAVED(2),
        USER_NOT_SAVED(3);

        private int value;

        MappingSetType(int value) {
            this.value = value;
        }

        /**
         * Linear search over the constants; any code outside 0 to 3 falls back to FEATURE instead
         * of failing.
         */
        public static MappingSetType fromInt(int value) {
            for (MappingSetType type : MappingSetType.values()) {
                if (type.getValue() == value) {
                    return type;
                }
            }
            return FEATURE;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Rebuilds an instance through the protected Parcel constructor, which reads fields in write
     * order.
     */
    public static final Creator<FavoriteMappingSet> CREATOR = new Creator<FavoriteMappingSet>() {
        @Override
        public FavoriteMappingSet createFromParcel(Parcel source) {
            return new FavoriteMappingSet(source);
        }

        @Override
        public FavoriteMappingSet[] newArray(int size) {
            return new FavoriteMappingSet[size];
        }
    };
}
