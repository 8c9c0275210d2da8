/* Stand-in for Google Places (not served by any registry): only the members the app and the Places pieces of the first commit call */
package com.google.android.libraries.places.api.model;

public class AddressComponent {
    private final String name;

    public AddressComponent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
