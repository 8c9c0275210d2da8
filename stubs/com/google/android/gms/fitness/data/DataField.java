/* Stand-in for Google Fit data types (play-services-fitness, not served by any registry): only the members the first commit calls */
package com.google.android.gms.fitness.data;

/** A field of a data type: its name and value format (1 = int, 2 = float). */
public final class DataField {
    public static final int FORMAT_INT32 = 1;
    public static final int FORMAT_FLOAT = 2;
    public static final DataField FIELD_STEPS = new DataField("steps", FORMAT_INT32);
    public static final DataField FIELD_DISTANCE = new DataField("distance", FORMAT_FLOAT);
    public static final DataField FIELD_CALORIES = new DataField("calories", FORMAT_FLOAT);
    public static final DataField FIELD_ACTIVITY = new DataField("activity", FORMAT_INT32);
    public static final DataField FIELD_BPM = new DataField("bpm", FORMAT_FLOAT);

    private final String name;
    private final int format;

    public DataField(String name, int format) {
        this.name = name;
        this.format = format;
    }

    public String getName() {
        return name;
    }

    public int getFormat() {
        return format;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DataField && ((DataField) other).name.equals(name) && ((DataField) other).format == format;
    }

    @Override
    public int hashCode() {
        return name.hashCode() * 31 + format;
    }
}
