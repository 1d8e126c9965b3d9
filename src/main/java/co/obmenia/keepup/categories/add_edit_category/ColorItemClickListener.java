/*
 * Turns a tap on a grid cell into a colour choice. It reads the colour at the tapped position from
 * the adapter, hands it to the dialog's listener, and then closes the dialog.
 */
package co.obmenia.keepup.categories.add_edit_category;

import android.view.View;
import android.widget.AdapterView;

class ColorItemClickListener implements AdapterView.OnItemClickListener {

    final ColorPickerDialog dialog;
    final ColorAdapter adapter;

    ColorItemClickListener(ColorPickerDialog dialog, ColorAdapter adapter) {
        this.dialog = dialog;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The listener is the host activity, captured in ColorPickerDialog.onAttach.
        dialog.listener.onColorSelected((Integer) adapter.getItem(position));
        dialog.dismiss();
    }
}
