/*
 * Pairs the About screen's presenter base class with its view interface.
 */
package com.solrerio.blesdk.obfuscated;

public final class AboutContract {
    public static abstract class AboutPresenter extends CoroutineService {
    }

    public interface AboutView extends BaseView<AboutPresenter> {
    }
}
