/*
 * Lists the actions the category screens ask for: loading, adding, updating and removing
 * categories, plus requests for the colour picker, the removal confirmation and the missing-name
 * message.
 */
package co.obmenia.keepup.categories.add_edit_category;

public interface CategoryPresenter {
    void loadCategory(long id);

    void addCategory(String name, int color, String notes);

    void updateCategory(long id, String name, int color, String notes);

    void removeCategory(long id);

    void requestRemove();

    void pickColor();

    void reportNameRequired();
}
