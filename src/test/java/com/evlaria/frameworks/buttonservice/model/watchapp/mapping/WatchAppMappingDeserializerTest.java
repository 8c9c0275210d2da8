/*
 * Tests WatchAppMappingDeserializer, which Gson uses to turn stored JSON back into the right
 * WatchAppMapping subclass. It also round-trips through a Parcel the WatchAppConfig that mapping
 * settings produce.
 */
package com.evlaria.frameworks.buttonservice.model.watchapp.mapping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.solrerio.blesdk.device.data.watchapp.WatchAppConfig;
import com.solrerio.blesdk.device.data.watchapp.WeatherWatchApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WatchAppMappingDeserializerTest {

    private final Gson gson = new GsonBuilder().registerTypeAdapter(WatchAppMapping.class, new WatchAppMappingDeserializer()).create();

    @Test
    public void aStoredMappingComesBackAsItsOwnKindForTheWatch() {
        // Plain Gson writes the subclass's own fields, including its type, which the deserializer
        // reads to choose the class.
        String stored = new Gson().toJson(new WeatherWatchAppMapping());

        WatchAppMapping mapping = gson.fromJson(stored, WatchAppMapping.class);

        assertTrue(mapping instanceof WeatherWatchAppMapping);
        assertEquals(new WeatherWatchAppMapping(), mapping);
        // toSDKSetting turns the app-side mapping into the SDK's matching watch app, here
        // WeatherWatchApp.
        assertTrue(mapping.toSDKSetting() instanceof WeatherWatchApp);
    }

    @Test
    public void theWatchAppsForTheWatchComeBackFromAParcel() {
        WatchAppConfig config = new WatchAppMappingSettings(new WeatherWatchAppMapping(), new MusicWatchAppMapping(),
                new StopWatchWatchAppMapping(), 1L).toSDKSetting();
        Parcel parcel = Parcel.obtain();
        config.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);

        // Equality after the round trip shows that each of the three apps is written and read back
        // in the same order.
        assertEquals(config, WatchAppConfig.CREATOR.createFromParcel(parcel));
        parcel.recycle();
    }

    @Test
    public void anUnknownTypeGivesNoMapping() {
        JsonObject stored = new JsonObject();
        // 99 matches no mapping kind, so the deserializer gives null instead of a mapping.
        stored.addProperty("mType", 99);

        assertNull(gson.fromJson(stored, WatchAppMapping.class));
    }
}
