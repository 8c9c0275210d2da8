/* Stand-in for the Zendesk support SDK (not served by any registry): only the members the app and its Zendesk pieces call */
package com.zendesk.sdk.storage;

import com.zendesk.sdk.model.helpcenter.ArticleVote;

public interface ArticleVoteStorage extends UserStorage {
    ArticleVote getStoredArticleVote(Long articleUniqueId);

    void storeArticleVote(Long articleUniqueId, ArticleVote articleVote);

    void removeStoredArticleVote(Long articleUniqueId);
}
