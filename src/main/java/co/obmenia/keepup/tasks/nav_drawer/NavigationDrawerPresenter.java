/*
 * Presenter sitting between the drawer UI and the category repository. loadCategories asks the
 * repository for categories with a CategoriesLoadedListener, which pushes the result back to the
 * view. Every other method forwards a click to the matching UI method.
 */
package co.obmenia.keepup.tasks.nav_drawer;

import co.obmenia.keepup.categories.data.CategoryRepository;

public class NavigationDrawerPresenter {
    /**
     * Package-visible so that CategoriesLoadedListener can reach the view.
     */
    final NavigationDrawerUi view;
    private final CategoryRepository categorySource;

    public NavigationDrawerPresenter(CategoryRepository source,
                                     NavigationDrawerUi view) {
        this.categorySource = source;
        this.view = view;
    }

    public void loadCategories() {
        categorySource.loadCategories(new CategoriesLoadedListener(this));
    }

    public void openCategory(long categoryId) {
        view.openCategory(categoryId);
    }

    public void onCategoriesClicked() {
        view.onCategoriesClicked();
    }

    public void onOneTimeTasksClicked() {
        view.onOneTimeTasksClicked();
    }

    public void onSettingsClicked() {
        view.onSettingsClicked();
    }

    public void onUpgradeClicked() {
        view.onUpgradeClicked();
    }

}
