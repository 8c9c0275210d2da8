package com.portfolio.platform.data.legacy.threedotzero;

import com.portfolio.platform.data.source.UAppSystemVersionDataSource;

/**
 * The micro apps' system versions kept on the phone.
 */
public class UAppSystemVersionLocalDataSource implements UAppSystemVersionDataSource {
}
