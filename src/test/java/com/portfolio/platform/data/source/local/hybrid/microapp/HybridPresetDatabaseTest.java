/*
 * Checks HybridPresetDao on an in-memory HybridCustomizeDatabase with three presets for one
 * serial: an active one with pin type 0, one with pin type 1 and one with pin type 3. The test
 * reads the active preset, the listing and the pending presets. It then calls
 * removeAllDeletePinTypePreset, which removes preset 3, and reads the pending count again.
 */
package com.portfolio.platform.data.source.local.hybrid.microapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.room.Room;

import com.portfolio.platform.data.model.room.microapp.HybridPreset;
import com.portfolio.platform.data.model.room.microapp.HybridPresetAppSetting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Hybrid presets kept in the customization database: the active preset of a watch, what
 * waits to be sent, and presets whose delete was sent.
 */
@RunWith(RobolectricTestRunner.class)
public class HybridPresetDatabaseTest {
    private HybridCustomizeDatabase database;
    private HybridPresetDao presets;

    @Before
    public void openDatabase() {
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), HybridCustomizeDatabase.class)
                .allowMainThreadQueries()
                .build();
        presets = database.presetDao();
    }

    @After
    public void closeDatabase() {
        database.close();
    }

    /**
     * Each preset has an empty button list and a creation value built from its id, so the ids must
     * stay single digits for that value to keep one form.
     */
    private static HybridPreset preset(String id, boolean active, int pinType) {
        ArrayList<HybridPresetAppSetting> buttons = new ArrayList<>();
        HybridPreset preset = new HybridPreset(id, "Preset " + id, "B0F0123", buttons, active);
        preset.setCreatedAt("2020-01-0" + id);
        preset.setPinType(pinType);
        return preset;
    }

    @Test
    public void deletedPresetsStayPendingUntilTheServerTakesTheDelete() {
        List<HybridPreset> list = new ArrayList<>();
        list.add(preset("1", true, 0));
        list.add(preset("2", false, 1));
        list.add(preset("3", false, 3));
        presets.upsertPresetList(list);

        assertEquals("1", presets.getActivePresetBySerial("B0F0123").getId());
        assertEquals(2, presets.getAllPreset("B0F0123").size());
        // Two of the three count as pending here; after the removal below only one does, so preset
        // 3 was one of them.
        assertEquals(2, presets.getAllPendingPreset("B0F0123").size());

        presets.removeAllDeletePinTypePreset();
        assertNull(presets.getPresetById("3"));
        assertEquals(1, presets.getAllPendingPreset("B0F0123").size());
    }
}
