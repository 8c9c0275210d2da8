package com.solrerio.blesdk.obfuscated;

/**
 * The view and presenter add nothing to BaseView and CoroutineService.
 */
public final class TroubleshootingContract {
    public interface View2 extends BaseView<Presenter> {
    }

    public static abstract class Presenter extends CoroutineService {
    }
}
