/*
 * Declares the category table's reads and writes; Room's implementation supplies their bodies.
 */
package com.portfolio.platform.data.source.local;

import com.portfolio.platform.data.model.Category;
import java.util.List;

/**
 * Room DAO; CategoryDao_Impl holds the SQL.
 */
public interface CategoryDao {
    void upsertCategoryList(List<Category> list);

    List<Category> getAllCategory();

    Category getCategoryById(String id);

    void clearData();
}
