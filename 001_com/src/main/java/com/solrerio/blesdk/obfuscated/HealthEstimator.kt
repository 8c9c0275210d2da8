package com.solrerio.blesdk.obfuscated

import com.portfolio.platform.enums.Gender

import kotlin.math.roundToInt

object HealthEstimator {

    /**
     * Age bands for age: under 18 adds 0, 18 to 30 adds 21.565, 31 to 50 adds 25.292, and over 50
     * adds 33.312. Example: age=25, weight=70, height=170 and MALE give about 214.45 before rounding.
     */
    fun estimateBasalMetabolicRate(age: Int, weight: Int, height: Int, gender: Gender): Int {
        val d: Double = if (age < 18) {
            0.0
        } else if (18 > age || 30 < age) {
            if (30 > age || 50 < age) {
                33.3115727
            } else {
                25.291792
            }
        } else {
            21.5650154
        }
        val d2: Double = when (gender) {
            Gender.FEMALE -> -171.5010333
            Gender.MALE -> -159.3516885
            Gender.OTHER -> -64.4165128
        }
        return (d + 147.7007883 + (weight.toDouble() * 2.3639882) + (height.toDouble() * 0.2297702) + d2).roundToInt()
    }

    fun getDefaultActiveMinutes(): Int {
        return 30
    }

    fun getDefaultStepGoal(): Int {
        return 5000
    }

    /**
     * Under 18 gets 540, 18 to 65 inclusive gets 480, and over 65 gets 450.
     */
    fun getRecommendedSleepMinutes(age: Int): Int {
        if (age < 18) {
            return 540
        }
        return if (18 > age || 65 < age) 450 else 480
    }

    /**
     * Returns (height, weight). height depends only on gender (FEMALE 165, MALE 175, OTHER 170),
     * while weight depends on gender and the age bands.
     */
    fun estimateHeightAndWeight(gender: Gender, age: Int): Pair<Int, Int> {
        val weight: Int
        val height: Int
        when (gender) {
            Gender.OTHER -> {
                height = 170
                weight = if (age < 18) 60 else if (age < 35) 65 else 75
            }
            Gender.MALE -> {
                height = 175
                weight = if (age < 18) 65 else if (age < 35) 70 else if (age < 55) 80 else 80
            }
            Gender.FEMALE -> {
                height = 165
                weight = if (age < 18) 55 else if (age < 35) 60 else 70
            }
        }
        return Pair(height, weight)
    }
}
