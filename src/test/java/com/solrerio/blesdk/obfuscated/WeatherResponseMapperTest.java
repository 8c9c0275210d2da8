/*
 * Parses a fixed JSON answer with WeatherResponseMapper and checks the current temperature, its
 * unit, the rain probability, the expiry time and the daily entry count of the resulting Weather.
 * It then parses null with the same mapper, which leaves getWeather null.
 */
package com.solrerio.blesdk.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.portfolio.platform.data.model.microapp.weather.Weather;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Weather for the watch: the weather service's answer becomes the Weather that the
 * complication and the watch app are built from; no answer gives no weather.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherResponseMapperTest {

    /**
     * Temperatures are in Fahrenheit ("f"), there is one daily entry, and the hourly list is
     * empty.
     */
    private static final String ANSWER = "{"
            + "\"location\":{\"requestedAt\":{\"lat\":48.85,\"lng\":2.35}},"
            + "\"currently\":{\"forecast\":\"rain\",\"rainProbability\":0.4,"
            + "\"temperature\":{\"currently\":68.5,\"min\":60,\"max\":72,\"unit\":\"f\"},"
            + "\"time\":\"2026-12-15T10:00:00.000+00:00\"},"
            + "\"expiredAt\":\"2026-12-15T11:00:00.000+00:00\","
            + "\"daily\":[{\"forecast\":\"cloudy\",\"rainProbability\":0.1,"
            + "\"temperature\":{\"currently\":65,\"min\":55,\"max\":70,\"unit\":\"f\"}}],"
            + "\"hourly\":[]}";

    @Test
    public void answerBecomesTheWeatherTheWatchGets() {
        WeatherResponseMapper mapper = new WeatherResponseMapper();
        mapper.parse((JsonObject) JsonParser.parseString(ANSWER));
        Weather weather = mapper.getWeather();

        assertEquals(68.5f, weather.getCurrently().getTemperature().getCurrently(), 0f);
        // getTempUnit turns the answer's "f" into FAHRENHEIT.
        assertEquals(Weather.TEMP_UNIT.FAHRENHEIT,
                Weather.TEMP_UNIT.Companion.getTempUnit(weather.getCurrently().getTemperature().getUnit()));
        // The tolerance absorbs 0.4 not being exact as a float.
        assertEquals(0.4f, weather.getCurrently().getRainProbability(), 0.0001f);
        // expiredAt carries an explicit +00:00 offset, so its epoch milliseconds do not depend on
        // the test machine's zone.
        assertEquals(1797332400000L, weather.getExpiredAt().getMillis());
        assertEquals(1, weather.getDaily().size());

        // A null answer on a mapper that already holds weather still yields null.
        mapper.parse(null);
        assertNull(mapper.getWeather());
    }
}
