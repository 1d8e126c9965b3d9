/*
 * Receives one category looked up by id, which is null when CategoryRepositoryImpl finds no row.
 */
package co.obmenia.keepup.categories.data;

public interface CategoryCallback {
    void onCategoryLoaded(Category category);
}
