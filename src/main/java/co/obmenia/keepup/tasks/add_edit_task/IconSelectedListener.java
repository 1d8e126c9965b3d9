/*
 * Callback through which a picker hands the chosen task icon back to its host.
 */
package co.obmenia.keepup.tasks.add_edit_task;

public interface IconSelectedListener {
    /**
     * Receives a drawable name from Constants.iconNames.
     */
    void onIconSelected(String name);
}
