/*
 * Collects device configuration items in order and hands them out as an array. Each add method
 * builds one config object from its arguments, passes it to addItem and returns the same builder,
 * so calls can be chained, and toArray takes the result at the end. The list is the only state.
 * Every add goes through addItem, which drops any earlier item with a matching key before
 * appending, so the list never holds two items with the same key.
 */
package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.device.data.config.BiometricProfile
import com.solrerio.blesdk.device.data.config.DailyActiveMinuteGoalConfig
import com.solrerio.blesdk.device.data.config.DailyCalorieConfig
import com.solrerio.blesdk.device.data.config.DailyCalorieGoalConfig
import com.solrerio.blesdk.device.data.config.DailyDistanceConfig
import com.solrerio.blesdk.device.data.config.DailySleepConfig
import com.solrerio.blesdk.device.data.config.DailyStepConfig
import com.solrerio.blesdk.device.data.config.DailyStepGoalConfig
import com.solrerio.blesdk.device.data.config.DailyTotalActiveMinuteConfig
import com.solrerio.blesdk.device.data.config.DeviceConfigItem
import com.solrerio.blesdk.device.data.config.DisplayUnitConfig
import com.solrerio.blesdk.device.data.config.HeartRateModeConfig
import com.solrerio.blesdk.device.data.config.InactiveNudgeConfig
import com.solrerio.blesdk.device.data.config.SecondTimezoneOffsetConfig
import com.solrerio.blesdk.device.data.config.TimeConfig
import com.solrerio.blesdk.device.data.config.VibeStrengthConfig
import com.solrerio.blesdk.device.data.enumerate.CaloriesUnit
import com.solrerio.blesdk.device.data.enumerate.DateFormat
import com.solrerio.blesdk.device.data.enumerate.DistanceUnit
import com.solrerio.blesdk.device.data.enumerate.TemperatureUnit
import com.solrerio.blesdk.device.data.enumerate.TimeFormat

import java.util.ArrayList

class DeviceConfigBuilder {

    /**
     * A plain ArrayList with no locking, so concurrent add calls on one builder are not
     * coordinated with each other.
     */
    private val items = ArrayList<DeviceConfigItem>()

    // Replaces any item already added with the same key
    private fun addItem(item: DeviceConfigItem) {
        // A re-added key also moves to the end of the list. For example, if both step items share
        // a key and the step goal has another key, adding a step, then a goal, then a step again
        // leaves the order goal, step, and only the second step value is kept.
        items.removeAll { it.key == item.key }
        items.add(item)
    }

    /**
     * Copies the current items into a new array, so later add calls do not change an array already
     * returned, although the item objects themselves are shared. If nothing was added, the array
     * is empty.
     */
    fun toArray(): Array<DeviceConfigItem> {
        return items.toTypedArray()
    }

    /**
     * The config object is constructed before addItem runs. If its constructor throws
     * IllegalArgumentException, the builder keeps its previous contents, including any older item
     * with the same key.
     */
    @Throws(IllegalArgumentException::class)
    fun addDailyStep(steps: Long): DeviceConfigBuilder {
        addItem(DailyStepConfig(steps))
        return this
    }

    @Throws(IllegalArgumentException::class)
    fun addDailyStepGoal(steps: Long): DeviceConfigBuilder {
        addItem(DailyStepGoalConfig(steps))
        return this
    }

    @Throws(IllegalArgumentException::class)
    fun addDailyCalorie(calories: Long): DeviceConfigBuilder {
        addItem(DailyCalorieConfig(calories))
        return this
    }

    @Throws(IllegalArgumentException::class)
    fun addDailyCalorieGoal(calories: Long): DeviceConfigBuilder {
        addItem(DailyCalorieGoalConfig(calories))
        return this
    }

    @Throws(IllegalArgumentException::class)
    fun addDailyDistance(distance: Long): DeviceConfigBuilder {
        addItem(DailyDistanceConfig(distance))
        return this
    }

    /**
     * The six values go to InactiveNudgeConfig unchanged and in the same order, and this method
     * does no range checking of its own on hours or minutes.
     */
    @Throws(IllegalArgumentException::class)
    fun addInactiveNudge(startHour: Byte,
        startMinute: Byte,
        stopHour: Byte,
        stopMinute: Byte,
        inactiveNudgeMinute: Short,
        state: InactiveNudgeConfig.State): DeviceConfigBuilder {
        addItem(InactiveNudgeConfig(startHour, startMinute, stopHour, stopMinute, inactiveNudgeMinute, state))
        return this
    }

    @Throws(IllegalArgumentException::class)
    fun addBiometricProfile(age: Byte,
        gender: BiometricProfile.Gender,
        weightInKg: Short,
        heightInCm: Short,
        wearingPosition: BiometricProfile.WearingPosition): DeviceConfigBuilder {
        addItem(BiometricProfile(age, gender, weightInKg, heightInCm, wearingPosition))
        return this
    }

    /**
     * Passes timeInSecond, second and alarmTypeMask straight to TimeConfig, and nothing here
     * relates the separate second argument to timeInSecond.
     */
    @Throws(IllegalArgumentException::class)
    fun addTime(timeInSecond: Long, second: Short, alarmTypeMask: Short): DeviceConfigBuilder {
        addItem(TimeConfig(timeInSecond, second, alarmTypeMask))
        return this
    }

    fun addHeartRateMode(heartRateMode: HeartRateModeConfig.HeartRateMode): DeviceConfigBuilder {
        addItem(HeartRateModeConfig(heartRateMode))
        return this
    }

    fun addVibeStrength(vibeStrength: VibeStrengthConfig.VibeStrengthLevel): DeviceConfigBuilder {
        addItem(VibeStrengthConfig(vibeStrength))
        return this
    }

    /**
     * All five display settings travel as one item, so changing a single unit means passing all
     * five again. A later call replaces the whole earlier item when their keys match.
     */
    fun addDisplayUnit(temperatureUnit: TemperatureUnit,
        caloriesUnit: CaloriesUnit,
        distanceUnit: DistanceUnit,
        timeFormat: TimeFormat,
        dateFormat: DateFormat): DeviceConfigBuilder {
        addItem(DisplayUnitConfig(temperatureUnit, caloriesUnit, distanceUnit, timeFormat, dateFormat))
        return this
    }

    @Throws(IllegalArgumentException::class)
    fun addSecondTimezoneOffset(secondTimezoneOffset: Short): DeviceConfigBuilder {
        addItem(SecondTimezoneOffsetConfig(secondTimezoneOffset))
        return this
    }

    @Throws(IllegalArgumentException::class)
    fun addDailyTotalActiveMinute(totalActiveMinute: Int): DeviceConfigBuilder {
        addItem(DailyTotalActiveMinuteConfig(totalActiveMinute))
        return this
    }

    @Throws(IllegalArgumentException::class)
    fun addDailyActiveMinuteGoal(activeMinuteGoal: Int): DeviceConfigBuilder {
        addItem(DailyActiveMinuteGoalConfig(activeMinuteGoal))
        return this
    }

    /**
     * The four sleep values form one DailySleepConfig, so a later call with the same key replaces
     * them together rather than one by one.
     */
    @Throws(IllegalArgumentException::class)
    fun addDailySleep(asleepMinute: Int, sleepStateDistInMinute: Int, goalMinute: Int, consistentGoal: Int): DeviceConfigBuilder {
        addItem(DailySleepConfig(asleepMinute, sleepStateDistInMinute, goalMinute, consistentGoal))
        return this
    }
}
