/*
 * Supplies the SleepDayView held by a SleepDayViewModule as a Factory. get calls createView, which
 * goes through provideView to provideViewChecked. Dagger's checkNotNull there throws
 * NullPointerException with the given message if the module's view is null.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class SleepDayViewModuleProvideViewFactory implements Factory {
    public SleepDayViewModuleProvideViewFactory(SleepDayViewModule sleepDayViewModule) {
        this.module = sleepDayViewModule;
    }

    public static SleepDayContract.SleepDayView provideView(SleepDayViewModule sleepDayViewModule) {
        return provideViewChecked(sleepDayViewModule);
    }

    public static SleepDayContract.SleepDayView provideViewChecked(SleepDayViewModule sleepDayViewModule) {
        return Preconditions.checkNotNull(sleepDayViewModule.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public SleepDayContract.SleepDayView createView() {
        return provideView(this.module);
    }

    @Override
    public Object get() {
        return createView();
    }

    private SleepDayViewModule module;
}
