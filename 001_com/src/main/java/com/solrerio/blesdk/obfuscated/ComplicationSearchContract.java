/*
 * Defines the MVP contract for complication search. The Presenter loads, searches and adds
 * Complication items. View2 shows results as pairs of a Complication and a String, along with an
 * empty state, the current search keyword and a single complication's detail.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.model.diana.Complication;

import java.util.List;

import kotlin.Pair;

public final class ComplicationSearchContract {

    public abstract static class Presenter extends CoroutineService {
        public abstract void addComplication(Complication complication);

        public abstract void loadComplications();

        public abstract void searchComplications(String str);
    }

    public interface View2 extends BaseView<Presenter> {
        void showComplicationDetail(Complication complication);

        void showComplications(List<Pair<Complication, String>> list);

        void showEmptyState();

        void showSearchKeyword(String str);

        void showSearchResults(List<Pair<Complication, String>> list);
    }
}
