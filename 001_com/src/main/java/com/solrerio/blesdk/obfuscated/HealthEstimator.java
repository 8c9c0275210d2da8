package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.enums.Gender;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;

public final class HealthEstimator {

    public static final HealthEstimator INSTANCE = new HealthEstimator();

    private HealthEstimator() {
    }

    /**
     * Age bands for i: under 18 adds 0, 18 to 30 adds 21.565, 31 to 50 adds 25.292, and over 50
     * adds 33.312. Example: i=25, i2=70, i3=170 and MALE give about 214.45 before rounding.
     */
    public final int estimateBasalMetabolicRate(int i, int i2, int i3, Gender gender) {
        double d;
        double d2;
        if (i < 18) {
            d = 0.0d;
        } else if (18 > i || 30 < i) {
            if (30 > i || 50 < i) {
                d = 33.3115727d;
            } else {
                d = 25.291792d;
            }
        } else {
            d = 21.5650154d;
        }
        // Any Gender beyond these three throws NoWhenBranchMatchedException.
        switch (gender) {
            case FEMALE:
                d2 = -171.5010333d;
                break;
            case MALE:
                d2 = -159.3516885d;
                break;
            case OTHER:
                d2 = -64.4165128d;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return MathHelper.roundToInt(d + 147.7007883d + (((double) i2) * 2.3639882d) + (((double) i3) * 0.2297702d) + d2);
    }

    public final int getDefaultActiveMinutes() {
        return 30;
    }

    public final int getDefaultStepGoal() {
        return 5000;
    }

    /**
     * Under 18 gets 540, 18 to 65 inclusive gets 480, and over 65 gets 450.
     */
    public final int getRecommendedSleepMinutes(int i) {
        if (i < 18) {
            return 540;
        }
        return (18 > i || 65 < i) ? 450 : 480;
    }

    /**
     * Returns (i3, i2). i3 depends only on gender (FEMALE 165, MALE 175, OTHER 170), while i2
     * depends on gender and the age bands.
     */
    public final Pair<Integer, Integer> estimateHeightAndWeight(Gender gender, int i) {
        int i2;
        int i3;
        // The case numbers come from GenderSwitchMapping: 1 is FEMALE, 2 is MALE, 3 is OTHER.
        int i4 = GenderSwitchMapping.$EnumSwitchMapping$0[gender.ordinal()];
        if (i4 != 1) {
            if (i4 != 2) {
                if (i4 != 3) {
                    throw new NoWhenBranchMatchedException();
                } else if (i < 18) {
                    i2 = 60;
                    i3 = 170;
                } else if (i < 35) {
                    i2 = 65;
                    i3 = 170;
                } else {
                    i2 = 75;
                    i3 = 170;
                }
            } else if (i < 18) {
                i2 = 65;
                i3 = 175;
            } else if (i < 35) {
                i2 = 70;
                i3 = 175;
            } else if (i < 55) {
                i2 = 80;
                i3 = 175;
            } else {
                i2 = 80;
                i3 = 175;
            }
        } else if (i < 18) {
            i2 = 55;
            i3 = 165;
        } else if (i < 35) {
            i2 = 60;
            i3 = 165;
        } else {
            i2 = 70;
            i3 = 165;
        }
        return new Pair<>(Integer.valueOf(i3), Integer.valueOf(i2));
    }
}
