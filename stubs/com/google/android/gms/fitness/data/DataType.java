/* Stand-in for Google Fit data types (play-services-fitness, not served by any registry): only the members the first commit calls */
package com.google.android.gms.fitness.data;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** A named kind of data and its fields. */
public final class DataType {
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

    @Override
    public String toString() {
        return name + fields;
    }
}
