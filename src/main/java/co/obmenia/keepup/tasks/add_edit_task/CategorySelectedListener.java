package co.obmenia.keepup.tasks.add_edit_task;

public interface CategorySelectedListener {
    void onCategorySelected(long id, String name, int color);
}
