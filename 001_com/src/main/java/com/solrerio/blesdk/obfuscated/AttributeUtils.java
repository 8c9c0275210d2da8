/*
 * Reads XML attribute values from a TypedArray only when the element being parsed actually carries
 * that attribute in the Android namespace. Each getter calls hasAttribute first and returns its
 * supplied default when the attribute is absent. Strings and TypedValues return null in that case.
 * Because hasAttribute asks the XmlPullParser, the parser has to sit on the same start tag that
 * the TypedArray was obtained for. obtainStyledAttributes produces such an array, either with or
 * without a theme.
 */
package com.solrerio.blesdk.obfuscated;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import org.xmlpull.v1.XmlPullParser;

public class AttributeUtils {

    public static float getFloatAttribute(TypedArray typedArray, XmlPullParser xmlPullParser,
            String str, int i, float f) {
        if (!hasAttribute(xmlPullParser, str)) {
            return f;
        }
        return typedArray.getFloat(i, f);
    }

    /**
     * When the attribute is present, i2 is passed on as the TypedArray default as well, so an
     * index with no stored value still returns i2.
     */
    public static int getIntAttribute(TypedArray typedArray, XmlPullParser xmlPullParser,
            String str, int i, int i2) {
        if (!hasAttribute(xmlPullParser, str)) {
            return i2;
        }
        return typedArray.getInt(i, i2);
    }

    /**
     * With a theme, obtainStyledAttributes is called with defStyleAttr and defStyleRes both 0, so
     * no default style adds values. Without one, the attributes come from
     * Resources.obtainAttributes.
     */
    public static TypedArray obtainStyledAttributes(Resources resources, Resources.Theme theme,
            AttributeSet attributeSet, int[] iArr) {
        if (theme == null) {
            return resources.obtainAttributes(attributeSet, iArr);
        }
        return theme.obtainStyledAttributes(attributeSet, iArr, 0, 0);
    }

    /**
     * Returns Dimension.fromValue(i2) when the attribute is absent, or when it is not an inline
     * color and Dimension.fromResource returns null. Example: a value of type 28 returns
     * fromValue(typedValue.data) at once. Any other type is looked up through getResourceId, which
     * gives 0 when there is no resource.
     */
    public static Dimension getDimensionAttribute(
            TypedArray typedArray, XmlPullParser xmlPullParser, Resources.Theme theme,
            String str, int i, int i2) {
        if (hasAttribute(xmlPullParser, str)) {
            TypedValue typedValue = new TypedValue();
            typedArray.getValue(i, typedValue);
            // value types 28..31 hold an inline color int
            if (typedValue.type >= 28 && typedValue.type <= 31) {
                return Dimension.fromValue(typedValue.data);
            }
            Dimension fromResource = Dimension
                    .fromResource(typedArray.getResources(), typedArray.getResourceId(i, 0), theme);
            if (fromResource != null) {
                return fromResource;
            }
        }
        return Dimension.fromValue(i2);
    }

    /**
     * Returns null both when the attribute is absent and when getString yields null, so a caller
     * cannot tell the two cases apart.
     */
    public static String getStringAttribute(TypedArray typedArray, XmlPullParser xmlPullParser,
            String str, int i) {
        if (!hasAttribute(xmlPullParser, str)) {
            return null;
        }
        return typedArray.getString(i);
    }

    public static boolean getBooleanAttribute(TypedArray typedArray, XmlPullParser xmlPullParser,
            String str, int i, boolean z) {
        if (!hasAttribute(xmlPullParser, str)) {
            return z;
        }
        return typedArray.getBoolean(i, z);
    }

    /**
     * Only the Android namespace is checked, so an attribute written under any other namespace
     * counts as absent. A present but empty value still counts as present.
     */
    public static boolean hasAttribute(XmlPullParser xmlPullParser, String str) {
        if (xmlPullParser
                .getAttributeValue("http://schemas.android.com/apk/res/android", str) != null) {
            return true;
        }
        return false;
    }

    public static int getColorAttribute(TypedArray typedArray, XmlPullParser xmlPullParser,
            String str, int i, int i2) {
        if (!hasAttribute(xmlPullParser, str)) {
            return i2;
        }
        return typedArray.getColor(i, i2);
    }

    /**
     * Returns the raw, unresolved TypedValue from peekValue, or null when the attribute is absent.
     */
    public static TypedValue peekTypedValue(
            TypedArray typedArray, XmlPullParser xmlPullParser, String str, int i) {
        if (!hasAttribute(xmlPullParser, str)) {
            return null;
        }
        return typedArray.peekValue(i);
    }

    public static int getResourceIdAttribute(TypedArray typedArray, XmlPullParser xmlPullParser,
            String str, int i, int i2) {
        if (!hasAttribute(xmlPullParser, str)) {
            return i2;
        }
        return typedArray.getResourceId(i, i2);
    }
}
