/*
 * Adapter for the drawer's category list. It keeps a list of task counts parallel to the
 * categories, indexed by the same position, and binds each row's name, text color and count badge.
 * Rows are recycled through a CategoryViewHolder stored in the row's tag.
 */
package co.obmenia.keepup.tasks.nav_drawer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import co.obmenia.keepup.R;
import co.obmenia.keepup.categories.data.Category;

import java.util.ArrayList;

class CategoryListAdapter extends ArrayAdapter {

    /**
     * Must hold an Integer at every category position, because getView casts counts.get(position).
     * A shorter list makes that call throw.
     */
    ArrayList counts;

    public CategoryListAdapter(Context context, ArrayList categories, ArrayList counts) {
        super(context, R.layout.item_nav_category, categories);
        this.counts = counts;
    }

    /**
     * Replaces both lists together so positions stay aligned, then redraws the list.
     */
    public void updateCategories(ArrayList categories, ArrayList counts) {
        this.clear(); // remove old categories
        this.addAll(categories);
        this.counts = counts;
        this.notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Returning the category id here is what lets item click handlers receive it as their id
        // argument.
        return ((Category) getItem(position)).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Category category = (Category) getItem(position);
        CategoryViewHolder holder;
        // A null convertView means there is no recycled row, so one is inflated and its holder is
        // stored in the tag. Otherwise the stored holder spares repeated view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_nav_category, parent, false);
            holder = new CategoryViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CategoryViewHolder) convertView.getTag();
        }
        holder.nameView.setText(category.getName());
        holder.nameView.setTextColor(category.getColor());
        holder.countView.setCountAndColor((Integer) counts.get(position), category.getColor());
        return convertView;
    }
}
