/*
 * Supplies the @Local-qualified UAppSystemVersionDataSource by returning a new
 * UAppSystemVersionLocalDataSource on every call.
 */
package com.portfolio.platform.data.source;

import com.portfolio.platform.data.legacy.threedotzero.UAppSystemVersionLocalDataSource;
import com.portfolio.platform.data.source.scope.Local;

public class UAppSystemVersionRepositoryModule {
	@Local
	UAppSystemVersionDataSource provideUserLocalDataSource() {
		return new UAppSystemVersionLocalDataSource();
	}
}
