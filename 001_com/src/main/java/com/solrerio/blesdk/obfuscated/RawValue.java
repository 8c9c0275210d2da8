package com.solrerio.blesdk.obfuscated;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.SerializableString;
import com.fasterxml.jackson.databind.JsonSerializable;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.jsontype.TypeSerializer;

import java.io.IOException;

/**
 * Wraps a value that is written to JSON as-is. A JsonSerializable value is delegated to; any other
 * value goes through _serialize.
 */
public class RawValue implements JsonSerializable {
    protected Object _value;

    public RawValue(String value) {
        this._value = value;
    }

    /**
     * Unlike serialize with a provider, this hands a JsonSerializable value to jgen.writeObject rather than
     * calling its serialize method.
     */
    public void serialize(JsonGenerator jgen) throws IOException {
        Object obj = this._value;
        if (obj instanceof JsonSerializable) {
            jgen.writeObject(obj);
        } else {
            _serialize(jgen);
        }
    }

    @Override
    public void serialize(JsonGenerator jgen, SerializerProvider provider) throws IOException {
        Object obj = this._value;
        if (obj instanceof JsonSerializable) {
            ((JsonSerializable) obj).serialize(jgen, provider);
        } else {
            _serialize(jgen);
        }
    }

    @Override
    public void serializeWithType(JsonGenerator jgen, SerializerProvider provider, TypeSerializer typeSer) throws IOException {
        Object obj = this._value;
        if (obj instanceof JsonSerializable) {
            ((JsonSerializable) obj).serializeWithType(jgen, provider, typeSer);
        } else {
            serialize(jgen, provider);
        }
    }

    /**
     * A value that is not a SerializableString is written raw as String.valueOf text, so a null value becomes the
     * text "null".
     */
    protected void _serialize(JsonGenerator jgen) throws IOException {
        Object obj = this._value;
        if (obj instanceof SerializableString) {
            jgen.writeRawValue((SerializableString) obj);
        } else {
            jgen.writeRawValue(String.valueOf(obj));
        }
    }

    public String toString() {
        Object obj = this._value;
        return String.format("[RawValue of type %s]", new Object[]{obj == null ? "NULL" : obj.getClass().getName()});
    }

    /**
     * This agrees with equals: a null value hashes to 0.
     */
    public int hashCode() {
        Object obj = this._value;
        return obj == null ? 0 : obj.hashCode();
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof RawValue)) {
            return false;
        }
        Object otherVal = ((RawValue) o)._value;
        Object thisVal = this._value;
        // Two null values count as equal.
        return thisVal == otherVal || (thisVal != null && thisVal.equals(otherVal));
    }
}
