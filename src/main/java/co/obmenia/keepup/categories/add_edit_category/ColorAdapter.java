/*
 * Feeds the accent colour list into the picker grid and shows each colour as a CircleView item.
 */
package co.obmenia.keepup.categories.add_edit_category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import co.obmenia.keepup.R;
import co.obmenia.keepup.constants.Constants;

class ColorAdapter extends ArrayAdapter {

    /**
     * Holds the dialog that owns this adapter; getView does not read it.
     */
    final ColorPickerDialog dialog;

    public ColorAdapter(ColorPickerDialog dialog, Context context) {
        super(context, R.layout.item_color, Constants.accentColors);
        this.dialog = dialog;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused and only recoloured. A new item is inflated only when none is
        // passed in, and its root is cast to CircleView, so the item layout must have a CircleView
        // as its root.
        View view = convertView;
        if (view == null) {
            view = LayoutInflater
                    .from(getContext())
                    .inflate(R.layout.item_color, parent, false);
        }

        ((CircleView) view).setColor((Integer) getItem(position));
        return view;
    }
}
