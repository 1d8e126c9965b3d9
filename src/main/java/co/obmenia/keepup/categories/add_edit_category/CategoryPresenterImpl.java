/*
 * Routes screen actions either to the category repository or straight back to the view. Each write
 * (add, update or remove) is followed by closeWithResult, so a finished save or delete ends the
 * screen. The pick, remove-request and name-required methods only forward to the matching view
 * method.
 */
package co.obmenia.keepup.categories.add_edit_category;

import co.obmenia.keepup.categories.data.CategoryRepository;
import co.obmenia.keepup.tasks.data.TaskDatabase;

public class CategoryPresenterImpl implements CategoryPresenter {

    /**
     * Package-visible so that CategoryLoadAdapter can reach the view when a load completes.
     */
    final CategoryView view;
    private final CategoryRepository repository;

    public CategoryPresenterImpl(CategoryRepository repository, CategoryView view) {
        this.repository = repository;
        this.view = view;
    }

    @Override
    public void loadCategory(long id) {
        repository.getCategory(id, new CategoryLoadAdapter(this));
    }

    @Override
    public void addCategory(String name, int color, String notes) {
        repository.addCategory(name, color, notes);
        view.closeWithResult();
    }

    @Override
    public void updateCategory(long id, String name, int color, String notes) {
        repository.updateCategory(id, name, color, notes);
        view.closeWithResult();
    }

    @Override
    public void removeCategory(long id) {
        repository.deleteCategory(id);
        // Removing a category also deletes the tasks filed under the same id before the screen
        // closes.
        TaskDatabase.deleteTasksInCategory(id);
        view.closeWithResult();
    }

    @Override
    public void requestRemove() {
        view.showRemoveConfirm();
    }

    @Override
    public void pickColor() {
        view.showColorPicker();
    }

    @Override
    public void reportNameRequired() {
        view.showNameRequired();
    }
}
