package com.evlaria.frameworks.buttonservice.model.alarm;

import static org.junit.Assert.assertTrue;

import com.evlaria.frameworks.buttonservice.extensions.AlarmExtensionKt;

import org.junit.Test;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;

public class AlarmSettingTest {

    /** Alarms on Sunday and Monday and on Tuesday alone are told apart by their days, whatever their order. */
    @Test
    public void theSameAlarmsInAnotherOrderAreTheSame() {
        AlarmSetting sundayMonday = new AlarmSetting(7, 0, true, new HashSet<>(EnumSet.of(AlarmSetting.AlarmDay.SUNDAY, AlarmSetting.AlarmDay.MONDAY)));
        AlarmSetting tuesday = new AlarmSetting(7, 0, true, new HashSet<>(EnumSet.of(AlarmSetting.AlarmDay.TUESDAY)));
        List<AlarmSetting> stored = Arrays.asList(sundayMonday, tuesday);

        assertTrue(AlarmExtensionKt.isSame(stored, Arrays.asList(tuesday, sundayMonday)));
    }
}
