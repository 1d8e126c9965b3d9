/*
 * Turns a row click into an edit request by passing the category's id to the activity's presenter,
 * which is read at click time.
 */
package co.obmenia.keepup.categories;

import co.obmenia.keepup.categories.data.Category;

class CategoryClickHandler implements OnCategoryClickListener {
    final CategoriesActivity activity;
    CategoryClickHandler(CategoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCategoryClick(Category category) {
        activity.presenter.editCategory(category.getId());
    }
}
