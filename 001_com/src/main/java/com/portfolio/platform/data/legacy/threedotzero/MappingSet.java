package com.portfolio.platform.data.legacy.threedotzero;

import com.j256.ormlite.table.DatabaseTable;
import com.portfolio.platform.data.legacy.onedotfive.FavoriteMappingSet;

/**
 * A set of button mappings of the 3.0 app: the 1.5 favorite mapping set, kept in the 3.0 device
 * store's "mappingSet" table.
 */
@DatabaseTable(tableName = "mappingSet")
public class MappingSet extends FavoriteMappingSet {
}
