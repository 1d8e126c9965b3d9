package co.obmenia.keepup.tasks.add_edit_task;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import co.obmenia.keepup.constants.Constants;

/**
 * One cell per icon name, the drawable looked up by name and tinted with color.
 */
class IconAdapter extends ArrayAdapter {

    private final int color;
    private final int size;

    IconAdapter(Context context, int color, int size) {
        super(context, 0, Constants.iconNames);
        this.color = color;
        this.size = size;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView view = (ImageView) convertView;
        if (view == null) {
            view = new ImageView(getContext());
            view.setLayoutParams(new AbsListView.LayoutParams(size, size));
            view.setPadding(size / 6, size / 6, size / 6, size / 6);
            view.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
        view.setImageResource(getContext().getResources()
                .getIdentifier((String) getItem(position), "drawable", getContext().getPackageName()));
        return view;
    }
}
