/*
 * Operations the presenter calls on the screen: show a list, or open add or edit.
 */
package co.obmenia.keepup.categories;

import java.util.List;

public interface CategoriesView {
    void showCategories(List categories);

    void openAddCategory();
    void showEditCategory(long categoryId);
}
