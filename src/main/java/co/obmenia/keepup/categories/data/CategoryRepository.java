/*
 * Category data operations: reads deliver through callbacks, while add, update and delete return
 * nothing.
 */
package co.obmenia.keepup.categories.data;

public interface CategoryRepository {
    void loadCategories(CategoriesListCallback callback);
    void getCategory(long categoryId, CategoryCallback callback);

    void addCategory(String name, int color, String notes);

    void updateCategory(long categoryId, String name, int color, String notes);

    void deleteCategory(long categoryId);
}
