/*
 * Reads a font-family XML resource into either a list of local font files or a request to fetch a
 * font from a provider. parse moves to the first start tag and hands it to readFontFamily, which
 * requires a font-family element. readFamily then reads the family attributes. When authority,
 * package and query are all present, it builds a ProviderResult whose certificates come from
 * loadCertificates; otherwise it reads each font child through readFont into a FontFamilyResult.
 * Each reader leaves the parser on the end tag of the element it consumed, and the enclosing loops
 * rely on that position.
 */
package com.solrerio.blesdk.obfuscated;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.Base64;
import android.util.TypedValue;
import android.util.Xml;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class FontResourceParser {

    /**
     * Common type of the two parse outcomes; callers tell them apart by checking for
     * FontFamilyResult or ProviderResult.
     */
    public interface FamilyResult {
    }

    public static final class FontFamilyResult implements FamilyResult {
        /**
         * Holds the array passed to the constructor, and getFonts returns that same array object.
         */
        private final FontFile[] mFonts;

        public FontFamilyResult(FontFile[] fonts) {
            this.mFonts = fonts;
        }

        public FontFile[] getFonts() {
            return this.mFonts;
        }
    }

    /**
     * One font child of a family; the file is taken from a single font attribute as both a
     * resource id and a string.
     */
    public static final class FontFile {
        private final String mFileName;
        private boolean mItalic;
        private int mResourceId;
        private String mVariationSettings;
        private int mWeight;
        /**
         * Holds the ttc index given to the constructor, and getTtcIndex returns it.
         */
        private int mWeight2;

        public FontFile(String fileName, int weight, boolean italic, String variationSettings, int ttcIndex, int resourceId) {
            this.mFileName = fileName;
            this.mWeight = weight;
            this.mItalic = italic;
            this.mVariationSettings = variationSettings;
            this.mWeight2 = ttcIndex;
            this.mResourceId = resourceId;
        }

        public String getVariationSettings() {
            return this.mVariationSettings;
        }

        public String getFileName() {
            return this.mFileName;
        }

        public int getResourceId() {
            return this.mResourceId;
        }

        public int getTtcIndex() {
            return this.mWeight2;
        }

        public int getWeight() {
            return this.mWeight;
        }

        public boolean isItalic() {
            return this.mItalic;
        }
    }

    public static final class ProviderResult implements FamilyResult {
        private final int mFetchStrategy;
        private final FontProviderRequest mRequest;
        private final int mTimeoutMs;

        public ProviderResult(FontProviderRequest request, int fetchStrategy, int timeoutMs) {
            this.mRequest = request;
            this.mFetchStrategy = fetchStrategy;
            this.mTimeoutMs = timeoutMs;
        }

        public FontProviderRequest getRequest() {
            return this.mRequest;
        }

        public int getFetchStrategy() {
            return this.mFetchStrategy;
        }

        public int getTimeout() {
            return this.mTimeoutMs;
        }
    }

    // Skips the current tag together with all nested tags
    private static void skip(XmlPullParser xmlPullParser) throws XmlPullParserException, IOException {
        // Starts at one for the start tag the parser is already on. Each START_TAG (2) adds one
        // and each END_TAG (3) removes one, so when entered at <a> in <a><b/></a> the loop stops
        // right after </a>.
        int depth = 1;
        while (depth > 0) {
            int next = xmlPullParser.next();
            if (next == 2) {
                depth++;
            } else if (next == 3) {
                depth--;
            }
        }
    }

    /**
     * Turns each Base64 string of one certificate set into its bytes, keeping the input order; an
     * empty array gives an empty list.
     */
    private static List<byte[]> decodeCertificates(String[] certificates) {
        List<byte[]> arrayList = new ArrayList<>();
        for (String certificate : certificates) {
            arrayList.add(Base64.decode(certificate, 0));
        }
        return arrayList;
    }

    /**
     * Returns one inner list per certificate set; a zero id or an array with no entries gives an
     * empty list.
     */
    public static List<List<byte[]>> loadCertificates(Resources resources, int certsId) {
        if (certsId == 0) {
            return Collections.emptyList();
        }
        TypedArray obtainTypedArray = resources.obtainTypedArray(certsId);
        try {
            if (obtainTypedArray.length() == 0) {
                return Collections.emptyList();
            }
            ArrayList arrayList = new ArrayList();
            // Either an array of certificate set references or a single certificate set
            if (getTypeAt(obtainTypedArray, 0) == 1) {
                for (int index = 0; index < obtainTypedArray.length(); index++) {
                    int resourceId = obtainTypedArray.getResourceId(index, 0);
                    if (resourceId != 0) {
                        arrayList.add(decodeCertificates(resources.getStringArray(resourceId)));
                    }
                }
            } else {
                arrayList.add(decodeCertificates(resources.getStringArray(certsId)));
            }
            return arrayList;
        } finally {
            // Recycled in finally so the array is released on the early empty return and when
            // decoding throws.
            obtainTypedArray.recycle();
        }
    }

    /**
     * TypedArray.getType exists only from API 21, so older versions read the value into a
     * TypedValue and take its type field.
     */
    private static int getTypeAt(TypedArray typedArray, int index) {
        if (Build.VERSION.SDK_INT >= 21) {
            return typedArray.getType(index);
        }
        TypedValue typedValue = new TypedValue();
        typedArray.getValue(index, typedValue);
        return typedValue.type;
    }

    public static FontResourceParser.FamilyResult parse(XmlPullParser xmlPullParser, Resources resources) throws XmlPullParserException, IOException {
        int next;
        // Passes over any events before the first start tag; reaching END_DOCUMENT (1) first ends
        // the loop and leads to the exception below.
        do {
            next = xmlPullParser.next();
            if (next == 2) {
                break;
            }
        } while (next != 1);
        if (next == 2) {
            return readFontFamily(xmlPullParser, resources);
        }
        throw new XmlPullParserException("No start tag found");
    }

    private static FontResourceParser.FamilyResult readFontFamily(XmlPullParser xmlPullParser, Resources resources) throws XmlPullParserException, IOException {
        // Throws unless the parser is on a start tag named font-family.
        xmlPullParser.require(2, (String) null, "font-family");
        if (xmlPullParser.getName().equals("font-family")) {
            return readFamily(xmlPullParser, resources);
        }
        skip(xmlPullParser);
        return null;
    }

    private static FontResourceParser.FontFile readFont(XmlPullParser xmlPullParser, Resources resources) throws XmlPullParserException, IOException {
        int weightAttr;
        int styleAttr;
        int ttcIndexAttr;
        int variationSettingsAttr;
        // Attributes are read from the font tag's own attribute set, so the parser must still be
        // on that start tag here.
        TypedArray obtainAttributes = resources.obtainAttributes(Xml.asAttributeSet(xmlPullParser), R.styleable.FontFamilyFont);
        // Each attribute is taken from the app namespace when set, and otherwise from its android
        // counterpart.
        if (obtainAttributes.hasValue(R.styleable.FontFamilyFont_fontWeight)) {
            weightAttr = R.styleable.FontFamilyFont_fontWeight;
        } else {
            weightAttr = R.styleable.FontFamilyFont_android_fontWeight;
        }
        // A font with neither weight attribute gets weight 400.
        int weight = obtainAttributes.getInt(weightAttr, 400);
        if (obtainAttributes.hasValue(R.styleable.FontFamilyFont_fontStyle)) {
            styleAttr = R.styleable.FontFamilyFont_fontStyle;
        } else {
            styleAttr = R.styleable.FontFamilyFont_android_fontStyle;
        }
        // Only a style value of 1 marks the font italic; a missing style reads as 0 and gives an
        // upright font.
        boolean italic = true;
        if (1 != obtainAttributes.getInt(styleAttr, 0)) {
            italic = false;
        }
        if (obtainAttributes.hasValue(R.styleable.FontFamilyFont_ttcIndex)) {
            ttcIndexAttr = R.styleable.FontFamilyFont_ttcIndex;
        } else {
            ttcIndexAttr = R.styleable.FontFamilyFont_android_ttcIndex;
        }
        if (obtainAttributes.hasValue(R.styleable.FontFamilyFont_fontVariationSettings)) {
            variationSettingsAttr = R.styleable.FontFamilyFont_fontVariationSettings;
        } else {
            variationSettingsAttr = R.styleable.FontFamilyFont_android_fontVariationSettings;
        }
        String variationSettings = obtainAttributes.getString(variationSettingsAttr);
        // The ttc index defaults to 0 when neither attribute is set.
        int ttcIndex = obtainAttributes.getInt(ttcIndexAttr, 0);
        int fontAttr = obtainAttributes.hasValue(R.styleable.FontFamilyFont_font) ? R.styleable.FontFamilyFont_font : R.styleable.FontFamilyFont_android_font;
        // The resource id is 0 when the font attribute is not a reference, and the string form is
        // still read from the same attribute.
        int resourceId = obtainAttributes.getResourceId(fontAttr, 0);
        String fileName = obtainAttributes.getString(fontAttr);
        // Recycled before the parser moves on, because every needed value is already held in
        // locals.
        obtainAttributes.recycle();
        // Consumes anything nested in the font element up to its end tag, so readFamily resumes
        // right after </font>.
        while (xmlPullParser.next() != 3) {
            skip(xmlPullParser);
        }
        return new FontFile(fileName, weight, italic, variationSettings, ttcIndex, resourceId);
    }

    private static FontResourceParser.FamilyResult readFamily(XmlPullParser xmlPullParser, Resources resources) throws XmlPullParserException, IOException {
        // Attributes missing from the tag read as null strings or as the given defaults: certs id
        // 0, fetch strategy 1 and timeout 500.
        TypedArray obtainAttributes = resources.obtainAttributes(Xml.asAttributeSet(xmlPullParser), R.styleable.FontFamily);
        String authority = obtainAttributes.getString(R.styleable.FontFamily_fontProviderAuthority);
        String providerPackage = obtainAttributes.getString(R.styleable.FontFamily_fontProviderPackage);
        String query = obtainAttributes.getString(R.styleable.FontFamily_fontProviderQuery);
        int certsId = obtainAttributes.getResourceId(R.styleable.FontFamily_fontProviderCerts, 0);
        int fetchStrategy = obtainAttributes.getInteger(R.styleable.FontFamily_fontProviderFetchStrategy, 1);
        int fetchTimeout = obtainAttributes.getInteger(R.styleable.FontFamily_fontProviderFetchTimeout, 500);
        obtainAttributes.recycle();
        // Without complete provider attributes the family lists its font files directly
        if (authority == null || providerPackage == null || query == null) {
            ArrayList arrayList = new ArrayList();
            while (xmlPullParser.next() != 3) {
                // Only start tags are acted on; other events between children are passed over, and
                // child elements other than font are skipped whole.
                if (xmlPullParser.getEventType() == 2) {
                    if (xmlPullParser.getName().equals("font")) {
                        arrayList.add(readFont(xmlPullParser, resources));
                    } else {
                        skip(xmlPullParser);
                    }
                }
            }
            // A family with no font children yields null rather than an empty FontFamilyResult.
            if (arrayList.isEmpty()) {
                return null;
            }
            return new FontFamilyResult((FontFile[]) arrayList.toArray(new FontFile[arrayList.size()]));
        }
        // In provider mode, child elements are not read; the loop only moves the parser to the
        // family's end tag.
        while (xmlPullParser.next() != 3) {
            skip(xmlPullParser);
        }
        // Certificates are decoded here at parse time and stored inside the request, together with
        // the strategy and timeout.
        return new ProviderResult(new FontProviderRequest(authority, providerPackage, query, loadCertificates(resources, certsId)), fetchStrategy, fetchTimeout);
    }
}
