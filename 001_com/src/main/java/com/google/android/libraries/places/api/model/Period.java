package com.google.android.libraries.places.api.model;

import android.os.Parcelable;

import com.google.android.libraries.places.internal.bn;

/**
 * Represents the opening and closing times of a place, each given as a {@link TimeOfWeek}.
 **/
public abstract class Period implements Parcelable {

  /**
   * Unlike OpeningHours.builder(), this sets no starting values; open and close come only from the
   * setters called before build().
   */
  public static Builder builder() {
    return new bn();
  }

  /**
   * Returns the opening time of this period.
   */
  public abstract TimeOfWeek getOpen();

  /**
   * Returns the closing time of this period.
   */
  public abstract TimeOfWeek getClose();

  /**
   * Builder class for {@link Period}.
   */
  public abstract static class Builder {

    /**
     * Sets opening hours period.
     */
    public abstract Builder setOpen(TimeOfWeek open);

    /**
     * Sets closing hours period.
     */
    public abstract Builder setClose(TimeOfWeek close);

    /**
     * Builds and returns an instance of {@link Period}.
     */
    public abstract Period build();

  }
}
