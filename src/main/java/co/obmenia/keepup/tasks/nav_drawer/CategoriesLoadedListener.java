/*
 * Callback that the presenter's loadCategories hands to the category repository. When the list
 * arrives, it goes straight to the presenter's view, which fills the drawer list.
 */
package co.obmenia.keepup.tasks.nav_drawer;

import java.util.ArrayList;

import co.obmenia.keepup.categories.data.CategoriesListCallback;

class CategoriesLoadedListener implements CategoriesListCallback {
    final NavigationDrawerPresenter presenter;

    CategoriesLoadedListener(NavigationDrawerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCategoriesLoaded(ArrayList categoryList) {
        presenter.view.showCategories(categoryList);
    }
}
