/*
 * Pairs the battery view type with its presenter base; neither adds members.
 */
package com.solrerio.blesdk.obfuscated;

public final class BatteryContract {
    public interface View2 extends BaseView<Presenter> {
    }

    public static abstract class Presenter extends CoroutineService {
    }
}
