/* Stand-in for Google Places (not served by any registry): only the members the app and the Places pieces of the first commit call */
package com.google.android.libraries.places.internal;

import com.google.android.libraries.places.api.model.PlusCode;

public final class bu extends PlusCode.Builder {
    private String compoundCode;
    private String globalCode;

    @Override
    public PlusCode.Builder setCompoundCode(String compoundCode) {
        this.compoundCode = compoundCode;
        return this;
    }

    @Override
    public PlusCode.Builder setGlobalCode(String globalCode) {
        this.globalCode = globalCode;
        return this;
    }

    @Override
    public PlusCode build() {
        final String compound = compoundCode;
        final String global = globalCode;
        return new PlusCode() {
            @Override
            public String getCompoundCode() {
                return compound;
            }

            @Override
            public String getGlobalCode() {
                return global;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            // Unlike the Places SDK's PlusCode, which writes both codes to a parcel, this stub
            // throws.
            @Override
            public void writeToParcel(android.os.Parcel dest, int flags) {
                throw new UnsupportedOperationException("not parcelled in this stand-in");
            }
        };
    }
}
