/*
 * Callback for a tap on a category row, given that row's Category.
 */
package co.obmenia.keepup.categories;

import co.obmenia.keepup.categories.data.Category;

public interface OnCategoryClickListener {
    void onCategoryClick(Category category);
}
