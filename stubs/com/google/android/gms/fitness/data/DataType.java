/* Stand-in for Google Fit data types (play-services-fitness, not served by any registry): only the members the first commit calls */
package com.google.android.gms.fitness.data;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** A named kind of data and its fields. */
public final class DataType {
    public static final DataType TYPE_STEP_COUNT_DELTA = new DataType("com.google.step_count.delta", DataField.FIELD_STEPS);
    public static final DataType TYPE_DISTANCE_DELTA = new DataType("com.google.distance.delta", DataField.FIELD_DISTANCE);
    public static final DataType TYPE_CALORIES_EXPENDED = new DataType("com.google.calories.expended", DataField.FIELD_CALORIES);
    public static final DataType TYPE_ACTIVITY_SEGMENT = new DataType("com.google.activity.segment", DataField.FIELD_ACTIVITY);
    public static final DataType TYPE_HEART_RATE_BPM = new DataType("com.google.heart_rate.bpm", DataField.FIELD_BPM);
    private final String name;
    private final List<DataField> fields;

    public DataType(String name, DataField... fields) {
        this.name = name;
        this.fields = Collections.unmodifiableList(Arrays.asList(fields));
    }

    public String getName() {
        return name;
    }

    public List<DataField> getFields() {
        return fields;
    }

    public int indexOf(DataField field) {
        int index = fields.indexOf(field);
        if (index < 0) {
            throw new IllegalArgumentException(field.getName() + " not a field of " + name);
        }
        return index;
    }

    /**
     * No equals is defined in this stub, so two separately built DataType objects with the same
     * name and fields are unequal, unlike Google Fit, which compares name and fields.
     */
    @Override
    public String toString() {
        return name + fields;
    }
}
