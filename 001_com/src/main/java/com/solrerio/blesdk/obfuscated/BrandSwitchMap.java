/*
 * Maps each listed FossilBrand constant, by its ordinal, to a fixed code from 1 to 10, so reading
 * $EnumSwitchMapping$0[brand.ordinal()] yields a dense int. Constants that are not listed keep the
 * default 0.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.enums.FossilBrand;

public final class BrandSwitchMap {
    /**
     * The array is sized from values().length when the class loads, so every current ordinal is a
     * valid index.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[FossilBrand.values().length];

    static {
        $EnumSwitchMapping$0[FossilBrand.CHAPS.ordinal()] = 1;
        $EnumSwitchMapping$0[FossilBrand.DIESEL.ordinal()] = 2;
        $EnumSwitchMapping$0[FossilBrand.EA.ordinal()] = 3;
        $EnumSwitchMapping$0[FossilBrand.KATESPADE.ordinal()] = 4;
        $EnumSwitchMapping$0[FossilBrand.MICHAELKORS.ordinal()] = 5;
        $EnumSwitchMapping$0[FossilBrand.SKAGEN.ordinal()] = 6;
        $EnumSwitchMapping$0[FossilBrand.AX.ordinal()] = 7;
        $EnumSwitchMapping$0[FossilBrand.RELIC.ordinal()] = 8;
        $EnumSwitchMapping$0[FossilBrand.MJ.ordinal()] = 9;
        $EnumSwitchMapping$0[FossilBrand.FOSSIL.ordinal()] = 10;
    }
}
