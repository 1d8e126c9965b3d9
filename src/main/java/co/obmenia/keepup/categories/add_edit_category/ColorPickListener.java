/*
 * Callback through which the colour picker reports the chosen colour to its host.
 */
package co.obmenia.keepup.categories.add_edit_category;

public interface ColorPickListener {
    void onColorSelected(int color);
}
