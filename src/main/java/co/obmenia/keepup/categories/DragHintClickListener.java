/*
 * Shows the long_press_to_drag_and_sort_categories string as a short toast when a row's drag
 * handle is tapped. The activity reached through the holder's adapter supplies both the context
 * and the string.
 */
package co.obmenia.keepup.categories;

import android.view.View;
import android.widget.Toast;

import co.obmenia.keepup.R;

class DragHintClickListener implements View.OnClickListener {
    final CategoryViewHolder holder;
    final CategoryAdapter adapter;

    DragHintClickListener(CategoryViewHolder holder, CategoryAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Toast toast = Toast.makeText(
                holder.adapter.activity,
                holder.adapter.activity.getString(R.string.long_press_to_drag_and_sort_categories),
                Toast.LENGTH_SHORT
        );
        toast.show();
    }
}
