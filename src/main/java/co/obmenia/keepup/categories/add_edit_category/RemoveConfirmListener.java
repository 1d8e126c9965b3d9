/*
 * Handles the positive button of the remove confirmation. It asks the edit screen's presenter to
 * remove the category whose id that screen holds.
 */
package co.obmenia.keepup.categories.add_edit_category;

import android.content.DialogInterface;

class RemoveConfirmListener implements DialogInterface.OnClickListener {

    final EditCategoryActivity activity;

    RemoveConfirmListener(EditCategoryActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.presenter.removeCategory(activity.categoryId);
    }
}
