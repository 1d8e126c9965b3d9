/*
 * Forwards add and edit to the view, and fetches the list from the repository, whose answer
 * LoadCategoriesCallback passes to the view.
 */
package co.obmenia.keepup.categories;

import co.obmenia.keepup.categories.data.CategoryRepository;

public class CategoriesPresenterImpl implements CategoriesPresenter {
    private final CategoryRepository repository;
    /**
     * Package-private so LoadCategoriesCallback can deliver results to it.
     */
    final CategoriesView view;

    public CategoriesPresenterImpl(
            CategoryRepository repository,
            CategoriesView view
    ) {
        this.repository = repository;
        this.view = view;
    }

    @Override
    public void loadCategories() {
        repository.loadCategories(new LoadCategoriesCallback(this));
    }

    @Override
    public void addCategory() {
        view.openAddCategory();
    }

    @Override
    public void editCategory(long categoryId) {
        view.showEditCategory(categoryId);
    }
}
