/*
 * Receives the full category list once a repository load completes.
 */
package co.obmenia.keepup.categories.data;

import java.util.ArrayList;

public interface CategoriesListCallback {
    void onCategoriesLoaded(ArrayList categories);
}
