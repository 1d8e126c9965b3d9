/*
 * Handles the negative button of the remove-category confirmation. It does nothing, so choosing it
 * only closes the dialog and the category is kept.
 */
package co.obmenia.keepup.categories.add_edit_category;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

    final EditCategoryActivity activity;

    CancelClickListener(EditCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // not doing anything
    }
}
