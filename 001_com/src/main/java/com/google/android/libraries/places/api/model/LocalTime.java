package com.google.android.libraries.places.api.model;

import android.os.Parcelable;

import com.google.android.libraries.places.internal.bj;
import com.google.android.libraries.places.internal.go;
import com.google.android.libraries.places.internal.hk;

/**
 * A time in a day, represented by hours and minutes. For example, 8:30 represents (8, 30).
 */
public abstract class LocalTime implements Parcelable {

  /**
   * Creates a new {@link LocalTime} instance using the hour and minutes parameters.
   *
   * @param hours   should be in [0, 23] range
   * @param minutes should be in [0, 59] range
   */
  public static LocalTime newInstance(int hours, int minutes) {
    // Only IllegalStateException is caught and rethrown as IllegalArgumentException; other
    // exceptions pass through unchanged.
    try {
      LocalTime localTime =
          new bj()
              .a(hours)
              .b(minutes)
              .a();
      // The range checks read values back from the built instance, not from the raw arguments.
      int builtHours = localTime.getHours();
      // Stays false unless the built minutes fall within 0 to 59.
      boolean minutesInRange = false;
      go.a(hk.a(Integer.valueOf(0), Integer.valueOf(23))
              .b(Integer.valueOf(builtHours)),
          "Hours must not be out-of-range: 0 to 23, but was: %s.",
          builtHours);
      int builtMinutes = localTime.getMinutes();
      if (hk.a(Integer.valueOf(0), Integer.valueOf(59))
          .b(Integer.valueOf(builtMinutes))) {
        minutesInRange = true;
      }
      // Both checks run before return, so an instance is only returned after its hours and minutes
      // pass.
      go.a(minutesInRange, "Minutes must not be out-of-range: 0 to 59, but was: %s.", builtMinutes);
      return localTime;
    } catch (IllegalStateException e) {
      throw new IllegalArgumentException(e);
    }
  }

  /**
   * Returns hours of this {@link LocalTime} instance.
   */
  public abstract int getHours();

  /**
   * Returns minutes of this {@link LocalTime} instance.
   */
  public abstract int getMinutes();

  /**
   * Builder class for {@link LocalTime}.
   */
  public abstract static class a {

    /**
     * Sets hours of the {@link LocalTime}.
     */
    public abstract a a(int hours);

    /**
     * Sets minutes of the {@link LocalTime}.
     */
    public abstract a b(int minutes);

    /**
     * Builds and returns an instance of {@link LocalTime}.
     */
    public abstract LocalTime a();

  }
}
