/*
 * Callbacks the presenter uses to drive a category screen: show data, open the picker or a
 * confirmation, warn, and close.
 */
package co.obmenia.keepup.categories.add_edit_category;

public interface CategoryView {
    void showCategory(String name, int color, String notes);

    void showColorPicker();

    void showNameRequired();

    void closeWithResult();

    void showRemoveConfirm();
}
