package com.solrerio.wearables.fsl.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.AndroidConnectionSource;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;

import com.solrerio.wearables.fsl.shared.UpgradeCommand;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ContactProviderImpTest {

    /** Writes straight into the provider's database, as the notification settings store does. */
    static <T> Dao<T, Integer> dao(ContactProviderImp provider, Class<T> type) throws Exception {
        provider.getAllContactGroups(); // opens the database and creates its tables
        SQLiteDatabase db = SQLiteDatabase.openDatabase(provider.getDbPath(), null, SQLiteDatabase.OPEN_READWRITE);
        return DaoManager.createDao(new AndroidConnectionSource(db), type);
    }

    @Test
    public void favoriteContactGroupIsStoredMatchedAndRemoved() throws Exception {
        ContactProviderImp provider = new ContactProviderImp(RuntimeEnvironment.getApplication(), "contact.db");
        int diana = MFDeviceFamily.DEVICE_FAMILY_DIANA.getValue();

        ContactGroup group = new ContactGroup();
        group.setDeviceFamily(diana);
        group.setHour(3);
        dao(provider, ContactGroup.class).create(group);
        Contact contact = new Contact();
        contact.setContactId(42);
        contact.setFirstName("Ann");
        contact.setUseCall(true);
        contact.setContactGroup(group);
        dao(provider, Contact.class).create(contact);
        PhoneNumber number = new PhoneNumber();
        number.setNumber("5550123");
        number.setContact(contact);
        dao(provider, PhoneNumber.class).create(number);

        List<ContactGroup> groups = provider.getAllContactGroups(diana);
        assertEquals(1, groups.size());
        assertEquals(3, groups.get(0).getHour());
        Contact stored = groups.get(0).getContacts().get(0);
        assertEquals(42, stored.getContactId());
        assertEquals("5550123", stored.getPhoneNumbers().get(0).getNumber());
        assertTrue(provider.getAllContactGroups(MFDeviceFamily.DEVICE_FAMILY_SAM.getValue()).isEmpty());

        assertEquals(1, provider.getContactGroupsMatchingIncomingCall("5550123", diana).size());
        assertTrue(provider.getContactGroupsMatchingIncomingCall("5559999", diana).isEmpty());
        // calls are shown for this contact, messages are not
        assertTrue(provider.getContactGroupsMatchingSms("Ann", diana).isEmpty());

        provider.removeContactGroup(groups.get(0));
        assertTrue(provider.getAllContactGroups().isEmpty());
    }

    @Test
    public void openingAtANewerVersionRunsTheStepsInBetween() {
        new ContactProviderImp(RuntimeEnvironment.getApplication(), "upgrade.db").getAllContactGroups();
        final List<Integer> ran = new ArrayList<>();
        ContactProviderImp upgraded = new ContactProviderImp(RuntimeEnvironment.getApplication(), "upgrade.db") {
            @Override
            public int getDbVersion() {
                return 3;
            }

            @Override
            public Map<Integer, UpgradeCommand> getDbUpgrades() {
                HashMap<Integer, UpgradeCommand> upgrades = new HashMap<>();
                upgrades.put(2, new UpgradeCommand() {
                    @Override
                    public void execute(SQLiteDatabase db) {
                        ran.add(2);
                        db.execSQL("ALTER TABLE contactgroup ADD COLUMN note VARCHAR");
                    }
                });
                upgrades.put(3, new UpgradeCommand() {
                    @Override
                    public void execute(SQLiteDatabase db) {
                        ran.add(3);
                    }
                });
                upgrades.put(4, new UpgradeCommand() {
                    @Override
                    public void execute(SQLiteDatabase db) {
                        ran.add(4);
                    }
                });
                return upgrades;
            }
        };
        assertTrue(upgraded.getAllContactGroups().isEmpty());
        assertEquals(Arrays.asList(2, 3), ran);
        assertTrue(upgraded.getDbPath().endsWith("upgrade.db"));
    }
}
