package com.zendesk.sdk.network.impl;

import com.zendesk.logger.Logger;
import com.zendesk.sdk.model.helpcenter.ArticleVote;
import com.zendesk.sdk.storage.ArticleVoteStorage;

/**
 * Stands in for ArticleVoteStorage before Zendesk is set up: every method passes LOG_TAG and a
 * not-initialised message to Logger.c and does nothing else. No vote is ever kept, so reads come
 * back null and the cache key is empty.
 */
public class StubArticleVoteStorage implements ArticleVoteStorage {

    /**
     * Passed with every message so output can be traced to this stub.
     */
    private static final String LOG_TAG = "StubArticleVoteStorage";

    @Override
    public ArticleVote getStoredArticleVote(final Long articleUniqueId) {
        Logger.c(LOG_TAG, "Zendesk not initialised");
        // Callers must cope with null here, since storeArticleVote keeps nothing.
        return null;
    }

    @Override
    public void storeArticleVote(final Long articleUniqueId, final ArticleVote articleVote) {
        Logger.c(LOG_TAG, "Zendesk not initialised");
    }

    @Override
    public void removeStoredArticleVote(final Long articleUniqueId) {
        Logger.c(LOG_TAG, "Zendesk not initialised");
    }

    @Override
    public void clearUserData() {
        Logger.c(LOG_TAG, "Zendesk not initialised");
    }

    @Override
    public String getCacheKey() {
        Logger.c(LOG_TAG, "Zendesk not initialised");
        return "";
    }
}
