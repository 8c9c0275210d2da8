package com.portfolio.platform.data.source;

/**
 * A source of the micro apps' system versions (UAppSystemVersionRepository's local one).
 */
public interface UAppSystemVersionDataSource {
}
