/*
 * Seeds the contact store directly through ORMLite, over the same SQLite file the provider uses:
 * one Diana group, one contact with id 42 and one phone number. The updater, built through its
 * factory on a NotificationsRepository, is then given new details for id 42. The contact is then
 * read back through the provider.
 */
package com.solrerio.blesdk.obfuscated;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.j256.ormlite.android.AndroidConnectionSource;
import com.j256.ormlite.dao.DaoManager;
import com.portfolio.platform.data.source.NotificationsRepository;
import com.portfolio.platform.data.source.local.NotificationsLocalDataSource;
import com.solrerio.wearables.fsl.contact.Contact;
import com.solrerio.wearables.fsl.contact.ContactGroup;
import com.solrerio.wearables.fsl.contact.ContactProvider;
import com.solrerio.wearables.fsl.contact.PhoneNumber;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * A phone contact that changed updates its stored copy: name, photo and numbers, the old numbers
 * replaced by the new ones (ContactUpdater through NotificationsRepository and the contact store).
 */
@RunWith(RobolectricTestRunner.class)
public class ContactUpdaterTest {

    @Test
    public void changedContactReplacesItsStoredNumbers() throws Exception {
        ContactProvider contacts = ProviderManager.getInstance().getContactProvider();
        contacts.getAllContactGroups(); // opens the store and creates its tables
        // The provider's database is opened a second time at its path, so that rows can be written
        // with ORMLite DAOs the test creates itself.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(contacts.getDbPath(), null, SQLiteDatabase.OPEN_READWRITE);
        AndroidConnectionSource source = new AndroidConnectionSource(db);
        ContactGroup group = new ContactGroup();
        // The group must carry the Diana family, because the read-back below asks only for that
        // family's groups.
        group.setDeviceFamily(MFDeviceFamily.DEVICE_FAMILY_DIANA.getValue());
        DaoManager.createDao(source, ContactGroup.class).create(group);
        Contact contact = new Contact();
        // The updater is given the id as the string "42", which has to find this numeric id.
        contact.setContactId(42);
        contact.setFirstName("Ann");
        contact.setContactGroup(group);
        DaoManager.createDao(source, Contact.class).create(contact);
        PhoneNumber old = new PhoneNumber();
        old.setNumber("5550123");
        old.setContact(contact);
        DaoManager.createDao(source, PhoneNumber.class).create(old);

        // A one-element array lets the lambda count calls while the variable stays effectively
        // final.
        final int[] updates = {0};
        ContactUpdater updater = ContactUpdaterFactory.newInstance(new NotificationsRepository(new NotificationsLocalDataSource()));
        updater.setListener(() -> updates[0]++);
        updater.updateContact("42", "Anna", Arrays.asList("5550999", "5550888"), "content://photo/42");

        // Only one group and one contact exist, so index 0 is the one that was updated.
        Contact stored = contacts.getAllContactGroups(MFDeviceFamily.DEVICE_FAMILY_DIANA.getValue()).get(0).getContacts().get(0);
        assertEquals("Anna", stored.getFirstName());
        assertEquals("content://photo/42", stored.getPhotoThumbUri());
        List<PhoneNumber> numbers = stored.getPhoneNumbers();
        // Two numbers, not three, shows that the old number was removed rather than kept beside
        // the new ones; the order follows the list passed in.
        assertEquals(2, numbers.size());
        assertEquals(Arrays.asList("5550999", "5550888"), Arrays.asList(numbers.get(0).getNumber(), numbers.get(1).getNumber()));
        // The listener fires once for the one update.
        assertEquals(1, updates[0]);
    }
}
