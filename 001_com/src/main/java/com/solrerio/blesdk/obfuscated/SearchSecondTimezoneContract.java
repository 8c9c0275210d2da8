/*
 * Defines the MVP contract for second-timezone search. View2 shows a list of SecondTimezoneSetting
 * and the search keyword, while Presenter declares no methods of its own beyond those of
 * CoroutineService.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.model.setting.SecondTimezoneSetting;

import java.util.List;

public interface SearchSecondTimezoneContract {

    public interface View2 extends BaseView<Presenter> {
        void showTimezoneList(List<SecondTimezoneSetting> list);

        void showSearchKeyword(String str);
    }

    public static abstract class Presenter extends CoroutineService {
    }
}
