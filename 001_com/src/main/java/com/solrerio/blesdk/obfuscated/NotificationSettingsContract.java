/*
 * Pairs a view that shows a selected type index and a title with a presenter that receives type
 * changes and a call flag.
 */
package com.solrerio.blesdk.obfuscated;

public interface NotificationSettingsContract {

    public interface View extends BaseView<Presenter> {
        void showSelectedType(int i);

        void setTitle(String str);
    }

    public static abstract class Presenter extends CoroutineService {
        public abstract void changeSettingsType(int i);

        public abstract void setIsCall(boolean z);
    }
}
