/*
 * Caches the name text and count badge views of one drawer row, so the adapter can rebind a
 * recycled row without looking them up again.
 */
package co.obmenia.keepup.tasks.nav_drawer;

import android.view.View;
import android.widget.TextView;

import co.obmenia.keepup.R;

class CategoryViewHolder {
    public final CategoryCountView countView;
    public final TextView nameView;

    public CategoryViewHolder(View base) {
        nameView = (TextView)base.findViewById(R.id.item_nav_category_name);
        countView = (CategoryCountView)base.findViewById(R.id.item_nav_category_count);
    }
}
