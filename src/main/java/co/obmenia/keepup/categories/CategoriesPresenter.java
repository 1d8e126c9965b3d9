/*
 * Actions the categories screen forwards: load the list, add a category, or edit one.
 */
package co.obmenia.keepup.categories;

public interface CategoriesPresenter {
    void loadCategories();

    void editCategory(long categoryId);

    void addCategory();
}
