/*
 * Defines the two sides of the micro-app search screen. The view gets result lists of micro-app
 * and name pairs, a filter query, a clear request and the chosen micro app. The presenter receives
 * the query, clear and selection actions from the view.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.model.room.microapp.MicroApp;

import java.util.List;

import kotlin.Pair;

/**
 * Contract of the micro-app search (SearchFragment, SearchMicroAppPresenter): each result is a
 * micro app with its shown name.
 */
public final class SearchMicroAppContract {

    public interface View extends BaseView<Presenter> {
        void showSearchResults(List<Pair<MicroApp, String>> results);

        void showRecentSearchResults(List<Pair<MicroApp, String>> recentSearchResult);

        void filterSearch(String query);

        void clearSearchResults();

        void onMicroAppSelected(MicroApp selectedMicroApp);
    }

    /**
     * The presenter is an abstract class rather than an interface, so each implementation also
     * inherits CoroutineService.
     */
    public static abstract class Presenter extends CoroutineService {
        public abstract void searchMicroApps(String query);

        public abstract void clearSearchQuery();

        public abstract void selectMicroApp(MicroApp selectedMicroApp);
    }
}
