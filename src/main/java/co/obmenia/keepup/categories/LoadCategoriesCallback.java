/*
 * Receives the loaded list from the repository and hands it unchanged to the presenter's view for
 * display. It runs on whatever thread the repository calls it from.
 */
package co.obmenia.keepup.categories;

import java.util.ArrayList;

import co.obmenia.keepup.categories.data.CategoriesListCallback;

class LoadCategoriesCallback implements CategoriesListCallback {
    final CategoriesPresenterImpl presenter;

    LoadCategoriesCallback(CategoriesPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCategoriesLoaded(ArrayList categories) {
        presenter.view.showCategories(categories);
    }
}
