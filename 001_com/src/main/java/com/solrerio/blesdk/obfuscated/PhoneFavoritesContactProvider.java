/*
 * Declares clearing all phone favorites contacts, removing one by a string argument, and saving
 * one, on top of BaseProvider.
 */
package com.solrerio.blesdk.obfuscated;

import com.solrerio.wearables.fsl.BaseProvider;
import com.portfolio.platform.data.model.PhoneFavoritesContact;

public interface PhoneFavoritesContactProvider extends BaseProvider {
    void clearPhoneFavoritesContacts();

    void removePhoneFavoritesContact(String str);

    void savePhoneFavoritesContact(PhoneFavoritesContact phoneFavoritesContact);
}
