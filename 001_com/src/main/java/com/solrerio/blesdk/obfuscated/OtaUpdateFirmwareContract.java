/*
 * Defines the presenter and view pair for a screen that lists Explore items. The presenter loads,
 * pages, reloads and refreshes the items and loads tabs. The view shows the list, progress,
 * refreshing, continue, empty, no-data, network-error and error states.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.model.Explore;

import java.util.List;

public final class OtaUpdateFirmwareContract {

    public static abstract class ExplorePresenterBase extends CoroutineService {

        public abstract void loadMore();

        public abstract boolean hasMore();

        public abstract void reloadData();

        public abstract void setRefreshing(boolean refreshing);

        public abstract void refreshExplores();

        public abstract void loadExploreTabs();
    }

    public interface ExploreView extends BaseView<ExplorePresenterBase> {

        void showContinueState();

        void showEmptyState();

        void showNoData();

        /**
         * Any list of Explore subtypes is accepted.
         */
        void showExplores(List<? extends Explore> explores);

        void showProgress4(int progress);

        void showProgress();

        void showProgress2();

        void showRefreshing(boolean refreshing);

        void showNetworkError();

        void showErrorState();
    }
}
