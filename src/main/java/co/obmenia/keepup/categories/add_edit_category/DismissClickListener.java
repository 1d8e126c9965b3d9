/*
 * Handles the colour picker's negative button by dismissing the dialog fragment without reporting
 * any colour.
 */
package co.obmenia.keepup.categories.add_edit_category;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

    final ColorPickerDialog dialog;

    DismissClickListener(ColorPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialog.dismiss();
    }
}
