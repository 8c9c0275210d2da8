/* Stand-in for Google Places (not served by any registry): only the members the app and the Places pieces of the first commit call */
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;

/** One match of a query: the place's name (primary) and address (secondary); the matched part styled. */
public final class AutocompletePrediction {
    private final String placeId;
    private final String primary;
    private final String secondary;
    private final String query;

    public AutocompletePrediction(String placeId, String primary, String secondary, String query) {
        this.placeId = placeId;
        this.primary = primary;
        this.secondary = secondary;
        this.query = query;
    }

    public String getPlaceId() {
        return placeId;
    }

    public SpannableString getFullText(CharacterStyle matchStyle) {
        return styled(secondary.isEmpty() ? primary : primary + ", " + secondary, matchStyle);
    }

    public SpannableString getPrimaryText(CharacterStyle matchStyle) {
        return styled(primary, matchStyle);
    }

    public SpannableString getSecondaryText(CharacterStyle matchStyle) {
        return styled(secondary, matchStyle);
    }

    private SpannableString styled(String text, CharacterStyle matchStyle) {
        SpannableString out = new SpannableString(text);
        int at = query.isEmpty() ? -1 : text.toLowerCase().indexOf(query.toLowerCase());
        if (matchStyle != null && at >= 0) {
            out.setSpan(CharacterStyle.wrap(matchStyle), at, at + query.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return out;
    }
}
