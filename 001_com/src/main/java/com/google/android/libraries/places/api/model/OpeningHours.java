package com.google.android.libraries.places.api.model;

import android.os.Parcelable;
import android.text.TextUtils;

import com.google.android.libraries.places.internal.bl;
import com.google.android.libraries.places.internal.go;
import com.google.android.libraries.places.internal.ha;

import java.util.ArrayList;
import java.util.List;

/**
 * Describes the opening hours of a place.
 */
public abstract class OpeningHours implements Parcelable {

  /**
   * Both lists start empty, so building without calling the setters gives empty periods and
   * weekday text.
   */
  public static Builder builder() {
    return new bl()
        .setPeriods(new ArrayList<>())
        .setWeekdayText(new ArrayList<>());
  }

  /**
   * Get the opening-closing periods of every day.
   */
  public abstract List<Period> getPeriods();

  /**
   * Get free-form strings that represent the opening hours of a place.
   */
  public abstract List<String> getWeekdayText();

  /**
   * Builder class for {@link OpeningHours}.
   */
  public abstract static class Builder {

    /**
     * Sets the {@code periods} field of this {@link OpeningHours} instance.
     */
    public abstract Builder setPeriods(List<Period> periods);

    /**
     * Sets the {@code weekdayText} field of this {@link OpeningHours} instance.
     */
    public abstract Builder setWeekdayText(List<String> weekdayText);

    /**
     * Builds an instance of {@link OpeningHours}.
     */
    public abstract OpeningHours a();

    /**
     * Builds an instance of {@link OpeningHours}.
     */
    public OpeningHours build() {
      // This first build only exposes the set lists for checking; its result is then discarded.
      OpeningHours hiddenOpeningHours = a();

      for (String weekdayText : hiddenOpeningHours.getWeekdayText()) {
        go.b(
            !TextUtils.isEmpty(weekdayText), "WeekdayText must not contain null or empty values.");
      }

      // The lists are replaced by ha.a results and the builder builds again, so the returned
      // instance holds those lists.
      setPeriods(ha.a(hiddenOpeningHours.getPeriods()));
      setWeekdayText(ha.a(hiddenOpeningHours.getWeekdayText()));

      return a();
    }
  }
}
