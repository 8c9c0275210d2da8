/*
 * Value object for one preset entry with five string fields: id, icon, name, position and value.
 * Every constructor ends in the five-argument one. The masked and no-argument constructors first
 * swap chosen fields for empty strings. equals, hashCode and toString each cover all five fields,
 * but no getter exposes icon.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PresetItem {
    public final String getId() {
        return id;
    }

    /**
     * component1, component3 and component4 return the same fields as getId, getName and
     * getPosition.
     */
    public final String component1() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final String component3() {
        return name;
    }

    public final String getPosition() {
        return position;
    }

    public final String component4() {
        return position;
    }

    public final String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "PresetItem(id=" + id + ", icon=" + icon + ", name=" + name + ", position=" + position + ", value=" + value + ")";
    }

    private String id;
    private String icon;
    private String name;
    private String position;
    private String value;


    /**
     * Only id is null-checked. icon, name, position and value may be null, and equals and hashCode
     * handle a null in those fields.
     */
    public PresetItem(String id, String icon, String name, String position, String value) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.id = id;
        this.icon = icon;
        this.name = name;
        this.position = position;
        this.value = value;
    }

    // Without a value, as a watch app or micro app slot has none.
    public PresetItem(String id, String icon, String name, String position) {
        this(id, icon, name, position, "");
    }

    // Each bit set in defaultsMask replaces the matching argument with "".
    public PresetItem(String id, String icon, String name, String position, String value, int defaultsMask, DefaultConstructorMarker marker) {
        // For example, mask 5 (bits 1 and 4) replaces id and name with "" and keeps icon, position
        // and value. A set bit 1 also means the delegate's id null check never fails.
        this((defaultsMask & 1) != 0 ? "" : id, (defaultsMask & 2) != 0 ? "" : icon, (defaultsMask & 4) != 0 ? "" : name, (defaultsMask & 8) != 0 ? "" : position, (defaultsMask & 16) != 0 ? "" : value);
    }

    public PresetItem() {
        // Mask 31 sets all five bits, so every field becomes the empty string.
        this(null, null, null, null, null, 31, null);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PresetItem)) {
            return false;
        }
        PresetItem other = (PresetItem) o;
        return Intrinsics.areEqual(id, other.id) && Intrinsics.areEqual(icon, other.icon) && Intrinsics.areEqual(name, other.name)
                && Intrinsics.areEqual(position, other.position) && Intrinsics.areEqual(value, other.value);
    }

    @Override
    public int hashCode() {
        String id = this.id;
        int i = 0;
        // Each field's hash, or 0 for null, is added to the running total, which is multiplied by
        // 31 before the next field. For the no-argument item every field is "", whose hash is 0,
        // so the result is 0.
        int hashCode = (id != null ? id.hashCode() : 0) * 31;
        String icon = this.icon;
        int hashCode2 = (hashCode + (icon != null ? icon.hashCode() : 0)) * 31;
        String name = this.name;
        int hashCode3 = (hashCode2 + (name != null ? name.hashCode() : 0)) * 31;
        String position = this.position;
        int hashCode4 = (hashCode3 + (position != null ? position.hashCode() : 0)) * 31;
        String value = this.value;
        if (value != null) {
            i = value.hashCode();
        }
        return hashCode4 + i;
    }

}
