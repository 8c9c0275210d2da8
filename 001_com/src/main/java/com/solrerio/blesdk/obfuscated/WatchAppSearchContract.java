/*
 * Defines the watch app search presenter, which loads entries, takes a query and a chosen
 * WatchApp, together with the view that shows results and recent results as WatchApp-string pairs,
 * an empty state, the selection and the query text.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.model.diana.WatchApp;

import java.util.List;

import kotlin.Pair;

public final class WatchAppSearchContract {

    public static abstract class Presenter extends CoroutineService {
        public abstract void onLoadPresets();

        public abstract void onWatchAppSelected(WatchApp watchApp);

        public abstract void onSearchQuery(String str);
    }

    public interface View2 extends BaseView<Presenter> {
        void showEmptyState();

        void showSearchResults(List<Pair<WatchApp, String>> list);

        void showRecentSearchResults(List<Pair<WatchApp, String>> list);

        void showWatchAppSelected(WatchApp watchApp);

        void showSearchQuery(String str);
    }
}
