/* Stand-in for Google Fit data types (play-services-fitness, not served by any registry): only the members the first commit calls */
package com.google.android.gms.fitness.data;

import java.util.List;

final class DataSourceUtils {
    private DataSourceUtils() {
    }

    /** The source's position in the list, or -1 for none. */
    static int findIndex(DataSource dataSource, List<DataSource> dataSources) {
        return dataSource == null ? -1 : dataSources.indexOf(dataSource);
    }
}
