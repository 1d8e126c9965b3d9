/*
 * Backed directly by CategoryColors: every method runs its query on the calling thread, and each
 * read calls its callback before returning.
 */
package co.obmenia.keepup.categories.data;

import java.util.ArrayList;

public class CategoryRepositoryImpl implements CategoryRepository {
    @Override
    public void loadCategories(CategoriesListCallback callback) {
        ArrayList categories = CategoryColors.queryAll();
        callback.onCategoriesLoaded(categories);
    }

    @Override
    public void getCategory(long categoryId, CategoryCallback callback) {
        Category category = CategoryColors.queryById(categoryId);
        // category is null when no row matches the id.
        callback.onCategoryLoaded(category);
    }

    @Override
    public void addCategory(String name, int color, String notes) {
        // The new row id returned by insert is discarded.
        CategoryColors.insert(name, color, notes);
    }

    @Override
    public void updateCategory(long categoryId, String name, int color, String notes) {
        CategoryColors.update(categoryId, name, color, notes);
    }

    @Override
    public void deleteCategory(long categoryId) {
        CategoryColors.delete(categoryId);
    }
}
