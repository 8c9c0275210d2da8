package com.google.android.libraries.places.api.model;

import android.os.Parcelable;

import com.google.android.libraries.places.internal.bu;

/**
 * A plus code, given as a global code and a compound code.
 */
public abstract class PlusCode implements Parcelable {

  /**
   * No starting values are set here; both codes come only from the setters, and nothing in this
   * class checks their form.
   */
  public static Builder builder() {
    return new bu();
  }

  /**
   * Returns the compound code of this {@link PlusCode}.
   */
  public abstract String getCompoundCode();

  /**
   * Returns the global code of this {@link PlusCode}.
   */
  public abstract String getGlobalCode();

  /**
   * Builder class for {@link PlusCode}.
   */
  public abstract static class Builder {

    /** Sets the {@code compoundCode} field of this {@link PlusCode} instance. */
    public abstract Builder setCompoundCode(String compoundCode);

    /** Sets the {@code globalCode} field of this {@link PlusCode} instance. */
    public abstract Builder setGlobalCode(String globalCode);

    /** Builds an instance of {@link PlusCode}. */
    public abstract PlusCode build();
  }
}
