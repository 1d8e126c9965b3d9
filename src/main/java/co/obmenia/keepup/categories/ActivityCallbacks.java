/*
 * Wraps the categories activity as the Reorderable that CategoriesActivity passes to
 * CategoryAdapter.
 */
package co.obmenia.keepup.categories;

import co.obmenia.keepup.categories.touch.Reorderable;

class ActivityCallbacks implements Reorderable {
    final CategoriesActivity activity;

    ActivityCallbacks(CategoriesActivity activity) {
        this.activity = activity;
    }
}
