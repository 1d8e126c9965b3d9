/*
 * Receives a loaded category from the repository and unpacks its name, colour and notes into the
 * presenter's view through showCategory.
 */
package co.obmenia.keepup.categories.add_edit_category;

import co.obmenia.keepup.categories.data.Category;
import co.obmenia.keepup.categories.data.CategoryCallback;

class CategoryLoadAdapter implements CategoryCallback {

    final CategoryPresenterImpl presenter;

    CategoryLoadAdapter(CategoryPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCategoryLoaded(Category category) {
        // Reads the presenter's package-visible view field directly.
        presenter.view.showCategory(category.getName(), category.getColor(), category.getNotes());
    }
}
