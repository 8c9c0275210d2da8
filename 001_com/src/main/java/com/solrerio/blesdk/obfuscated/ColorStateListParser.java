/*
 * Builds a ColorStateList from an XML selector. createFromXml skips to the first start tag,
 * parseColorStateList accepts only a selector root, and parseSelector turns each item child into a
 * state spec and a color. Each item's color has its alpha scaled by the item's alpha attribute
 * through modulateAlpha. Items keep the order they appear in, which matters because a
 * ColorStateList uses the first spec that matches a view's state.
 */
package com.solrerio.blesdk.obfuscated;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.Xml;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class ColorStateListParser {
    /**
     * With a null theme, values are read from Resources alone. Otherwise the theme resolves them,
     * with no default style attribute or style resource (both 0).
     */
    private static TypedArray obtainAttributes(Resources res, Resources.Theme theme, AttributeSet set, int[] attrs) {
        if (theme == null) {
            return res.obtainAttributes(set, attrs);
        }
        return theme.obtainStyledAttributes(set, attrs, 0, 0);
    }

    public static ColorStateList createFromXml(Resources r, XmlPullParser parser, Resources.Theme theme) throws XmlPullParserException, IOException {
        AttributeSet attrs = Xml.asAttributeSet(parser);
        int type;
        // Skips parser events until a start tag (2) or the end of the document (1), so anything
        // before the root element is ignored.
        do {
            type = parser.next();
        } while (type != 2 && type != 1);
        // Reaching the end of the document first means the XML has no element at all.
        if (type != 2) {
            throw new XmlPullParserException("No start tag found");
        }
        return parseColorStateList(r, parser, attrs, theme);
    }

    public static ColorStateList parseColorStateList(Resources r, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme) throws XmlPullParserException, IOException {
        String name = parser.getName();
        // Any other root tag fails, and the message carries the parser position and the tag name.
        if (name.equals("selector")) {
            return parseSelector(r, parser, attrs, theme);
        }
        StringBuilder sb = new StringBuilder();
        sb.append(parser.getPositionDescription());
        sb.append(": invalid color state list tag ");
        sb.append(name);
        throw new XmlPullParserException(sb.toString());
    }

    private static ColorStateList parseSelector(Resources r, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme) throws XmlPullParserException, IOException {
        // Items are taken only one level below the selector; deeper start tags are skipped. An end
        // tag shallower than this is the selector's own closing tag and ends the loop.
        int innerDepth = parser.getDepth() + 1;
        // Both arrays are reassigned from each append below, so their length can differ from
        // listSize. Only the first listSize entries are used at the end.
        int[][] stateSpecs = new int[20][];
        int[] colors = new int[stateSpecs.length];
        int listSize = 0;
        while (true) {
            int type = parser.next();
            if (type == 1) {
                break;
            }
            int depth = parser.getDepth();
            if (depth < innerDepth && type == 3) {
                break;
            } else if (type == 2 && depth <= innerDepth && parser.getName().equals("item")) {
                float alphaMod = 1.0f;
                TypedArray typedArray = obtainAttributes(r, theme, attrs, androidx.core.R.styleable.ColorStateListItem);
                // An item with no color falls back to -65281 instead of failing.
                int baseColor = typedArray.getColor(androidx.core.R.styleable.ColorStateListItem_android_color, -65281);
                // The platform alpha attribute wins over the library's own alpha when both are
                // set. With neither, alphaMod stays 1.0 and the color keeps its alpha.
                if (typedArray.hasValue(androidx.core.R.styleable.ColorStateListItem_android_alpha)) {
                    alphaMod = typedArray.getFloat(androidx.core.R.styleable.ColorStateListItem_android_alpha, 1.0f);
                } else if (typedArray.hasValue(androidx.core.R.styleable.ColorStateListItem_alpha)) {
                    alphaMod = typedArray.getFloat(androidx.core.R.styleable.ColorStateListItem_alpha, 1.0f);
                }
                // Recycled before the state loop, which reads the raw AttributeSet instead of this
                // TypedArray.
                typedArray.recycle();
                int j = 0;
                int numAttrs = attrs.getAttributeCount();
                // Sized for every attribute; j counts only the state entries actually written.
                int[] stateSpec = new int[numAttrs];
                for (int i = 0; i < numAttrs; i++) {
                    int stateResId = attrs.getAttributeNameResource(i);
                    // color and alpha attributes are not states
                    if (!(stateResId == 16843173 || stateResId == 16843551 || stateResId == androidx.core.R.attr.alpha)) {
                        // A state attribute set to false is stored negated, meaning the item
                        // requires that state to be absent. For example, state_pressed=false
                        // stores the negative of its resource id.
                        if (!attrs.getAttributeBooleanValue(i, false)) {
                            stateResId = -stateResId;
                        }
                        stateSpec[j] = stateResId;
                        j = j + 1;
                    }
                }
                // Cuts the array to its first j entries. An item with no state attributes gets an
                // empty spec, which matches any state.
                int[] trimmedStateSpec = StateSet.trimStateSet(stateSpec, j);
                int color = modulateAlpha(baseColor, alphaMod);
                if (listSize != 0) {
                    int length = trimmedStateSpec.length;
                }
                colors = GrowingArrayUtils.appendInt(colors, listSize, color);
                stateSpecs = GrowingArrayUtils.append(stateSpecs, listSize, trimmedStateSpec);
                listSize = listSize + 1;
            }
        }
        // Copies exactly listSize entries so the list has no unused slots. A selector with no
        // items yields an empty list.
        int[] finalColors = new int[listSize];
        int[][] finalStateSpecs = new int[listSize][];
        System.arraycopy(colors, 0, finalColors, 0, listSize);
        System.arraycopy(stateSpecs, 0, finalStateSpecs, 0, listSize);
        return new ColorStateList(finalStateSpecs, finalColors);
    }

    private static int modulateAlpha(int color, float alphaMod) {
        // Keeps the low 24 color bits and replaces the alpha byte with the scaled one. For
        // example, alpha 255 with alphaMod 0.5 gives round(127.5) = 128, so 0xFF336699 becomes
        // 0x80336699.
        return (Math.round(((float) Color.alpha(color)) * alphaMod) << 24) | (color & 16777215);
    }
}
