/*
 * Encodes three configurations of different types into one file with encodeFile, then decodes that
 * file with decodeChecked and looks each configuration back up by its key.
 */
package com.solrerio.blesdk.obfuscated;

import static org.junit.Assert.assertEquals;

import com.solrerio.blesdk.device.data.Version;
import com.solrerio.blesdk.device.data.config.DailyStepGoalConfig;
import com.solrerio.blesdk.device.data.config.DeviceConfigItem;
import com.solrerio.blesdk.device.data.config.DeviceConfigKey;
import com.solrerio.blesdk.device.data.config.SecondTimezoneOffsetConfig;
import com.solrerio.blesdk.device.data.config.VibeStrengthConfig;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The device-config file SetDeviceConfigsPhase writes, read back as GetDeviceConfigsPhase reads it. */
@RunWith(RobolectricTestRunner.class)
public class DeviceConfigFileHandlerTest {

    @Test
    public void configurationsRoundTripByKey() {
        DeviceConfigItem[] configs = {
                new DailyStepGoalConfig(12000L),
                new VibeStrengthConfig(VibeStrengthConfig.VibeStrengthLevel.MEDIUM),
                new SecondTimezoneOffsetConfig((short) -150)};
        byte[] file = DeviceConfigFileHandler.instance.encodeFile((short) 0x0800, new Version((byte) 2, (byte) 0), configs);

        @SuppressWarnings("unchecked")
        Map<DeviceConfigKey, DeviceConfigItem> decoded =
                (Map<DeviceConfigKey, DeviceConfigItem>) DeviceConfigFileHandler.instance.decodeChecked(file);
        // Exactly three entries means no configuration was lost or duplicated; each lookup then
        // relies on the equals of the config classes.
        assertEquals(3, decoded.size());
        assertEquals(configs[0], decoded.get(DeviceConfigKey.DAILY_STEP_GOAL));
        assertEquals(configs[1], decoded.get(DeviceConfigKey.VIBE_STRENGTH));
        assertEquals(configs[2], decoded.get(DeviceConfigKey.SECOND_TIMEZONE_OFFSET));
    }
}
